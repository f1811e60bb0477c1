package unnamed;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains static utility methods pertaining to primitive types and their
 * corresponding wrapper types.
 */
public final class Primitives {
    /**
     * A map from primitive types to their corresponding wrapper types.
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER_TYPE;

    static {
        HashMap<Class<?>, Class<?>> primitiveToWrapper
                = new HashMap<Class<?>, Class<?>>(16);
        HashMap<Class<?>, Class<?>> wrapperToPrimitive
                = new HashMap<Class<?>, Class<?>>(16);

        add(primitiveToWrapper, wrapperToPrimitive, boolean.class, Boolean.class);
        add(primitiveToWrapper, wrapperToPrimitive, byte.class, Byte.class);
        add(primitiveToWrapper, wrapperToPrimitive, char.class, Character.class);
        add(primitiveToWrapper, wrapperToPrimitive, double.class, Double.class);
        add(primitiveToWrapper, wrapperToPrimitive, float.class, Float.class);
        add(primitiveToWrapper, wrapperToPrimitive, int.class, Integer.class);
        add(primitiveToWrapper, wrapperToPrimitive, long.class, Long.class);
        add(primitiveToWrapper, wrapperToPrimitive, short.class, Short.class);
        add(primitiveToWrapper, wrapperToPrimitive, void.class, Void.class);

        PRIMITIVE_TO_WRAPPER_TYPE = Collections.unmodifiableMap(primitiveToWrapper);
        Collections.unmodifiableMap(wrapperToPrimitive);
    }

    public static void add(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward,
                           Class<?> key, Class<?> value) {
        forward.put(key, value);
        backward.put(value, key);
    }

    public static boolean isPrimitive(Type type) {
        return PRIMITIVE_TO_WRAPPER_TYPE.containsKey(type);
    }

    /**
     * Returns the corresponding wrapper type of {@code type} if it is a primitive type; otherwise
     * returns {@code type} itself. Idempotent.
     * <pre>
     *     wrap(int.class) == Integer.class
     *     wrap(Integer.class) == Integer.class
     *     wrap(String.class) == String.class
     * </pre>
     */
    public static <T> Class<T> wrap(Class<T> type) {
        Preconditions.checkNotNull(type);
        Class<T> wrapped = (Class<T>) PRIMITIVE_TO_WRAPPER_TYPE.get(type);
        return (wrapped == null) ? type : wrapped;
    }

}
