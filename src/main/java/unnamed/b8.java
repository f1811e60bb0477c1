package unnamed;

import java.lang.reflect.Type;

public interface b8<T> {
  T a(c8 element, Type type, a8 context);
}
