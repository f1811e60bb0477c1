/*
 * Static helpers with no shared state: they compare version strings part by part, copy streams and
 * bundled assets into the app's files directory, read package, label and intent data through
 * PackageManager, and derive strings from a name or from the app's signing certificate.
 * copyAssetIfNeeded uses copyStream and a version number kept in SharedPreferences.
 * compareWithCurrentVersion passes the result of getVersionName to compareVersions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 * 应用相关的
 */
public class AppUtils {
    /**
     * 比较版本号
     *
     * @param version1 版本号1
     * @param version2 版本号2
     * @return result 比较结果 -1 1 0
     */
    public static int compareVersions(String version1, String version2) {
        // Two nulls are equal, and a present version always ranks above a missing one.
        if (version1 == null && version2 == null) {
            return 0;
        } else if (version1 != null && version2 == null) {
            return 1;
        } else if (version1 == null && version2 != null) {
            return -1;
        }

        // Both strings are split on the same decoded separator, and each part is parsed as a whole
        // number below.
        String[] parts1 = version1.split(StringDecoder.decode(""));
        String[] parts2 = version2.split(StringDecoder.decode(""));

        int i = 0;
        // Walks the parts both versions share and returns at the first one that differs
        // numerically, so parts 1,2 against 1,10 give -1 because 2 < 10.
        while (i < parts1.length && i < parts2.length) {
            try {
                int part1 = Integer.parseInt(parts1[i]);
                int part2 = Integer.parseInt(parts2[i]);

                if (part1 < part2) {
                    return -1;
                } else if (part1 > part2) {
                    return 1;
                }
            } catch (NumberFormatException e) {
                // A non-numeric part switches to a text comparison of the whole strings, and the
                // raw compareTo value is returned, which may be any negative or positive int
                // rather than -1 or 1.
                return version1.compareTo(version2);
            }

            i++;
        }

        // All shared parts are equal here, so the version with more parts ranks higher even if its
        // extra part is zero: parts 1,2 against 1,2,0 give -1.
        if (parts1.length > i) {
            return 1;
        } else if (parts2.length > i) {
            return -1;
        }

        return 0;
    }

    /**
     * 拷贝流
     *
     * @param input  输入流
     * @param output 输出流
     * @return long 总的拷贝长度
     * @throws IOException
     */
    public static long copyStream(InputStream input, OutputStream output) throws IOException {
        // Reads 8192-byte chunks until read returns -1 and returns the total byte count; neither
        // stream is closed here, so the caller owns both.
        int DEFAULT_BUFFER_SIZE = 8192;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0;
        int n = 0;
        while ((n = input.read(buffer, 0, DEFAULT_BUFFER_SIZE)) != -1) {
            output.write(buffer, 0, n);
            count += n;
        }

        Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + count);

