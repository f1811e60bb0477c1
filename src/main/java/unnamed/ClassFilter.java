/*
 * Contract that decides separately whether a field and whether a class is accepted.
 */
package unnamed;

public interface ClassFilter {
    boolean acceptsField(FieldWrapper field);

    boolean acceptsClass(Class<?> clazz);
}
