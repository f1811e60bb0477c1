/*
 * Drives classes loaded by name through reflection. init resolves two classes and their methods,
 * applies several settings, starts the library with a key made from a decoded prefix and the
 * stored app key, and only then sets initialized; until init succeeds the method fields stay null.
 * reportStat and sendEvent call into the library only after init has succeeded, and each first
 * runs updateConsent, which reads a boolean from ConfigManager and passes it to setDebugMethod.
 * Every reflective failure is caught and logged as a warning, never thrown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class PluginLoader {

    // plugin specific
    public static boolean initialized = false;
    public static Class<?> reportClass;
    public static Class<?> pluginProxyClass;
    public static Method runMethod;
    public static Method loadMethod;
    public static Method setDebugMethod;

    public static void reportStat(Context context, SettingsStore tokenCache) {
        if (!TextUtils.isEmpty(tokenCache.getTag())) {
            // This AnalyticsTracker call runs whether or not init succeeded, but only for a
            // non-empty tag.
            AnalyticsTracker.getInstance().logPageView(tokenCache.getTag(), tokenCache.getKey(), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""));
        }
        if (!initialized) {
            return;
        }

        updateConsent(context, tokenCache);

        // This check is only for null, unlike the isEmpty test above, so an empty tag still
        // reaches loadMethod.
        if (tokenCache.getTag() != null) {
            try {
                loadMethod.invoke(pluginProxyClass, context, tokenCache.getTag());
            } catch (Exception e) {
                Logger.warn(Decryptor.decode(""), Decryptor.decode("") + e.toString());
            }
        }
    }

    public static void sendEvent(Context context, SettingsStore tokenCache, String eventName, String... args) {
        if (!initialized) {
            return;
        }

        updateConsent(context, tokenCache);

        try {
            // args fills the String[] parameter that runMethod was looked up with.
            runMethod.invoke(pluginProxyClass, context, eventName, args);
        } catch (Exception e) {
            Logger.warn(Decryptor.decode(""), Decryptor.decode("") + e.toString());
        }
    }

    public static boolean isConfigEnabled(Context context, SettingsStore tokenCache) {
        // The flag is read from the ConfigManager instance for this app key, under a decoded
        // setting name.
        return ConfigManager.getInstance(context, tokenCache.getKey()).getBoolean(Decryptor.decode(""));
    }

    public static void updateConsent(Context context, SettingsStore tokenCache) {
        try {
            if (isConfigEnabled(context, tokenCache)) {
                setDebugMethod.invoke(reportClass, true);
            } else {
                setDebugMethod.invoke(reportClass, false);
            }
        } catch (Exception e) {
            Logger.warn(Decryptor.decode(""), Decryptor.decode("") + e.toString());
        }
    }

    public static void init(Context context, SettingsStore tokenCache) {
        String appKey = tokenCache.getKey();
        // A null app key would make this prefix followed by the text "null".
        String analyticsAppKey = Decryptor.decode("") + appKey;

        try {
            // Get class
            reportClass = Class.forName(Decryptor.decode(""));
            pluginProxyClass = Class.forName(Decryptor.decode(""));
            loadMethod = pluginProxyClass.getMethod(Decryptor.decode(""), Context.class, String.class);
            runMethod = pluginProxyClass.getMethod(Decryptor.decode(""), Context.class, String.class, String[].class);
            // The returned method is discarded; the lookup only makes init fail, leaving
            // initialized false, when that method is missing.
            pluginProxyClass.getMethod(Decryptor.decode(""), Context.class, int.class);

            // Get method
            setDebugMethod = reportClass.getMethod(Decryptor.decode(""), boolean.class);
            // This runs before initialized is set, so the setting is applied before the library is
            // started.
            updateConsent(context, tokenCache);

            reportClass.getMethod(Decryptor.decode(""), boolean.class).invoke(reportClass, false);
            reportClass.getMethod(Decryptor.decode(""), boolean.class).invoke(reportClass, true);
            reportClass.getMethod(Decryptor.decode(""), int.class).invoke(reportClass, 24 * 60);
            Class<?> cClass = Class.forName(Decryptor.decode(""));
            reportClass.getMethod(Decryptor.decode(""), cClass).invoke(reportClass, cClass.getField(Decryptor.decode("")).get(null));

            pluginProxyClass.getMethod(Decryptor.decode(""), Context.class, String.class, String.class).invoke(pluginProxyClass, context, analyticsAppKey, Class.forName(Decryptor.decode("")).getField(Decryptor.decode("")).get(null));

            // Set last, so any exception above leaves it false even though fields assigned earlier
            // keep their values.
            initialized = true;
        } catch (Exception e) {
            Logger.warn(Decryptor.decode(""), Decryptor.decode("") + e.toString());
        }
    }
}
