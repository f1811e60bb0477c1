/*
 * Converts a value of type T, given its declared type, into a JsonElement.
 */
package unnamed;

import java.lang.reflect.Type;

public interface Serializer<T> {
    JsonElement serialize(T value, Type type, JsonSerializationContext context);
}
