/*
 * Chooses an accessor once, at class load, that makes reflective members accessible: one kind
 * before Java 9, another from 9 on.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

  public static final ReflectionAccessor instance =
      JavaVersion.getJavaVersion() < 9 ? new AccessibleObjectEnabler() : new ModernAccessor();

  abstract public void makeAccessible(AccessibleObject ao);

  public static ReflectionAccessor getInstance() {
    return instance;
  }

}
