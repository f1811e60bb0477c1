/*
 * Keeps one process-wide SdkHandler wrapper per app id and exposes login, logout, token and openId
 * operations, most of which log and then delegate to it. getInstance must run first. It
 * initialises AppContext, replaces the instance when the app id changes, checks that two
 * activities are declared in the calling package and applies ConfigManager settings. Activity
 * results from a login flow go through the static onActivityResult to ActivityResultManager.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CoreClient {
    public final SdkHandler core;
    public static CoreClient instance;

    public CoreClient(String appId, Context context) {
        this.core = SdkHandler.create(appId, context);
    }

    /**
     * Each activity is looked up by class name inside the calling package. A missing one logs a
     * warning and returns false, and the second is checked only if the first exists. appId is used
     * only in the warning text.
     */
    public static boolean isActivityRegistered(Context context, String appId) {
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), StringDecoder.get(""));
            context.getPackageManager().getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException x) {
            String TXT = StringDecoder.get("") + appId + StringDecoder.get("");
            String TXT2 = TXT
                    + StringDecoder.get("") + appId + StringDecoder.get("");
            Logger.warn(StringDecoder.get(""), StringDecoder.get("") + TXT2);
            return false;
        }
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), StringDecoder.get(""));
            context.getPackageManager().getActivityInfo(componentName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException x) {
            String TXT = StringDecoder.get("") + StringDecoder.get("");
            Logger.warn(StringDecoder.get(""), StringDecoder.get("") + TXT);
            return false;
        }
    }

    public synchronized static CoreClient getInstance(String appId, Context context) {
        AppContext.init(context.getApplicationContext());
        Logger.debug(StringDecoder.get(""), StringDecoder.get("") + appId);

        // An existing instance for a different app id is logged out first, which clears its stored
        // token and tag, and is then replaced. The same app id keeps the current instance.
        if (instance == null) {
            instance = new CoreClient(appId, context);
        } else {
            if (!appId.equals(instance.getAppId())) {
                instance.logout(context);
                instance = new CoreClient(appId, context);
            }
        }

        // The instance has already been created or replaced at this point, so a null return still
        // leaves it in the static field. ConfigManager.apply is skipped in that case.
        if (!isActivityRegistered(context, appId)) {
            return null;
        }

        ConfigManager.apply(context, appId);

        Logger.debug(StringDecoder.get(""), StringDecoder.get(""));
        return instance;
    }

    /**
     * The return value is whatever ActivityResultManager reports. The log records only whether
     * data and the listener are null, not their contents.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, AuthListener authListener) {
        Logger.debug(StringDecoder.get(""),
                StringDecoder.get("") + requestCode
                        + StringDecoder.get("") + resultCode
                        + StringDecoder.get("") + (data == null)
                        + StringDecoder.get("") + (authListener == null));
        return ActivityResultManager.getInstance().onActivityResult(requestCode, resultCode, data, authListener);
    }

    public String getAppId() {
        String appId = core.getSettings().getKey();
        Logger.debug(StringDecoder.get(""), StringDecoder.get("") + appId);
        return appId;
    }

    public SettingsStore getUserInfo() {
        Logger.debug(StringDecoder.get(""), StringDecoder.get(""));
        return core.getSettings();
    }

    public boolean isSupported(Context context) {
        boolean supported = AppUtils.isPackageInstalled(context);
        Logger.debug(StringDecoder.get(""), StringDecoder.get("") + supported);
        return supported;
    }

    public boolean isReady() {
        boolean ready = core.isEnabled();
        Logger.debug(StringDecoder.get(""), StringDecoder.get("") + ready);
        return ready;
    }

    public int startLogin(Activity activity, String extra, AuthListener authListener) {
        Logger.debug(StringDecoder.get(""), StringDecoder.get("") + extra);
        return core.launchDefault(activity, extra, authListener);
    }

    /**
     * Clears the token and tag, then removes the JSON entry stored under the current key. The key
     * is read again from the same settings object at the moment of removal.
     */
    public void logout(Context context) {
        Logger.debug(StringDecoder.get(""), StringDecoder.get(""));
        core.getSettings().setToken(null, StringDecoder.get(""));
        core.getSettings().setTag(null);
        core.getSettings().removeJson(core.getSettings().getKey());
    }

    public void setAccessToken(String token, String expiresIn) {
        Logger.debug(StringDecoder.get(""), StringDecoder.get("") + expiresIn);
        core.putSetting(token, expiresIn);
    }

    public void setOpenId(String openId) {
        Logger.debug(StringDecoder.get(""), StringDecoder.get(""));
        core.saveSettings(AppContext.get(), openId);
        Logger.debug(StringDecoder.get(""), StringDecoder.get(""));
    }
}
