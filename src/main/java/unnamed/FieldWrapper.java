/*
 * Checks a reflected Field with Preconditions.checkNotNull, but the field is not stored.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldWrapper {

    public FieldWrapper(Field field) {
        Preconditions.checkNotNull(field);
    }
}
