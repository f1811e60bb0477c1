/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * BmobRelation: objects added to or removed from a relation field; an update applies them
 * to the set of objectIds that the record keeps for that field.
 */
package cn.bmob.v3.datatype;

import cn.bmob.v3.BmobObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BmobRelation {

    /** objectId -> true to add, false to remove. */
    private final Map<String, Boolean> changes = new LinkedHashMap<>();

    public void add(BmobObject object) {
        changes.put(object.getObjectId(), true);
    }

    public void remove(BmobObject object) {
        changes.put(object.getObjectId(), false);
    }

    /** The stored objectIds (null for none) with the changes applied. */
    public Set<String> applyTo(Set<String> stored) {
        Set<String> ids = stored == null ? new LinkedHashSet<>() : new LinkedHashSet<>(stored);
        for (Map.Entry<String, Boolean> change : changes.entrySet()) {
            if (change.getValue()) {
                ids.add(change.getKey());
            } else {
                ids.remove(change.getKey());
            }
        }
        return ids;
    }
}
