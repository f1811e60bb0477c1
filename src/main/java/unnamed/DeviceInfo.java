/*
 * Gathers device identifiers and display details from Android system services. Most getters cache
 * their result in a static field so that later calls skip the lookup. Most of them return "" when
 * the context or service is missing or the call throws; getUserAgent returns null instead.
 * getUserAgent combines getDeviceId, build fields, the display metrics and AppInfo data into one
 * ampersand-separated string, which is kept for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo {

    public static String userAgent;
    public static String deviceId;
    public static String androidId;
    public static String simSerial;
    public static String screenSize;

    /**
     * 获取Mac地址
     */
    public static String getMacAddress() {
        // Only SecurityException is caught, for example when the permission to read Wi-Fi state is
        // missing; it is logged and turned into "".
        try{
            Context cxt = AppContext.getContext();
            if (cxt == null) {
                return "";
            }
            WifiManager wifiManager = (WifiManager) cxt.getSystemService(Decryptor.decode(""));
            if (wifiManager == null) {
                return "";
            }
            WifiInfo wi = wifiManager.getConnectionInfo();
            if (wi == null) {
                return "";
            }
            // Not cached, unlike the other identifiers, so every call queries WifiManager again.
            return wi.getMacAddress();
        }catch (SecurityException e){
            Logger.logException(Decryptor.decode(""),Decryptor.decode(""),e);
            return "";
        }

    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenSize(Context context) {
        // An empty cached value counts as not cached, so a failed lookup is retried on the next
        // call.
        if (!TextUtils.isEmpty(screenSize))
            return screenSize;
        if (context == null) {
            return "";
        }
        // Set before the lookup so that a null WindowManager leaves the cache empty and the next
        // call tries again.
        screenSize = "";
        WindowManager wm = (WindowManager) context.getSystemService(Decryptor.decode(""));
        if (wm != null) {
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // Width and height are joined with a decoded separator, for example 1080 and 1920
            // around it.
            screenSize = width + Decryptor.decode("") + height;
        }
        return screenSize;
    }

    public static String getDeviceId(Context context) {
        // Only a non-empty value is reused; if TelephonyManager returns null, that null is stored
        // and returned, and the next call queries again.
        if (deviceId != null && deviceId.length() > 0) {
            return deviceId;
        } else {
            if(context == null) {
                return "";
            }
            // Any exception is swallowed, such as a SecurityException for a missing phone-state
            // permission or a NullPointerException if the service is absent, and the method falls
            // through to return "".
            try {
                deviceId = ((TelephonyManager)context.getSystemService(Decryptor.decode(""))).getDeviceId();
                return deviceId;
            } catch (Exception e) {
            }
        }
        return "";
    }

    public static String getSimSerial(Context context) {
        if(simSerial != null && simSerial.length() > 0)
            return simSerial;
        else {
            if(context == null)
                return "";
            try {
                // Uses the same caching and failure pattern as getDeviceId: a null serial is
                // returned as null, and an exception yields "".
                simSerial = ((TelephonyManager)context.getSystemService(Decryptor.decode(""))).getSimSerialNumber();
                return simSerial;
            } catch (Exception e) {
            }
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        if (androidId != null && androidId.length() > 0) {
            return androidId;
        } else {
            if (context == null) {
                return "";
            }
            try {
                // A null result is returned and cached as null, so the next call looks it up
                // again.
                androidId = Settings.Secure.getString(context.getContentResolver(), Decryptor.decode(""));
                return androidId;
            } catch (Exception e) {
            }
        }
        return "";
    }

    public static String getUserAgent(Context context) {

        try {
            // Built only once; a null context throws inside the try and returns null without
            // caching, so a later call with a valid context can still build the string.
            if (userAgent == null) {
            	WindowManager wm = (WindowManager) context.getSystemService(Decryptor.decode(""));  
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                String appVersion = AppInfo.getAppVersion(context);
                if (appVersion == null) {
                    appVersion = "";
                }
            	// Each field is a decoded label, its value and '&'. External storage is written as
            	// 1 when its state equals a decoded constant, otherwise 0. Resolution is written
            	// as width*height, e.g. 1080*1920.
            	userAgent = new StringBuilder()
            			.append(Decryptor.decode("")).append(getDeviceId(context)).append('&') //imei
            			.append(Decryptor.decode("")).append(Build.MODEL).append('&')//phone type
            			.append(Decryptor.decode("")).append(Build.VERSION.RELEASE).append('&')//android version
            			.append(Decryptor.decode("")).append(Build.VERSION.SDK_INT).append('&')//android os dv
            			.append(Decryptor.decode("")).append(appVersion).append('&')
            			.append(Decryptor.decode("")).append(Environment.getExternalStorageState().equals(
                                Decryptor.decode("")) ? 1 : 0).append('&')
            			.append(Decryptor.decode("")).append(dm.widthPixels).append('*').append(dm.heightPixels).append('&')//resolution
            			.append(Decryptor.decode("")).append(Build.MANUFACTURER).append(Decryptor.decode("")).append(Decryptor.decode(""))
            			.append(AppInfo.getExtraInfo(context)).toString();//manufacturer
            }
            return userAgent;
        } catch (Exception e) {
            // Any failure yields null rather than "", so callers must handle null.
            return null;
        }
    }
}
