/*
 * Stand-in for QQ's sign-in SDK: the sign-in core behind CoreClient. It keeps the session (app id,
 * token, expiry, open id) in a SettingsStore. QQ's app and web sign-in are not on this machine, so
 * a sign-in it is asked to start answers the listener with an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class SdkHandler {
    public final SettingsStore settings;

    public SdkHandler(SettingsStore settings) {
        this.settings = settings;
    }

    public static SdkHandler create(String appId, Context context) {
        return new SdkHandler(new SettingsStore(appId));
    }

    public SettingsStore getSettings() {
        return settings;
    }

    public boolean isEnabled() {
        return settings.isValid();
    }

    public int launchDefault(Activity activity, String scope, AuthListener listener) {
        listener.onError(new TextTriple(-1, "QQ sign-in is not available", scope));
        return -1;
    }

    public void putSetting(String token, String expiresIn) {
        settings.setToken(token, expiresIn);
    }

    public void saveSettings(Context context, String openId) {
        settings.setTag(openId);
    }
}
