/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * BmobQuery selects records from the in-memory tables of BmobObject: equality conditions,
 * order ("-" for descending, "," between keys), skip and limit. A condition or order on an
 * empty key constrains nothing. Pointers are always read back, so include needs no work.
 * The class of the results is the type argument of the listener subclass.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {

    private final Map<String, Object> where = new LinkedHashMap<>();
    private String order = "";
    private int skip;
    private int limit = -1;

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        if (!key.isEmpty()) {
            where.put(key, value);
        }
        return this;
    }

    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public BmobQuery<T> include(String include) {
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        Class<T> type = (Class<T>) BmobObject.typeArgument(listener, FindListener.class);
        List<Map<String, Object>> records = select(type);
        List<T> list = new ArrayList<>();
        int end = limit < 0 ? records.size() : Math.min(records.size(), skip + limit);
        for (int i = skip; i < end; i++) {
            list.add(BmobObject.read(type, records.get(i), 0));
        }
        BmobObject.post(() -> listener.done(list, null));
    }

    public void count(Class<T> type, CountListener listener) {
        int count = select(type).size();
        BmobObject.post(() -> listener.done(count, null));
    }

    @SuppressWarnings("unchecked")
    public void getObject(String objectId, QueryListener<T> listener) {
        Class<T> type = (Class<T>) BmobObject.typeArgument(listener, QueryListener.class);
        Map<String, Object> record = BmobObject.table(type).get(objectId);
        T object = record == null ? null : BmobObject.read(type, record, 0);
        BmobException e = record == null ? new BmobException(101, "object not found for " + objectId) : null;
        BmobObject.post(() -> listener.done(object, e));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Map<String, Object>> select(Class<?> type) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> record : BmobObject.table(type).values()) {
            boolean match = true;
            for (Map.Entry<String, Object> condition : where.entrySet()) {
                match &= BmobObject.matches(record.get(condition.getKey()), condition.getValue());
            }
            if (match) {
                records.add(record);
            }
        }
        String[] keys = order.split(",");
        for (int i = keys.length - 1; i >= 0; i--) { // stable sorts, the first key last
            boolean descending = keys[i].trim().startsWith("-");
            String field = keys[i].trim().substring(descending ? 1 : 0);
            String k = field.equals("createdAt") ? BmobObject.SEQ : field;
            if (!field.isEmpty()) {
                Comparator<Map<String, Object>> c = (a, b) -> a.get(k) == null ? (b.get(k) == null ? 0 : -1)
                        : b.get(k) == null ? 1 : ((Comparable) a.get(k)).compareTo(b.get(k));
                records.sort(descending ? c.reversed() : c);
            }
        }
        return records;
    }
}
