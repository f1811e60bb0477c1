/*
 * A callback that turns a JsonElement into a T for the given target type, with a context for
 * nested elements.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
  T deserialize(JsonElement element, Type type, JsonDeserializationContext context);
}
