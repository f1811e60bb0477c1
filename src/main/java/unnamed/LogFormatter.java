package unnamed;

import android.text.format.Time;
import android.util.Log;

/**
 * Text formatter which returns a compact string with one event per line,
 * followed by the stack trace when an exception is given.
 */
public final class LogFormatter {
    public static final LogFormatter INSTANCE = new LogFormatter();

    /**
     * Returns a string that contains the specified log data formatted in a compact and terse manner.
     *
     * @param level     the log level
     * @param thread    the log message's source (thread name)
     * @param timeInMs  the log message time, in milliseconds
     * @param tag       the log message's "tag" or "scope" (like the java class name)
     * @param message   the log message to format
     * @param throwable an optional exception that was associated with the log message,
     *                  could be null.
     * @return the formatted string
     */

    public String format(int level, Thread thread, long timeInMs, String tag, String message,
                         Throwable throwable) {


        long ms = timeInMs % 1000;

        Time time = new Time();
        time.set(timeInMs);

        StringBuilder sb = new StringBuilder();

        String levelString = getLevelName(level);

        sb.append(levelString).append('/').append(time.format(ENCRYPT.decode("")))
                .append('.');

        if (ms < 10) {
            sb.append(ENCRYPT.decode("")).append(ms);
        } else if (ms < 100) {
            sb.append('0').append(ms);
        } else {
            sb.append(ms);
        }
        sb.append(' ');

        sb.append('[');
        if (thread == null) {
            sb.append(ENCRYPT.decode(""));
        } else {
            sb.append(thread.getName());
        }
        sb.append(']');
        sb.append('[').append(tag).append(']').append(' ');
        sb.append(message).append('\n');
        if (throwable != null) {
            sb.append(ENCRYPT.decode(""));
            sb.append(Log.getStackTraceString(throwable)).append('\n');
        }

        return sb.toString();
    }

    public final String getLevelName(int level) {
        switch (level) {
            case 1:
                return ENCRYPT.decode("");
            case 2:
                return ENCRYPT.decode("");
            case 4:
                return ENCRYPT.decode("");
            case 8:
                return ENCRYPT.decode("");
            case 16:
                return ENCRYPT.decode("");
            case 32:
                return ENCRYPT.decode("");
            default:
                return ENCRYPT.decode("");
        }
    }
}
