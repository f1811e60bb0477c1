package unnamed;

import java.lang.reflect.Type;

public interface InstanceCreator<T> {
    /**
     * Creates an instance for the given type.
     */
    T createInstance(Type type);

}
