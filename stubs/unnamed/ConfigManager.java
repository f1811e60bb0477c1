/*
 * Stand-in for QQ's sign-in SDK: the settings QQ's server sends for an app id. No server sends any
 * here, so every setting reads as unset (0 / false) and the callers take their defaults.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    public static final Map<String, ConfigManager> instances = new HashMap<>();
    public final JSONObject values = new JSONObject();

    public static synchronized ConfigManager getInstance(Context context, String appId) {
        ConfigManager manager = instances.get(appId);
        if (manager == null) {
            manager = new ConfigManager();
            instances.put(appId, manager);
        }
        return manager;
    }

    public static void apply(Context context, String appId) {
        getInstance(context, appId);
    }

    public int getInt(String key) {
        return values.optInt(key);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key);
    }
}
