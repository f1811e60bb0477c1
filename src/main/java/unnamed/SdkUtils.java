/*
 * A set of static helpers for working with another installed app and for building request
 * parameters. The helpers launch that app's activities and check its version and
 * signing-certificate digest. They parse URL queries and fragments into a Bundle or a JSONObject,
 * and build fixed-key Bundles of caller and device values. They read location, IP address, network
 * state, screen size and package version. The static fields are shared by all callers.
 * loadVersionInfo overwrites versionName and majorVersion, updateCachedVersion writes
 * cachedVersion, and getLastLocation writes location. All key and value strings come from
 * Decryptor.decode, which returns its argument unchanged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {
    /**
     * Filled from the part of versionName before its last dot, for example "1.2" from "1.2.3". It
     * keeps its previous value when a lookup fails.
     */
    public static String majorVersion = "";
    public static String versionName = "";
    /**
     * Written only by updateCachedVersion, which copies the latest major version into it.
     */
    public static String cachedVersion = "";
    /**
     * The last "latitude, separator, longitude" string built by getLastLocation. It stays null
     * until a location has been found.
     */
    public static String location;

    static {
        Decryptor.decode("");
    }

    // Tries the alternative target components in turn when the first launch fails.
    public static boolean openApp(Context context, String data) {
        // Declared outside the try so that the catch block knows which group of fallbacks to use.
        // If checkSignature itself throws, the value stays false.
        boolean checkSignature = false;
        try {
            checkSignature = checkSignature(context);
            // The signature result picks the first component to try. startComponent throws if that
            // activity cannot be started, which sends control to the catch block.
            if (checkSignature) {
                startComponent(context, Decryptor.decode(""), Decryptor.decode(""), data);
            } else {
                startComponent(context, Decryptor.decode(""), Decryptor.decode(""), data);
            }
            return true;
        } catch (Exception e) {
            // When the signature matched, up to three more components are tried in order, and the
            // first launch that does not throw returns true. If all three fail, the method returns
            // false and never reaches the two targets below.
            if (checkSignature) {
                try {
                    startComponent(context, Decryptor.decode(""), Decryptor.decode(""), data);
                    return true;
                } catch (Exception e2) {
                    try {
                        startComponent(context, Decryptor.decode(""), Decryptor.decode(""), data);
                        return true;
                    } catch (Exception e3) {
                        try {
                            startComponent(context, Decryptor.decode(""), Decryptor.decode(""), data);
                            return true;
                        } catch (Exception e4) {
                            return false;
                        }
                    }
                }
            }

            // This path is taken only when the signature check was false, and it tries two further
            // components in order.
            try {
                startComponent(context, Decryptor.decode(""), Decryptor.decode(""), data);
                return true;
            } catch (Exception e2) {
                try {
                    startComponent(context, Decryptor.decode(""), Decryptor.decode(""), data);
                    return true;
                } catch (Exception e3) {
                    return false;
                }
            }
        }
    }

    // XORs each byte with the key characters, repeating the key as needed.
    public static byte[] xorBytes(byte[] value, String key) {
        // A null input is returned as is, so callers get null back rather than an empty array.
        if (value == null) {
            return value;
        }
        try {
            char[] chars = key.toCharArray();
            byte[] bResult = new byte[value.length];
            for (int i = 0; i < bResult.length; i++) {
                // The key repeats by taking the index modulo its length. For example, with a
                // 5-byte value and a 2-character key, the key positions used are 0, 1, 0, 1, 0.
                bResult[i] = (byte) (value[i] ^ chars[i % chars.length]);
            }
            return bResult;
        } catch (Throwable th) {
            Logger.logThrowable(Decryptor.decode(""), Decryptor.decode(""), th);
            return value;
        }
    }

    public static void reportEvent(Context context, String functionType, long seconds, String clientName) {
        final Bundle params = new Bundle();
        // clientName is stored under two keys, and functionType and a fixed value under two more.
        params.putString(Decryptor.decode(""), clientName);
        params.putString(Decryptor.decode(""), clientName);
        params.putString(Decryptor.decode(""), functionType);
        params.putString(Decryptor.decode(""), Decryptor.decode(""));
        // A duration of 0 leaves its key out of the bundle entirely, so it does not show up as 0.
        if (seconds != 0) {
            params.putLong(Decryptor.decode(""), seconds);
        }
        // The request runs on a new thread, so the caller is not blocked by network I/O. Failures
        // are only logged and are never reported back.
        new Thread(){
                        @Override public void run() {
                            try {
                                HttpHelper.sendRequest(context, Decryptor.decode(""), Decryptor.decode(""), params);
                            } catch (Exception e) {
                                Logger.log(Decryptor.decode(""), Decryptor.decode("") + e.getMessage());
                            }
                        }
        }.start();
    }

    public static void startComponent(Context context, String packageName, String className, String data) {
        Intent intent = new Intent();
        // An explicit ComponentName targets one exact activity in the named package. If that
        // activity is missing, startActivity throws, which openApp relies on to move to its next
        // fallback.
        intent.setComponent(new ComponentName(packageName, className));
        intent.setAction(Decryptor.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity. Without it,
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(data));
        context.startActivity(intent);
    }

    // Checks the installed package's version and the digest of its signing certificate.
    public static boolean checkSignature(Context context) {
        try {
            // GET_SIGNATURES is needed so that packageInfo.signatures is filled in for the digest
            // below. A missing package ends in the empty catch, which returns false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(Decryptor.decode(""), PackageManager.GET_SIGNATURES);
            String version = packageInfo.versionName;

            // Two conditions must hold before any hashing: the installed version must compare at
            // or above a threshold, and it must not start with a given prefix.
            if (AppUtils.compareVersions(version, Decryptor.decode("")) >= 0 && !version.startsWith(Decryptor.decode(""))) {
                Signature[] signatures = packageInfo.signatures;

                if (signatures != null) {
                    try {
                        MessageDigest instance = MessageDigest.getInstance(Decryptor.decode(""));
                        // Only the first signing certificate is hashed. Any further signatures are
                        // ignored.
                        instance.update(signatures[0].toByteArray());
                        // The digest is turned into lowercase hex with toHexString and compared as
                        // a string with the expected value.
                        String signature = toHexString(instance.digest());

                        instance.reset();

                        Decryptor.decode("");
                        if (signature.equals(Decryptor.decode(""))) {
                            return true;
                        }

                    } catch (NoSuchAlgorithmException e) {
                        Logger.log(Decryptor.decode(""), Decryptor.decode("") + e.getMessage());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ne) {}
        return false;
    }

    public static Drawable loadDrawable(String filePath, Context context) {
        Drawable drawable = null;
        // A null context is logged and gives null, so callers must handle a null Drawable.
        if (context == null) {
            Logger.log(Decryptor.decode(""), Decryptor.decode(""));
            return null;
        }
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(filePath);
            // createFromStream uses the path as the source name. The result is null if the asset
            // cannot be opened.
            drawable = Drawable.createFromStream(inputStream, filePath);
        } catch (IOException e) {
            Logger.log(Decryptor.decode(""), Decryptor.decode("") + e.getMessage());
        } finally {
            // The stream is closed in finally whether decoding succeeded or not. A failure to
            // close is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    Logger.log(Decryptor.decode(""), Decryptor.decode("") + e2.getMessage());
                }
            }
        }
        return drawable;
    }

    public static Bundle parseUrlBundle(String url) {
        Bundle params;
        URL parsedUrl = null;
        // A fixed substring replacement is applied before the text is parsed as a URL.
        url = url.replace(Decryptor.decode(""), Decryptor.decode(""));
        try {
            parsedUrl = new URL(url);
            params = parseQuery(parsedUrl.getQuery());
            // Pairs from the fragment are added after the query pairs, so a key in both ends up
            // with the fragment's value. A URL with no fragment adds nothing, because
            // parseQuery(null) returns an empty bundle.
            params.putAll(parseQuery(parsedUrl.getRef()));
        } catch (MalformedURLException e) {
            // A malformed URL gives an empty Bundle rather than an exception.
            params = new Bundle();
        }
        return params;
    }

    public static JSONObject parseUrlToJson(String url) {
        JSONObject jsonParams;
        URL parsedUrl = null;
        url = url.replace(Decryptor.decode(""), Decryptor.decode(""));
        try {
            parsedUrl = new URL(url);
            jsonParams = parseQueryToJson(null, parsedUrl.getQuery());
            // The fragment pairs are merged into the same JSONObject. put replaces existing keys,
            // so fragment values win over query values.
            parseQueryToJson(jsonParams, parsedUrl.getRef());
        } catch (MalformedURLException e) {
            jsonParams = new JSONObject();
        }
        return jsonParams;
    }

    public static Bundle parseQuery(String query) {
        Bundle returnBundle = new Bundle();
        if (query != null) {
            try {
                // The query is split into pairs, and each pair into parts. Only pairs that split
                // into exactly two parts are kept, and both parts are URL-decoded.
                String[] paramList = query.split(Decryptor.decode(""));
                int length = paramList.length;
                for (int i = 0; i < length; i++) {
                    String param = paramList[i];
                    String[] keyValues = param.split(Decryptor.decode(""));
                    if (keyValues.length == 2) {
                        returnBundle.putString(URLDecoder.decode(keyValues[0]), URLDecoder.decode(keyValues[1]));
                    }
                }
            } catch (Exception e) {
                returnBundle = new Bundle();
            }
        }
        return returnBundle;
    }

    public static JSONObject parseQueryToJson(JSONObject jsonObject, String query) {
        // Passing an existing object merges the new pairs into it. Passing null starts a fresh
        // object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (query != null) {
            String[] pairs = query.split(Decryptor.decode(""));
            for (String pair : pairs) {
                String[] keyValue = pair.split(Decryptor.decode(""));
                if (keyValue.length == 2) {
                    try {
                        keyValue[0] = URLDecoder.decode(keyValue[0]);
                        keyValue[1] = URLDecoder.decode(keyValue[1]);
                    } catch (Exception e) {
                    }
                    try {
                        jsonObject.put(keyValue[0], keyValue[1]);
                    } catch (JSONException e2) {
                        Logger.log(Decryptor.decode(""), Decryptor.decode("") + e2.getMessage());
                    }
                }
            }
        }
        return jsonObject;
    }

    public static JSONObject parseJson(String response) throws JSONException {
        // A fixed series of text rewrites runs in this order before parsing. Each rewrite sees the
        // result of the one before it. The response must not be null.
        if (response.equals(Decryptor.decode(""))) {
            response = Decryptor.decode("");
        }
        if (response.equals(Decryptor.decode(""))) {
            response = Decryptor.decode("");
        }
        if (response.contains(Decryptor.decode(""))) {
            response = response.replaceFirst(Decryptor.decode(""), Decryptor.decode("")).trim();
        }
        if (response.contains(Decryptor.decode(""))) {
            // The last rewrite builds a new string around only the second-to-last character of the
            // current text.
            response = Decryptor.decode("") + response.charAt(response.length() - 2) + Decryptor.decode("");
        }
        // Throws JSONException if the rewritten text is not a valid JSON object.
        return new JSONObject(response);
    }

    public static Bundle buildParams(String fromPackage, String linkTag, String linkTitle, String linkUrl, String type, String value) {
        // The arguments are reordered for buildBundle: linkTitle goes into the second slot,
        // linkUrl into the third and linkTag into the fourth. The last six slots are empty
        // strings.
        return buildBundle(fromPackage, linkTitle, linkUrl, linkTag, type, value, "", "", "", "", "", "");
    }

    public static Bundle buildDeviceParams(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth) {
        Bundle bundle = new Bundle();
        // A fixed value comes first. The nine caller values follow in order, then OS release,
        // device info, device detail, model, another fixed value, package name and major version.
        bundle.putString(Decryptor.decode(""), Decryptor.decode(""));
        bundle.putString(Decryptor.decode(""), first);
        bundle.putString(Decryptor.decode(""), second);
        bundle.putString(Decryptor.decode(""), third);
        bundle.putString(Decryptor.decode(""), fourth);
        bundle.putString(Decryptor.decode(""), fifth);
        bundle.putString(Decryptor.decode(""), sixth);
        bundle.putString(Decryptor.decode(""), seventh);
        bundle.putString(Decryptor.decode(""), eighth);
        bundle.putString(Decryptor.decode(""), ninth);
        bundle.putString(Decryptor.decode(""), Build.VERSION.RELEASE);
        bundle.putString(Decryptor.decode(""), AppInfo.getDeviceInfo(AppContext.getContext()));
        bundle.putString(Decryptor.decode(""), AppInfo.getDeviceDetail(AppContext.getContext()));
        bundle.putString(Decryptor.decode(""), Build.MODEL);
        bundle.putString(Decryptor.decode(""), Decryptor.decode(""));
        bundle.putString(Decryptor.decode(""), AppContext.getPackageName());
        // getMajorVersion also refreshes the shared versionName and majorVersion fields as a side
        // effect.
        bundle.putString(Decryptor.decode(""), getMajorVersion(AppContext.getContext(), AppContext.getPackageName()));
        return bundle;
    }

    public static Bundle buildBundle(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth) {
        Bundle bundle = new Bundle();
        // Each of the twelve positional values is stored under its own fixed key. Null arguments
        // are stored as null values.
        bundle.putString(Decryptor.decode(""), first);
        bundle.putString(Decryptor.decode(""), second);
        bundle.putString(Decryptor.decode(""), third);
        bundle.putString(Decryptor.decode(""), fourth);
        bundle.putString(Decryptor.decode(""), fifth);
        bundle.putString(Decryptor.decode(""), sixth);
        bundle.putString(Decryptor.decode(""), seventh);
        bundle.putString(Decryptor.decode(""), eighth);
        bundle.putString(Decryptor.decode(""), ninth);
        bundle.putString(Decryptor.decode(""), tenth);
        bundle.putString(Decryptor.decode(""), eleventh);
        bundle.putString(Decryptor.decode(""), twelfth);
        return bundle;
    }

    public static String getLastLocation(Context context) {
        if (context == null) {
            return "";
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Decryptor.decode(""));
            Criteria criteria = new Criteria();
            // Coarse accuracy with no cost allowed. getBestProvider is also asked for enabled
            // providers only.
            criteria.setCostAllowed(false);
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            String bestProvider = locationManager.getBestProvider(criteria, true);
            if (bestProvider != null) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
                // A provider with no cached fix returns "". The static location field keeps its
                // previous value.
                if (lastKnownLocation == null) {
                    return "";
                }
                double latitude = lastKnownLocation.getLatitude();
                double longitude = lastKnownLocation.getLongitude();
                // The coordinate string is returned and also stored in the shared location field.
                return location = latitude + Decryptor.decode("") + longitude;
            }
        } catch (Exception e) {
            Logger.logThrowable(Decryptor.decode(""), Decryptor.decode(""), e);
        }
        return "";
    }

    public static String getLocalIp() {
        String hostAddress = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                // Scans one interface's addresses and keeps the first one that is not loopback.
                while (true) {
                    if (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress()) {
                            hostAddress = address.getHostAddress().toString();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The outer loop stops at the first interface that produced an address, so later
                // interfaces are never checked.
                if (!hostAddress.equals("") && hostAddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            // A SocketException is logged, and whatever was found so far is returned, which may be
            // "".
            Logger.logError(Decryptor.decode(""), Decryptor.decode(""), e);
        }
        return hostAddress;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Decryptor.decode(""));
        // When there is no connectivity service, the method assumes the device is connected and
        // returns true.
        if (connectivityManager == null) {
            return true;
        }

        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();

        if (allNetworkInfo != null) {
            for (int i = 0; i < allNetworkInfo.length; i++) {
                // Any single network that is connected or connecting is enough to return true.
                if (allNetworkInfo[i].isConnectedOrConnecting()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getExternalPath() {
        String path;
        File dir = AppContext.getStorageDir();
        if (dir != null) {
            // The directory is created when missing. The method returns null only when AppContext
            // gives no storage directory.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            path = dir.toString();
        } else {
            path = null;
        }
        return path;
    }

    // Treats screens with a diagonal above 6.5 inches as tablets.
    public static boolean isTablet(Context context) {
        double d = 0.0d;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Physical size in inches is pixels divided by dots per inch. For example, 1080×1920
            // at 480 dpi gives 2.25 × 4.0 inches, a diagonal of about 4.59 inches, which is not a
            // tablet.
            float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
            float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
            d = Math.sqrt(Math.pow(widthInches, 2.0d) + Math.pow(heightInches, 2.0d));
        } catch (Throwable th) {
        }
        return d > 6.5d;
    }

    public static void loadVersionInfo(Context context, String packageName) {
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
                // Keeps everything before the last dot. A version name with no dot throws here,
                // after versionName has already been updated, so majorVersion keeps its old value
                // and the error is only logged.
                majorVersion = versionName.substring(0, versionName.lastIndexOf('.'));
                String substring = versionName.substring(versionName.lastIndexOf('.') + 1, versionName.length());
                int versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.log(Decryptor.decode(""), Decryptor.decode("") + e.getMessage());
            } catch (Exception e2) {
                Logger.log(Decryptor.decode(""), Decryptor.decode("") + e2.getMessage());
            }
        }
    }

    public static String getVersionName(Context context, String packageName) {
        if (context == null) {
            return "";
        }
        // The lookup runs again on every call. If it fails, the value from an earlier successful
        // call is returned.
        loadVersionInfo(context, packageName);
        return versionName;
    }

    public static String getMajorVersion(Context context, String packageName) {
        if (context == null) {
            return "";
        }
        loadVersionInfo(context, packageName);
        return majorVersion;
    }

    public static String updateCachedVersion(Context context, String packageName) {
        if (context == null) {
            return "";
        }
        // Runs a fresh lookup and copies the major version into cachedVersion for later reads.
        cachedVersion = getMajorVersion(context, packageName);
        return cachedVersion;
    }

    public static byte[] toUtf8Bytes(String text) {
        try {
            // The charset name comes from Decryptor.decode, and an unsupported name gives null.
            return text.getBytes(Decryptor.decode(""));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String base64Encode(String param) {
        if (param == null) {
            return null;
        }
        // The text is encoded with the platform default charset, XORed with a key, and then
        // Base64-encoded. Flag 3 is NO_PADDING | NO_WRAP, so the output has no trailing '=' and no
        // line breaks.
        return Base64.encodeToString(xorBytes(param.getBytes(), Decryptor.decode("")), 3);
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns a signed byte into 0–255. For example, -1 becomes 255, which
            // is "ff".
            String hexString = Integer.toString(bytes[i] & 255, 16);
            if (hexString.length() == 1) {
                // A single-digit value, such as 10 giving "a", gets a prefix before it is
                // appended, so that each byte is padded to a fixed width.
                hexString = Decryptor.decode("") + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Holds a response body together with the request length and the response length.
     */
    public static class Response {
        public String body;
        public long requestLength;
        public long responseLength;

        public Response(String body, int requestLength) {
            this.body = body;
            this.requestLength = requestLength;
            // With a null body, responseLength stays at its default of 0. Otherwise it is the
            // body's character count, not its byte count.
            if (body != null) {
                this.responseLength = body.length();
            }
        }
    }
}
