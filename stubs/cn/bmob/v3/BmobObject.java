/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * BmobObject keeps the records on this machine: one in-memory table per class (users in
 * "_User"), a record per objectId holding the non-null field values, copied by reflection.
 * A BmobObject value is kept as a pointer (class + objectId) and read back as the pointed
 * record; a BmobRelation field is kept as the set of objectIds it holds. Callbacks are
 * posted to the main looper, as the SDK's asynchronous answers are.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BmobObject {

    static final Map<String, Map<String, Map<String, Object>>> TABLES = new HashMap<>();
    /** Record key of the creation order, which sorts records created in the same second. */
    static final String SEQ = " seq";
    private static long seq;

    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The listener always gets a null error here; the SDK reports network and server failures
     * through it.
     */
    public void save(SaveListener<String> listener) {
        insert();
        String id = objectId;
        post(() -> listener.done(id, null));
    }

    public void update(UpdateListener listener) {
        update(objectId, listener);
    }

    public void update(String objectId, UpdateListener listener) {
        Map<String, Object> record = objectId == null ? null : table(getClass()).get(objectId);
        BmobException e = record == null ? new BmobException(101, "object not found for " + objectId)
                : conflict(objectId);
        if (e == null) {
            write(this, record);
            record.put("updatedAt", now());
            this.objectId = objectId;
            this.updatedAt = (String) record.get("updatedAt");
        }
        post(() -> listener.done(e));
    }

    public void delete(UpdateListener listener) {
        Map<String, Object> record = objectId == null ? null : table(getClass()).remove(objectId);
        BmobException e = record == null ? new BmobException(101, "object not found for " + objectId) : null;
        post(() -> listener.done(e));
    }

    /** Error that the record would cause among the others of its table (none here). */
    BmobException conflict(String objectId) {
        return null;
    }

    Map<String, Object> insert() {
        objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        createdAt = updatedAt = now();
        Map<String, Object> record = new HashMap<>();
        record.put("objectId", objectId);
        record.put("createdAt", createdAt);
        record.put("updatedAt", updatedAt);
        record.put(SEQ, ++seq);
        write(this, record);
        table(getClass()).put(objectId, record);
        return record;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static Map<String, Map<String, Object>> table(Class<?> type) {
        String name = BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
        Map<String, Map<String, Object>> table = TABLES.get(name);
        if (table == null) {
            table = new LinkedHashMap<>();
            TABLES.put(name, table);
        }
        return table;
    }

    /** The class that a listener subclass gives as the type argument of {@code base}. */
    static Class<?> typeArgument(Object listener, Class<?> base) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                return (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != BmobObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static void write(BmobObject object, Map<String, Object> record) {
        try {
            for (Field f : fields(object.getClass())) {
                Object value = f.get(object);
                if (value instanceof BmobObject) {
                    String id = ((BmobObject) value).objectId;
                    value = id == null ? null : new Pointer(value.getClass(), id);
                } else if (value instanceof BmobRelation) {
                    value = ((BmobRelation) value).applyTo((Set<String>) record.get(f.getName()));
                }
                if (value != null) {
                    record.put(f.getName(), value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pointer fields come back filled from the pointed record, nested up to a few levels. The SDK
     * fills only the objectId of a pointer unless the query includes that field.
     */
    static <T> T read(Class<T> type, Map<String, Object> record, int depth) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            BmobObject b = (BmobObject) object;
            b.objectId = (String) record.get("objectId");
            b.createdAt = (String) record.get("createdAt");
            b.updatedAt = (String) record.get("updatedAt");
            for (Field f : fields(type)) {
                Object value = record.get(f.getName());
                if (value instanceof Pointer) {
                    value = ((Pointer) value).resolve(f.getType(), depth);
                }
                if (value != null && !(value instanceof Set)) {
                    f.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether a stored value equals a query value. An object or a BmobPointer matches the
     * reference to it, and a relation that holds it.
     */
    static boolean matches(Object stored, Object wanted) {
        String id = wanted instanceof BmobObject ? ((BmobObject) wanted).objectId
                : wanted instanceof BmobPointer ? ((BmobPointer) wanted).getObjectId() : null;
        if (id == null) {
            return stored == null ? wanted == null : stored.equals(wanted);
        }
        return stored instanceof Pointer ? ((Pointer) stored).objectId.equals(id)
                : stored instanceof Set && ((Set<?>) stored).contains(id);
    }

    /** A stored reference to another object. */
    private static final class Pointer {
        final Class<?> type;
        final String objectId;

        Pointer(Class<?> type, String objectId) {
            this.type = type;
            this.objectId = objectId;
        }

        /**
         * A pointer whose record is gone, or that is nested too deep, yields an object holding
         * only its objectId. Otherwise it is read in full, using the stored class when the field's
         * type accepts it.
         */
        Object resolve(Class<?> fieldType, int depth) throws ReflectiveOperationException {
            Class<?> c = fieldType.isAssignableFrom(type) ? type : fieldType;
            Map<String, Object> record = table(type).get(objectId);
            if (record == null || depth > 3) {
                BmobObject object = (BmobObject) c.getDeclaredConstructor().newInstance();
                object.objectId = objectId;
                return object;
            }
            return read(c, record, depth + 1);
        }
    }
}
