/*
 * Rewrites a URL's host through a host-to-host mapping stored in private SharedPreferences, and
 * returns the input unchanged whenever no mapping applies or anything fails.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * 按 SharedPreferences 中保存的 Host 映射改写 URL。
 * 单例，只以弱引用持有 SharedPreferences，不持有 Context。
 */
public class UrlHostRewriter {


    public static UrlHostRewriter instance;
    public volatile WeakReference<SharedPreferences> hostPrefsRef = null;

    /**
     * Lazy single instance; synchronizing the whole method makes concurrent first calls share one
     * object.
     */
    public static synchronized UrlHostRewriter getInstance() {
        if (instance == null) {
            instance = new UrlHostRewriter();
        }
        return instance;
    }

    /**
     * Returns a rewritten URL only when a mapping exists and differs from the current host; a
     * mapping equal to the host counts as no change.
     */
    public String rewriteUrl(Context context, String originalUrl) {
        // 1. 获取SharedPreferences
        if (hostPrefsRef == null || hostPrefsRef.get() == null) {
            // The preferences are reopened and wrapped again whenever the weak reference is unset
            // or has been cleared.
            SharedPreferences prefs = context.getSharedPreferences(Decryptor.decode(""), Context.MODE_PRIVATE);
            hostPrefsRef = new WeakReference<>(prefs);
        }
        // 2. 改写URL
        try {
            URL url = new URL(originalUrl);
            String host = url.getHost();
            // 3. 处理可能存在的null值
            if (host == null) {
                Logger.error(Decryptor.decode(""), Decryptor.decode("") + originalUrl);
                return originalUrl;
            }
            // 4. 查找替换的Host
            String replaceHostUrl = hostPrefsRef.get().getString(host, null);
            // 5. 验证获取到的Host
            if (replaceHostUrl != null && !host.equals(replaceHostUrl)) {
                // String.replace swaps every occurrence of the host text anywhere in the URL
                // string, not only the host part.
                String modifiedUrlString = originalUrl.replace(host, replaceHostUrl);
                Logger.info(Decryptor.decode(""), Decryptor.decode("") + modifiedUrlString);
                return modifiedUrlString;
            }
            // 6. 记录不需要替换或找不到替换配置
            Logger.info(Decryptor.decode(""), Decryptor.decode("") + host + Decryptor.decode("") + replaceHostUrl);
        } catch (Exception e) {
            // Any exception, such as a malformed URL from the URL constructor, is logged and falls
            // through to returning the original string.
            Logger.error(Decryptor.decode(""), Decryptor.decode("") + originalUrl + Decryptor.decode("") + e.getMessage());
        }
        return originalUrl;
    }

}
