/*
 * Forwards analytics events to the shared EventReporter: each method packs its arguments into a
 * Bundle through an SdkUtils builder and hands it off. logDuration also computes an elapsed time
 * and builds an event name from its numeric fields. The other three methods go through
 * recordSession with the given type. All state lives in the lazily created singleton and in
 * EventReporter.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public class AnalyticsTracker {
    public static AnalyticsTracker instance;

    /**
     * Synchronized so two threads racing on first use cannot both see null and each create an
     * instance.
     */
    public static synchronized AnalyticsTracker getInstance()
    {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * time must be a reading from SystemClock.elapsedRealtime(); a null time unboxes and throws
     * NullPointerException.
     */
    public void logDuration(int type, String fromPkg, String name, String title, String link, Long time, int loadedPageSize, int statusCode, String e) {
        // Example: a start at 5000 ms read at 7500 ms gives a duration of 2500.
        long duration = SystemClock.elapsedRealtime() - time;
        // A zero start means no start was recorded, and a negative difference means the start is
        // later than now; either way 0 is reported.
        if (time == 0 || duration < 0) {
            duration = 0L;
        }
        // The name interleaves decoded separators with type, page size, duration, status code and
        // name, so these values appear both in the name and in the bundle.
        StringBuffer eventNameBuf = new StringBuffer(Decryptor.decode("")).append(Decryptor.decode("")).append(type)
                .append(Decryptor.decode("")).append(loadedPageSize).append(Decryptor.decode("")).append(duration)
                .append(Decryptor.decode("")).append(statusCode).
                        append(Decryptor.decode("")).append(name).append(Decryptor.decode(""));
        Bundle bundle = SdkUtils.buildDeviceParams(String.valueOf(type),String.valueOf(loadedPageSize),String.valueOf(duration),String.valueOf(statusCode),fromPkg,name,title,link,e);
        // Passes true as the last flag, as logEvent does; the page-view and detailed calls pass
        // false.
        EventReporter.getInstance().sendRequest(eventNameBuf.toString(), Decryptor.decode(""), bundle, true);
    }

    public void logEvent(String fromPackage, String type, String linkTag, String linkTitle, String linkUrl, String value) {
        Bundle eventValue = SdkUtils.buildParams(fromPackage, linkTag, linkTitle, linkUrl, type, value);
        EventReporter.getInstance().recordSession(eventValue, type, true);
    }

    public void logPageView(String fromPackage, String type, String overrideScreenSize, String htmlPageTitle, String htmlPageUrl, String queryParams, String referral, String lastUrl) {
        // Fields a page view does not use are filled with "" so the twelve positional arguments of
        // buildBundle line up with the call in logEventDetailed.
        Bundle eventValue = SdkUtils.buildBundle(fromPackage, htmlPageTitle, htmlPageUrl, overrideScreenSize, type, queryParams, "", referral, lastUrl, "", "", "");
        EventReporter.getInstance().recordSession(eventValue, type, false);
    }

    public void logEventDetailed(String fromPackage, String type, String overrideScreenSize, String htmlPageTitle, String htmlPageUrl, String queryParams, String requestType, String severity, String requestTime, String method) {
        // Uses the same builder as logPageView, leaving referral and last URL blank and filling
        // the request fields instead; the argument order must match buildBundle's parameters.
        Bundle eventValue = SdkUtils.buildBundle(fromPackage, htmlPageTitle, htmlPageUrl, overrideScreenSize, type, queryParams, requestType, "", "", severity, requestTime, method);
        EventReporter.getInstance().recordSession(eventValue, type, false);
    }
}