        return count;
    }

    /**
     * 请求码对应的 action
     *
     * @param code 请求码
     * @return String action
     */
    public static String getActionName(int code) {
        // Only these fixed request codes map to an action; any other code gives null.
        if (code == 10103) {
            return StringDecoder.decode("");
        } else if (code == 10104) {
            return StringDecoder.decode("");
        } else if (code == 10105) {
            return StringDecoder.decode("");
        } else if (code == 10106) {
            return StringDecoder.decode("");
        } else if (code == 10107) {
            return StringDecoder.decode("");
        } else if (code == 11101) {
            return StringDecoder.decode("");
        } else if (code == 10100) {
            return StringDecoder.decode("");
        } else {
            return null;
        }
    }

    /**
     * 与包名相关的解码
     *
     * @param activity 活动
     * @param name     name
     * @return String 新的字符串
     */
    public static String decryptWithPackage(Activity activity, String name) {
        // Every failure path, including a null activity, a null digest or any exception, returns
        // an empty string rather than null.
        if (activity == null) {
            Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
            return "";
        }
        try {
            byte[] digest = CryptoUtil.digest(name);
            if (digest == null) {
                Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                return "";
            }

            // The IV is digest bytes 5 to 12 and the key is the hex text of bytes 8 to 23; a
            // digest shorter than 24 bytes makes arraycopy throw, which the catch turns into an
            // empty string. The package name is the input to encryptAes, and name only decides the
            // key and IV.
            byte[] ivD = new byte[8];
            System.arraycopy(digest, 5, ivD, 0, 8);
            byte[] dkD = new byte[16];
            System.arraycopy(digest, 8, dkD, 0, 16);
            return CryptoUtil.encryptAes(activity.getPackageName(), CryptoUtil.toHex(dkD), ivD);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            return "";
        }
    }

    /**
     * 获取应用名称
     *
     * @param context 环境上下文
     * @return String
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 获取应用的版本号
     *
     * @param ctx         上下文
     * @param packageName 包名
     * @return String 版本号
     */
    public static String getVersionName(Context ctx, String packageName) {
        // Flags 0 request basic package info; an uninstalled package gives null, and so can a
        // package with no versionName.
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 判断是否有 Activity 能处理该 intent
     *
     * @param context {@link Context}
     * @param intent  {@link Intent}
     * @return boolean
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        // A null context or intent counts as unresolvable; otherwise true when at least one
        // activity matches.
        if (context != null && intent != null) {
            List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
            return handlers.size() != 0;
        }
        return false;
    }

    /**
     * 从 assets 下拷贝到 内存
     *
     * @param assetPath   资源相对于 assets 目录的路径
     * @param destPath    相对于 files 目录的目的地路径
     * @param resVersion  资源版本信息
     * @return true  拷贝成功
     * false 拷贝失败
     */
    @SuppressLint("SdCardPath")
    public static boolean copyAssetIfNeeded(String assetPath, String destPath, int resVersion) {
        // Relies on the global context from AppContext; without it nothing is copied and false is
        // returned.
        Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + assetPath);
        Context context = AppContext.getContext();
        if (context == null) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        File file = new File(context.getFilesDir(), destPath);
        // A missing file is always copied; parent directories are made first, and createNewFile
        // runs only when mkdirs created them.
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (parentFile != null && parentFile.mkdirs()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An existing file is kept when the stored resource version equals resVersion; a
            // missing stored value reads as 0, so resVersion 0 counts as already copied.
            int currentResVersion = prefs.getInt(StringDecoder.decode(""), 0);
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + resVersion + StringDecoder.decode("") + currentResVersion);
            if (resVersion == currentResVersion) {
                return true;
            }
        }

        InputStream is = null;
        OutputStream os = null;
        // The stored version is updated only after the copy completes, so a failed copy keeps the
        // old number and the next call copies again. commit writes synchronously before true is
        // returned.
        try {
            is = context.getAssets().open(assetPath);
            os = new FileOutputStream(file);
            copyStream(is, os);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(StringDecoder.decode(""), resVersion);
            editor.commit();
            return true;
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            return false;
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }

            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                }
        }
    }

    /**
     * Hashes the first signing certificate with a decoded algorithm, then hashes packageName, that
     * hash in hex and str joined by decoded separators, and returns the second hash in hex; any
     * failure, including an empty signature array, leaves the empty string.
     */
    public static String computeSignatureDigest(Context context, String str) {
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        String signatureDigest = "";
        try {
            String packageName = context.getPackageName();
            Signature[] signs = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
            messageDigest.update(signs[0].toByteArray());
            final String signatureHex = SdkUtils.toHexString(messageDigest.digest());
            messageDigest.reset();
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + signatureHex);
            messageDigest.update(SdkUtils.toUtf8Bytes(packageName + StringDecoder.decode("") + signatureHex + StringDecoder.decode("") + str));

            final String digestHex = SdkUtils.toHexString(messageDigest.digest());
            signatureDigest = digestHex;
            messageDigest.reset();
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + digestHex);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }

        return signatureDigest;
    }

    /**
     * Scans the list from getInstalledPackages for one fixed decoded package name.
     */
    public static boolean isPackageInstalled(Context context) {
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (packageInfoList.get(i).packageName.equals(StringDecoder.decode(""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the fixed package is not installed its version is null, so the result is -1, or 0 when
     * version is null too.
     */
    public static int compareWithCurrentVersion(Context context, String version) {
        String currentVersion = AppUtils.getVersionName(context, StringDecoder.decode(""));

        return AppUtils.compareVersions(currentVersion, version);
    }
}
