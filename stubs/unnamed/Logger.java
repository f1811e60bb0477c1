/*
 * Stand-in for QQ's sign-in SDK: its log, written to android.util.Log.
 */
package unnamed;

import android.util.Log;

/**
 * Each method passes tag and message straight to android.util.Log, with several names sharing each
 * of its five levels.
 */
public class Logger {
    public static void v(String tag, String msg) { Log.v(tag, msg); }

    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void debug(String tag, String msg) { Log.d(tag, msg); }

    public static void info(String tag, String msg) { Log.i(tag, msg); }

    public static void log(String tag, String msg) { Log.i(tag, msg); }

    public static void w(String tag, String msg) { Log.w(tag, msg); }

    public static void warn(String tag, String msg) { Log.w(tag, msg); }

    public static void error(String tag, String msg) { Log.e(tag, msg); }

    public static void error(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }

    public static void logError(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }

    public static void logException(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }

    public static void logThrowable(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
