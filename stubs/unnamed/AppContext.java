/*
 * Stand-in for QQ's sign-in SDK: holds the application context the SDK works in.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Keeps the context passed to init; the app key is just the package name.
 */
public class AppContext {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppKey() {
        return getPackageName();
    }

    public static File getStorageDir() {
        return context == null ? null : context.getExternalFilesDir(null);
    }
}
