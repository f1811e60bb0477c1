/*
 * Stand-in for QQ's sign-in SDK: keeps the report records that could not be sent, by kind, until
 * they are.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordCache {
    public static RecordCache instance;
    public final Map<String, List<Serializable>> records = new HashMap<>();

    public static synchronized RecordCache getInstance() {
        if (instance == null) {
            instance = new RecordCache();
        }
        return instance;
    }

    public synchronized List<Serializable> load(String kind) {
        List<Serializable> list = records.get(kind);
        return list == null ? null : new ArrayList<>(list);
    }

    public synchronized void save(String kind, List<Serializable> list) {
        records.put(kind, new ArrayList<>(list));
    }

    public synchronized void remove(String kind) {
        records.remove(kind);
    }
}
