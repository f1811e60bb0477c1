/*
 * Abstract writer to a JsonSink; the static instance field is null until assigned.
 */
package unnamed;

public abstract class Visitor {
    public static Visitor instance;
    public abstract void write(JsonSink writer);
}
