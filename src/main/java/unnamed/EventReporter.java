/*
 * Collects two kinds of telemetry records and uploads each kind in batches over HTTP: session
 * records built from device and app details, and event records describing one timed operation with
 * its result. recordSession and recordEventWithExtra sample a call, build a Bundle on a background
 * executor, wrap it in a BundleMap and append it to batchRecords or eventRecords. A new record
 * flushes its list at once when the list reaches its configured batch size or when the caller
 * passes must. Otherwise a delayed handler message triggers the flush later, 1001 for sessions and
 * 1000 for events. flushSessions and flushEvents merge records left in RecordCache into the list,
 * send them with retries on timeouts, then either drop the cache or save the list to it, and clear
 * the list.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance; its lists and timers are touched from the
 * caller's thread, the executors and the handler thread.
 */
public class EventReporter {

    /**
     * Set lazily by getInstance; being public, other code can also read or replace it directly.
     */
    public static EventReporter instance;

    /**
     * Runs on handlerThread's looper and turns the delayed flush messages into flush calls; stays
     * null if the thread has no looper at construction time.
     */
    public Handler handler;
    public HandlerThread handlerThread = null;
    /**
     * Shared source for sampling decisions in shouldSample; each decision draws one int from 0 to
     * 99.
     */
    public Random random = new Random();
    /**
     * Pending session records as BundleMap instances; the synchronized wrapper locks each single
     * add, addAll, size or clear call, but a sequence of such calls is not atomic as a whole.
     */
    public List<Serializable> batchRecords = Collections.synchronizedList(new ArrayList<Serializable>());
    /**
     * Pending event records as BundleMap instances, filled by recordEventWithExtra and emptied by
     * flushEvents, with the same per-call locking as batchRecords.
     */
    public List<Serializable> eventRecords = Collections.synchronizedList(new ArrayList<Serializable>());
    /**
     * Runs the session work of both recordSession and flushSessions.
     */
    public Executor sessionExecutor = ThreadPool.getExecutor();
    public Executor eventExecutor = ThreadPool.getExecutor();

