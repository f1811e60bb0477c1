/*
 * Base for loggers that checks each entry against an on/off switch and a minimum level before
 * passing it to a subclass's write. The settings are volatile, so a change made on one thread is
 * seen by threads that are logging.
 */
package unnamed;

public abstract class BaseLogger {

    public volatile int level = CacheConfig.defaultLogLevel;
    public volatile boolean enabled = true;
    public LogFormatter formatter = LogFormatter.INSTANCE;

    public BaseLogger() {
        this(CacheConfig.defaultLogLevel, true, LogFormatter.INSTANCE);
    }
    public BaseLogger(int level, boolean enabled, LogFormatter formatter) {
        setLevel(level);
        setEnabled(enabled);
        setFormatter(formatter);
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void write(int level, Thread thread, long millis, String tag, String message, Throwable throwable);


    public void log(int level, Thread thread, long millis, String tag, String message, Throwable throwable) {
        // Both checks must pass. LogHelper.isLoggable compares this logger's threshold with the
        // entry's level, so subclasses only ever see entries that are already filtered.
        if (isEnabled() && LogHelper.instance.isLoggable(this.level, level)) {
            write(level, thread, millis, tag, message, throwable);
        }
    }
    public boolean isEnabled() {
        return enabled;
    }
    public LogFormatter getFormatter() {
        return formatter;
    }
}
