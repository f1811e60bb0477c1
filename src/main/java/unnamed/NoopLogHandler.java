/*
 * Logger backend that discards every message; INSTANCE is a shared instance.
 */
package unnamed;

public final class NoopLogHandler extends BaseLogger {
    public final static NoopLogHandler INSTANCE = new NoopLogHandler();

    @Override
    public void write(int priority, Thread thread, long time, String tag, String message, Throwable tr) {

    }
}
