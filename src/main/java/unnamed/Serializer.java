package unnamed;

import java.lang.reflect.Type;

public interface Serializer<T> {
    c8 serialize(T value, Type type, j8 context);
}