    public EventReporter() {
        if (handlerThread == null) {
            // Background-priority thread whose looper hosts the delayed flush timers.
            handlerThread = new HandlerThread(StringResources.getString(""), Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
        }

        if (handlerThread.isAlive() && handlerThread.getLooper() != null) {
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // 1000 and 1001 are the only message codes this class posts; each flush call
                    // just queues work on an executor, so the handler thread does no network I/O
                    // itself.
                    switch (msg.what) {
                        case 1000:
                            flushEvents();
                            break;
                        case 1001:
                            flushSessions();
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one handler thread.
     */
    public synchronized static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /**
     * Returns a sampling percentage: key 0 reads one config entry and any other key reads a second
     * one. A stored 0 means unset and falls back to 10 for key 0 and 100 otherwise, so with no
     * config a parsed result of 0 is kept about one time in ten and any other result every time.
     * The value is never 0, which recordEventWithExtra relies on when dividing by it.
     */
    public int getConfigLimit(int key) {
        if (key == 0) {
            int eventLimit = ConfigManager.getInstance(AppContext.getContext(), null).getInt(StringResources.getString(""));
            if (eventLimit == 0) {
                eventLimit = 10;
            }
            return eventLimit;
        } else {
            int evtLimit = ConfigManager.getInstance(AppContext.getContext(), null).getInt(StringResources.getString(""));
            if (evtLimit == 0) {
                evtLimit = 100;
            }
            return evtLimit;
        }
    }

    /**
     * Returns without effect when extraParam is null; otherwise the record is kept only if
     * sampling passes or must is true, and all bundle building runs on sessionExecutor so the
     * caller never waits on device lookups.
     */
    public void recordSession(final Bundle extraParam, String sessionTopic, final boolean must) {
        if (extraParam == null) return;
        Logger.v(StringResources.getString(""), StringResources.getString("") + extraParam.toString());
        if (shouldSample(StringResources.getString(""), sessionTopic) || must) {
            // The Runnable captures extraParam by reference, so changes the caller makes to that
            // Bundle before the task runs end up in the record.
            sessionExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Identifiers are base64-encoded before they go into the record.
                        String deviceId = SdkUtils.base64Encode(DeviceInfo.getDeviceId(AppContext.getContext()));
                        String simSerial = SdkUtils.base64Encode(DeviceInfo.getSimSerial(AppContext.getContext()));
                        String macAddress = SdkUtils.base64Encode(DeviceInfo.getMacAddress());
                        String androidId = SdkUtils.base64Encode(DeviceInfo.getAndroidId(AppContext.getContext()));

                        // create bundle
                        Bundle bundle = new Bundle();
                        bundle.putString(StringResources.getString(""), StringResources.getString(""));

                        bundle.putString(StringResources.getString(""), deviceId);
                        bundle.putString(StringResources.getString(""), simSerial);
                        bundle.putString(StringResources.getString(""), androidId);
                        bundle.putString(StringResources.getString(""), macAddress);
                        bundle.putString(StringResources.getString(""), StringResources.getString(""));
                        bundle.putString(StringResources.getString(""), Build.VERSION.RELEASE);
                        bundle.putString(StringResources.getString(""), SdkUtils.getLastLocation(AppContext.getContext()));
                        bundle.putString(StringResources.getString(""), AppInfo.getAppId(AppContext.getContext()));
                        bundle.putString(StringResources.getString(""), DeviceInfo.getLanguage());
                        bundle.putString(StringResources.getString(""), DeviceInfo.getScreenSize(AppContext.getContext()));
                        bundle.putString(StringResources.getString(""), AppInfo.getAppName(AppContext.getContext()));
                        bundle.putString(StringResources.getString(""), Build.MODEL);
                        bundle.putString(StringResources.getString(""), TimeZone.getDefault().getID());

                        bundle.putString(StringResources.getString(""), StringResources.getString(""));
                        bundle.putString(StringResources.getString(""), SdkUtils.getMajorVersion(AppContext.getContext(), StringResources.getString("")));
                        bundle.putString(StringResources.getString(""), SdkUtils.getVersionName(AppContext.getContext(), StringResources.getString("")));
                        bundle.putString(StringResources.getString(""), SdkUtils.updateCachedVersion(AppContext.getContext(), AppContext.getAppKey()));
                        bundle.putString(StringResources.getString(""), AppContext.getAppKey());
                        bundle.putString(StringResources.getString(""), SdkUtils.getMajorVersion(AppContext.getContext(), AppContext.getAppKey()));

                        if (extraParam != null) {
                            // putAll runs last, so any key in extraParam overwrites the same key
                            // set above.
                            bundle.putAll(extraParam);
                        }

                        BundleMap message = new BundleMap(bundle);
                        // The record is added before the size check, so the count includes it;
                        // with a batch size of 5 the fifth record triggers an immediate flush.
                        batchRecords.add(message);

                        int totalRecord = batchRecords.size();
                        // Delay in milliseconds before a timed flush; a stored 0 means unset and
                        // becomes 10000, ten seconds.
                        int waitTime = ConfigManager.getInstance(AppContext.getContext(), null).getInt(StringResources.getString(""));
                        if (waitTime == 0) {
                            waitTime = 10000;
                        }
                        // A full batch or must flushes now and cancels any pending 1001 timer,
                        // since that flush takes the queued records with it.
                        if (isBatchFull(StringResources.getString(""), totalRecord) || must) {
                            flushSessions();
                            handler.removeMessages(1001);
                        } else {
                            // Only the first record of a batch arms the timer; later records do
                            // not push it back, so the flush fires about waitTime after the
                            // earliest unsent record rather than after the latest.
                            if (!handler.hasMessages(1001)) {
                                Message msg = Message.obtain();
                                msg.what = 1001;
                                handler.sendMessageDelayed(msg, waitTime);
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions are logged and not rethrown, so a failed record never
                        // propagates out of the executor task.
                        Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                    }
                }
            });
        }
    }

    /**
     * Convenience form with an empty request id and sampling left in force.
     */
    public void recordEvent(String key, long beginTimeStamp, long endTimeStamp, long dataSize, int result) {
        recordEventWithExtra(key, beginTimeStamp, endTimeStamp, dataSize, result, "", false);
    }

    /**
     * beginTimeStamp should come from SystemClock.elapsedRealtime, since the duration below is
     * measured against that clock; endTimeStamp and dataSize are only stored as text.
     */
    public void recordEventWithExtra(final String key,
                                     final long beginTimeStamp,
                                     final long endTimeStamp,
                                     final long dataSize,
                                     final int result,
                                     final String reqId,
                                     final boolean must) {
        Logger.v(StringResources.getString(""),
                StringResources.getString("") + key + StringResources.getString("") + beginTimeStamp
                        + StringResources.getString("") + endTimeStamp + StringResources.getString("") + dataSize + StringResources.getString("") + result
                        + StringResources.getString("") + reqId);

        // The result code, turned into a string, is what shouldSample parses when it takes its
        // numeric branch.
        if (shouldSample(StringResources.getString(""), result + "") || must) {
            eventExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Measured when the task runs rather than when the method was called, so
                        // any queueing delay on the executor is included in the elapsed time.
                        long elapsedTime = SystemClock.elapsedRealtime() - beginTimeStamp;


                        Bundle bundle = new Bundle();

                        String appId = AppInfo.getAppId(AppContext.getContext());
                        bundle.putString(StringResources.getString(""), appId);
                        bundle.putString(StringResources.getString(""), StringResources.getString(""));
                        bundle.putString(StringResources.getString(""), key);
                        bundle.putString(StringResources.getString(""), reqId);
                        StringBuilder sb = new StringBuilder();
                        // Builds one extra text of three key=value pairs joined by '&': the app
                        // id, a 1 or 0 flag from comparing the external storage state with a fixed
                        // string, and the app version.
                        sb.append(StringResources.getString("")).append(appId).append('&')
                                .append(StringResources.getString("")).append(Environment.getExternalStorageState().equals(StringResources.getString("")) ? 1 : 0)
                                .append('&')
                                .append(StringResources.getString("")).append(AppInfo.getAppVersion(AppContext.getContext()));
                        bundle.putString(StringResources.getString(""), sb.toString());

                        // Derives the stored rate from the same percentage used for sampling: with
                        // defaults, result 0 gives 100 / 10 = 10 and any other result 100 / 100 =
                        // 1. A configured percentage above 100 makes the division 0 and a negative
                        // one makes it negative; both are raised to 1.
                        int sampleRate = 100 / getConfigLimit(result);
                        if (sampleRate <= 0) {
                            sampleRate = 1;
                        } else if (sampleRate > 100) {
                            sampleRate = 100;
                        }
                        bundle.putString(StringResources.getString(""), sampleRate + "");
                        bundle.putString(StringResources.getString(""), endTimeStamp + "");
                        bundle.putString(StringResources.getString(""), result + "");
                        bundle.putString(StringResources.getString(""), dataSize + "");
                        bundle.putString(StringResources.getString(""), elapsedTime + "");
                        bundle.putString(StringResources.getString(""), StringResources.getString(""));
                        BundleMap eventMsg = new BundleMap(bundle);
                        // Added before counting, as in recordSession, so the size includes this
                        // record.
                        eventRecords.add(eventMsg);

                        int eventCount = eventRecords.size();
                        // Event flush delay in milliseconds, with 0 meaning unset and replaced by
                        // 10000.
                        int timingSend = ConfigManager.getInstance(AppContext.getContext(), null).getInt(StringResources.getString(""));
                        if (timingSend == 0) {
                            timingSend = 10000;
                        }
                        // Same rule as for sessions but on message 1000: flush now and cancel the
                        // timer, or arm the timer only if none is pending.
                        if (isBatchFull(StringResources.getString(""), eventCount) || must) {
                            flushEvents();
                            handler.removeMessages(1000);
                        } else {
                            if (!handler.hasMessages(1000)) {
                                Message msg = Message.obtain();
                                msg.what = 1000;
                                handler.sendMessageDelayed(msg, timingSend);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                    }
                }
            });
        }
    }

