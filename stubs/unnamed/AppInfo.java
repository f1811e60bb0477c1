/*
 * Stand-in for QQ's sign-in SDK: facts on this app and device for its reports.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * App fields read the context, empty if it is null; device fields read Build alone.
 */
public class AppInfo {
    public static String getAppId(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context == null ? "" : AppUtils.getAppName(context);
    }

    public static String getAppVersion(Context context) {
        return context == null ? "" : AppUtils.getVersionName(context, context.getPackageName());
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getDeviceDetail(Context context) {
        return Build.DEVICE;
    }

    public static String getExtraInfo(Context context) {
        return Build.PRODUCT;
    }
}
