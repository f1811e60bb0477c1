/*
 * Reads integer settings from ConfigManager under a decoded key, treating a stored 0 as unset and
 * substituting a fallback.
 */
package unnamed;

public class ConfigValues {
    public static int getDefaultSetting() {
        int def = ConfigManager.getInstance(AppContext.getContext(), null).getInt(Decryptor.decode(""));
        // A stored 0 becomes 2.
        return def == 0 ? 2 : def;
    }

    public static int getSetting(String pkgName) {
        if (AppContext.getContext() == null) {
            // Without an app context, 100 is returned without touching ConfigManager.
            return 100;
        }
        int def = ConfigManager.getInstance(AppContext.getContext(), pkgName).getInt(Decryptor.decode(""));
        return def != 0 ? def : 100;
    }
}