    /**
     * Sends one request on a ThreadPool thread and only logs the outcome, so the caller gets no
     * result. GET appends the encoded params straight onto uri with no separator added, so uri
     * must already end where the query text begins; POST sends them as the UTF-8 body.
     */
    public void sendRequest(final String uri, final String method, final Bundle params, final boolean utf8) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (params == null) {
                        Logger.w(StringResources.getString(""), StringResources.getString(""));
                        return;
                    }
                    // Attempt count, with 0 from config meaning unset and becoming 3.
                    int maxRetry = ConfigValues.getDefaultSetting();
                    if (maxRetry == 0) {
                        maxRetry = 3;
                    }
                    Logger.d(StringResources.getString(""), StringResources.getString("") + maxRetry);
                    int retryCount = 0;
                    HttpResponse httpResponse = null;
                    boolean success = false;
                    HttpUriRequest request = null;
                    HttpClient httpClient = null;
                    httpClient = HttpHelper.createHttpClient(AppContext.getContext(), null, uri);
                    String encodeUrl = HttpHelper.encodeBundle(params);
                    if (utf8) {
                        // With utf8 set, the whole encoded parameter string goes through
                        // URLEncoder as a single value, so its own '&' and '=' separators get
                        // escaped too.
                        encodeUrl = URLEncoder.encode(encodeUrl);
                    }
                    // The method name is upper-cased before comparing, so any letter case matches;
                    // any other method logs a warning and sends nothing.
                    if (method.toUpperCase().equals(StringResources.getString(""))) {
                        StringBuffer url = new StringBuffer(uri).append(encodeUrl);
                        HttpGet get = new HttpGet(url.toString());
                        request = get;
                    } else if (method.toUpperCase().equals(StringResources.getString(""))) {
                        HttpPost post = new HttpPost(uri);
                        byte[] dataBytes = SdkUtils.toUtf8Bytes(encodeUrl);
                        post.setEntity(new ByteArrayEntity(dataBytes));
                        request = post;
                    } else {
                        Logger.w(StringResources.getString(""), StringResources.getString(""));
                        return;
                    }
                    request.addHeader(StringResources.getString(""), StringResources.getString(""));
                    request.addHeader(StringResources.getString(""),
                            StringResources.getString(""));
                    // Only connect and socket timeouts go round again; any HTTP response, whatever
                    // its status, ends the loop, as does any other exception. With maxRetry 3, two
                    // timeouts followed by a reply make three attempts.
                    do {
                        ++retryCount;
                        try {
                            httpResponse = httpClient.execute(request);
                            int statusCode = httpResponse.getStatusLine().getStatusCode();
                            Logger.d(StringResources.getString(""), StringResources.getString("") + statusCode);
                            // A non-200 status is logged but not retried, leaving success false.
                            if (statusCode != 200) {
                                Logger.d(StringResources.getString(""), StringResources.getString(""));
                            } else {
                                success = true;
                                Logger.d(StringResources.getString(""), StringResources.getString(""));
                                success = true;
                            }
                            break;
                        } catch (ConnectTimeoutException e) {
                            Logger.e(StringResources.getString(""), StringResources.getString(""), e);
                        } catch (SocketTimeoutException e) {
                            Logger.e(StringResources.getString(""), StringResources.getString(""), e);
                        } catch (Exception ex) {
                            Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                            break;
                        } finally {
                            // After an attempt that got a response, its entity is consumed so the
                            // client can release the connection; a failure here is only logged.
                            try {
                                if (httpResponse != null) {
                                    HttpEntity entity = httpResponse.getEntity();
                                    if (entity != null) {
                                        entity.consumeContent();
                                    }
                                }
                            } catch (Exception e) {
                                Logger.e(StringResources.getString(""), StringResources.getString(""), e);
                            }
                        }
                    } while (retryCount < maxRetry);
                    if (success) {
                        Logger.d(StringResources.getString(""), StringResources.getString(""));
                    } else {
                        Logger.d(StringResources.getString(""), StringResources.getString(""));
                    }
                } catch (Exception ex) {
                    Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                }
            }
        });
    }

    /**
     * Compares a list size with a batch size read from config for sessions or for events, 0
     * meaning unset and replaced by 5. A type matching neither branch leaves the limit at 0, so
     * any count, even 0, is reported as full.
     */
    public boolean isBatchFull(String eventType, int totalEvents) {
        int limit = 0;
        if (eventType.equals(StringResources.getString(""))) {
            int sessionCfg = ConfigManager.getInstance(AppContext.getContext(), null).getInt(StringResources.getString(""));
            if (sessionCfg == 0) {
                sessionCfg = 5;
            }
            limit = sessionCfg;
        } else if (eventType.equals(StringResources.getString(""))) {
            int eventCfg = ConfigManager.getInstance(AppContext.getContext(), null).getInt(StringResources.getString(""));
            if (eventCfg == 0) {
                eventCfg = 5;
            }
            limit = eventCfg;
        }
        Logger.d(StringResources.getString(""), StringResources.getString("") + eventType + StringResources.getString("") + totalEvents + StringResources.getString("") + limit);
        // Equal counts as full: with a limit of 5, the fifth record flushes.
        boolean isBatchFull = totalEvents >= limit ? true : false;
        return isBatchFull;
    }

    /**
     * Returns false for an empty type or a type matching neither branch. One type parses
     * eventResult as an int and samples with getConfigLimit; the other asks ConfigValues for a
     * rate keyed by eventResult. Both keep the record when random.nextInt(100), a value from 0 to
     * 99, is below the rate, so 10 keeps about one in ten and 100 or more keeps everything.
     */
    public boolean shouldSample(String eventType, String eventResult) {
        Logger.d(StringResources.getString(""), StringResources.getString("") + eventType + StringResources.getString("") + eventResult);
        boolean shouldSample = false;
        int samplingRate=100;

        if (TextUtils.isEmpty(eventType)) {
            return false;
        }

        if (eventType.equals(StringResources.getString(""))) {
            int eventCode = 0;
            try {
                eventCode = Integer.parseInt(eventResult);
            } catch (Exception ex) {
                // A result that is not a number is never sampled.
                return false;
            }
            samplingRate = getConfigLimit(eventCode);
            shouldSample = random.nextInt(100) < samplingRate;
        } else if (eventType.equals(StringResources.getString(""))) {
            samplingRate = ConfigValues.getSetting(eventResult);
            shouldSample = random.nextInt(100) < samplingRate;
        }
        Logger.d(StringResources.getString(""), StringResources.getString("") + shouldSample + StringResources.getString("") + samplingRate);
        return shouldSample;
    }

    /**
     * Queues the event upload on eventExecutor and returns at once; both the handler and the
     * record path call it.
     */
    public void flushEvents() {
        eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Null ends the task without touching the cache or clearing the list.
                    Bundle bundle = buildEventBundle();
                    if (bundle == null) {
                        return;
                    }
                    HttpClient httpClient = null;
                    // Attempt count from config, with 0 meaning unset and becoming 3.
                    int maxRetry = ConfigManager.getInstance(AppContext.getContext(), null).getInt(StringResources.getString(""));
                    if (maxRetry == 0) {
                        maxRetry = 3;
                    }
                    Logger.d(StringResources.getString(""), StringResources.getString("") + maxRetry);
                    int retryCount = 0;
                    HttpResponse httpResponse = null;
                    boolean success = false;

                    do {
                        ++retryCount;
                        try {
                            // A fresh client and request are built on each attempt, each carrying
                            // the same encoded body.
                            httpClient = HttpHelper.createHttpClient(AppContext.getContext(),
                                    null, StringResources.getString(""));

                            HttpPost httpPost = new HttpPost(StringResources.getString(""));
                            httpPost.addHeader(StringResources.getString(""),
                                    StringResources.getString(""));
                            httpPost.setHeader(StringResources.getString(""), StringResources.getString(""));

                            byte[] utf8Bytes = SdkUtils.toUtf8Bytes(HttpHelper.encodeBundle(bundle));
                            httpPost.setEntity(new ByteArrayEntity(utf8Bytes));

                            httpResponse = httpClient.execute(httpPost);
                            int statusCode = httpResponse.getStatusLine().getStatusCode();
                            Logger.d(StringResources.getString(""), StringResources.getString("") + statusCode);
                            // On 200 the cached events are dropped, since they were merged into
                            // this bundle; any other status ends the loop without success or
                            // retry.
                            if (statusCode == 200) {
                                RecordCache.getInstance().remove(StringResources.getString(""));
                                success = true;
                            }
                            break;
                        } catch (ConnectTimeoutException ex) {
                            Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                        } catch (SocketTimeoutException ex) {
                            Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                        } catch (Exception ex) {
                            Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                            break;
                        }
                    } while (retryCount < maxRetry);
                    // On failure the list, including records merged from the cache, is saved to
                    // the cache; the list is cleared either way so the same in-memory records are
                    // not sent twice.
                    if (!success) {
                        RecordCache.getInstance().save(StringResources.getString(""), eventRecords);
                    }
                    eventRecords.clear();
                } catch (Exception ex) {
                    Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                }
            }
        });
    }

    /**
     * Returns null when there are no in-memory events, so cached events are sent only once a new
     * event arrives. The app id comes from the first in-memory record, read before cached records
     * are appended.
     */
    public Bundle buildEventBundle() {
        if (eventRecords.size() == 0) {
            return null;
        }
        BundleMap sampleEventMsg = (BundleMap) eventRecords.get(0);
        if (sampleEventMsg == null) {
            Logger.d(StringResources.getString(""), StringResources.getString(""));
            return null;
        }
        String appId = sampleEventMsg.values.get(StringResources.getString(""));
        // Cached records are merged into eventRecords itself, not a copy, so the following flush
        // sends, saves or clears them together with the new ones.
        List<Serializable> cachedRecords = RecordCache.getInstance().load(StringResources.getString(""));
        if (cachedRecords != null) {
            eventRecords.addAll(cachedRecords);
        }
        Logger.d(StringResources.getString(""), StringResources.getString("") + eventRecords.size());
        if (eventRecords.size() == 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            bundle.putString(StringResources.getString(""), appId);
            bundle.putString(StringResources.getString(""), StringResources.getString(""));
            bundle.putString(StringResources.getString(""), Build.DEVICE);
            bundle.putString(StringResources.getString(""), StringResources.getString(""));
            bundle.putString(StringResources.getString(""),
                    StringResources.getString(""));

            // Each record's fields are flattened into keys prefixed with its index, so the third
            // record's keys start with 2 and many records fit in one flat form body.
            for (int i = 0; i < eventRecords.size(); ++i) {
                BundleMap eventMessage = (BundleMap) eventRecords.get(i);

                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));
                bundle.putString(i + StringResources.getString(""), eventMessage.values.get(StringResources.getString("")));

                // The device user agent is joined with one stored field of the record by a fixed
                // separator.
                String userAgent = DeviceInfo.getUserAgent(AppContext.getContext()) + StringResources.getString("") +
                        eventMessage.values.get(StringResources.getString(""));
                bundle.putString(i + StringResources.getString(""), userAgent);
            }
        } catch (Exception ex) {
            Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
            return null;
        }
        Logger.v(StringResources.getString(""), StringResources.getString("") + bundle.toString());
        return bundle;
    }

    /**
     * Unlike events, cached sessions are sent even when no new session is waiting, because the
     * cache is merged before the empty check.
     */
    public Bundle buildSessionBundle() {
        List<Serializable> cachedRecords = RecordCache.getInstance().load(StringResources.getString(""));
        if (cachedRecords != null) {
            batchRecords.addAll(cachedRecords);
        }
        Logger.d(StringResources.getString(""), StringResources.getString("") + batchRecords.size());
        if (batchRecords.size() == 0) {
            return null;
        }
        JSONArray data = new JSONArray();

        // Each record becomes one JSON object with every stored key; a null value becomes an empty
        // string, and a key that fails to encode is logged and skipped while the rest of the
        // record is kept.
        for (Serializable serializableMessage : batchRecords) {
            JSONObject record = new JSONObject();
            BundleMap bundleMessage = (BundleMap) serializableMessage;
            Set<String> keys = bundleMessage.values.keySet();
            for (String key : keys) {
                try {
                    String value = bundleMessage.values.get(key);
                    if (value == null) {
                        value = "";
                    }
                    record.put(key, value);
                } catch (JSONException ex) {
                    Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                }
            }
            data.put(record);
        }
        Logger.v(StringResources.getString(""), StringResources.getString("") + data.toString());

        // The array sits under one key of an outer JSON object, and that object's text is the only
        // entry of the returned Bundle.
        Bundle bundle = new Bundle();
        JSONObject json = new JSONObject();
        try {
            json.put(StringResources.getString(""), data);
        } catch (JSONException ex) {
            Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
            return null;
        }
        bundle.putString(StringResources.getString(""), json.toString());
        return bundle;
    }

    /**
     * Queues the session upload on sessionExecutor; the outcome is kept in RecordCache and also
     * recorded as an event through recordEventWithExtra.
     */
    public void flushSessions() {
        sessionExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle bundle = buildSessionBundle();
                    if (bundle == null) {
                        return;
                    }
                    Logger.v(StringResources.getString(""), StringResources.getString("") + bundle.toString());
                    // No fallback to 3 is applied here; the do-while still makes one attempt when
                    // the setting is 0.
                    final int maxRetry = ConfigValues.getDefaultSetting();
                    long beginTimeStamp = SystemClock.elapsedRealtime();
                    int retryCount = 0;
                    boolean success = false;
                    int errorCode = 0;
                    long requestLength = 0L;
                    long length = 0L;

                    do {
                        retryCount++;
                        try {
                            SdkUtils.Response response = HttpHelper.sendRequest(AppContext.getContext(), StringResources.getString(""),
                                    StringResources.getString(""),
                                    bundle);
                            JSONObject json = SdkUtils.parseJson(response.body);
                            // Default kept when the code field cannot be read, the same value used
                            // below for a JSON parse failure.
                            int code = -4;
                            try {
                                code = json.getInt(StringResources.getString(""));
                            } catch (JSONException ex) {
                            }
                            // Success needs both a code of 0 and a non-empty body; moving
                            // retryCount to maxRetry makes the loop test end the loop.
                            if (code == 0 && !TextUtils.isEmpty(response.body)) {
                                retryCount = maxRetry;
                                success = true;
                            }
                            requestLength = response.requestLength;
                            length = response.responseLength;
                            // In a do-while, continue jumps to the loop test, so a reply without
                            // success is retried, and its request and response sizes survive into
                            // the report if the loop then ends.
                            continue;
                        } catch (ConnectTimeoutException ex) {
                            // Timeouts restart the timing base and set distinct error codes, then
                            // fall through to another attempt.
                            beginTimeStamp = SystemClock.elapsedRealtime();
                            errorCode = -7;
                        } catch (SocketTimeoutException ex) {
                            beginTimeStamp = SystemClock.elapsedRealtime();
                            errorCode = -8;
                        } catch (JSONException ex) {
                            errorCode = -4;
                        } catch (HttpHelper.NoNetworkException ex) {
                            // With no network the batch goes to the cache at once and the task
                            // returns, so this flush makes no retry and reports no outcome event.
                            RecordCache.getInstance().save(StringResources.getString(""), batchRecords);
                            batchRecords.clear();
                            Logger.d(StringResources.getString(""), StringResources.getString(""));
                            return;
                        } catch (HttpHelper.HttpStatusException ex) {
                            try {
                                // The status code is read from the exception message after
                                // removing a fixed prefix; if parsing fails errorCode keeps its
                                // earlier value, and the loop ends without retry.
                                errorCode = Integer.parseInt(ex.getMessage().replace(StringResources.getString(""), ""));
                            } catch (Exception ex2) {
                            }
                            break;

                        } catch (IOException ex) {
                            errorCode = HttpHelper.getErrorCode(ex);
                        } catch (Exception ex) {
                            // Any other exception stops retrying by moving retryCount to the
                            // limit.
                            retryCount = maxRetry;
                            errorCode = -6;
                        }
                        // only reached after a failed attempt
                        requestLength = 0L;
                        length = 0L;
                    } while (retryCount < maxRetry);

                    // The outcome event uses errorCode as its result, 0 when no attempt failed,
                    // and goes through the same sampling and batching as other events.
                    recordEventWithExtra(StringResources.getString(""), beginTimeStamp, requestLength, length, errorCode, null, false);

                    // Success drops the cache because its records were merged into this batch;
                    // failure saves the list, cached records included, back to it.
                    if (success) {
                        RecordCache.getInstance().remove(StringResources.getString(""));
                    } else {
                        RecordCache.getInstance().save(StringResources.getString(""), batchRecords);
                    }
                    // Cleared in both cases so later flushes start only from new records plus the
                    // cache.
                    batchRecords.clear();
                    Logger.d(StringResources.getString(""), StringResources.getString("") + success);
                } catch (Exception ex) {
                    Logger.e(StringResources.getString(""), StringResources.getString(""), ex);
                }
            }
        });
    }
}
