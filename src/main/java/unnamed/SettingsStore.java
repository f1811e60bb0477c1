/*
 * Keeps a token and its expiry time in memory, and writes encrypted JSON into one private
 * SharedPreferences file. Each entry's key is the Base64 of the key plus a fixed suffix. Before
 * encrypting, saveJson rewrites the lifetime field as an absolute time. removeJson deletes both
 * the suffixed key and the bare Base64 key. Writes use commit, so they finish before the call
 * returns.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

/**
 * 保存带过期时间的 token，并将 JSON 加密后存入 SharedPreferences。
 */

public class SettingsStore {
    public String token;
    public String tag;
    public String key;
    /**
     * A value of -1 keeps isValid false until setToken runs.
     */
    public long expiresAt = -1;
    public static SharedPreferences preferences;


    @TargetApi(11)
    public static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = AppContext.getContext().getSharedPreferences(ENCRYPT.decode(""),
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public SettingsStore(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public boolean isValid() {
        return token != null && System.currentTimeMillis() < expiresAt;
    }

    public void removeJson(String key) {
        String keyBase64 = Base64.encodeToString(SdkUtils.toUtf8Bytes(key), Base64.NO_WRAP);
        String keyBase = keyBase64 + ENCRYPT.decode("");
        getPreferences().edit().remove(keyBase).commit();
        getPreferences().edit().remove(keyBase64).commit();

        Logger.info(ENCRYPT.decode(""),
                ENCRYPT.decode(""));
    }

    public void save(JSONObject jsonObject) {
        try {
            saveJson(key, jsonObject);
        } catch (Exception e) {
            Logger.info(ENCRYPT.decode(""),
                    ENCRYPT.decode("") + e.toString());
        }
    }

    public void setToken(String token, String expires_in) {
        this.token = token;
        // Resetting to 0 means a null lifetime leaves the token stored but already expired. A
        // lifetime of 3600 at time T gives T + 3,600,000 ms. A non-numeric lifetime throws
        // NumberFormatException after the token has been stored.
        this.expiresAt = 0;

        if (expires_in != null) {
            this.expiresAt = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static synchronized void saveJson(String key, JSONObject jsonObject) {

        Context context = AppContext.getContext();
        if (context == null) {
            Logger.info(ENCRYPT.decode(""),
                    ENCRYPT.decode(""));
            return;
        }

        if (key == null || jsonObject == null) {
            Logger.info(ENCRYPT.decode(""),
                    ENCRYPT.decode(""));
            return;
        }

        try {
            // getString throws when the field is missing. The catch below logs the error and skips
            // the save instead of failing the caller.
            String expires_in = jsonObject.getString(ENCRYPT.decode(""));

            if (TextUtils.isEmpty(expires_in)) {
                Logger.info(ENCRYPT.decode(""),
                        ENCRYPT.decode(""));
                return;
            }

            // Converts the lifetime in seconds to an absolute time in milliseconds and writes it
            // back into the caller's own JSONObject.
            long expires_in_long = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000;
            jsonObject.put(ENCRYPT.decode(""),
                    expires_in_long);

        } catch (Exception ex) {
            Logger.error(ENCRYPT.decode(""),
                    ENCRYPT.decode("") + ex.toString());
            return;
        }

        String keyBase64 = Base64.encodeToString(SdkUtils.toUtf8Bytes(key),
                Base64.NO_WRAP);

        String keyBase = keyBase64 + ENCRYPT.decode("");

        String valueBase = CryptoUtil.encryptWithDefaultIv(jsonObject.toString(),
                ENCRYPT.decode(""));

        // keyBase is only this short when the key's Base64 is empty. The check therefore rejects
        // an empty key as well as a failed encryption.
        if (keyBase.length() <= ENCRYPT.decode("").length() || valueBase == null) {
            Logger.info(ENCRYPT.decode(""),
                    ENCRYPT.decode(""));
            return;
        }

        SettingsStore.getPreferences().edit().putString(keyBase,
                valueBase).commit();

        Logger.info(ENCRYPT.decode(""),
                ENCRYPT.decode(""));
    }


}
