/*
 * Static helpers for computing a hex digest of a file's contents, reading the app's version code,
 * and opening a file in a viewer activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件处理工具
 */
public class FileUtils {

    /**
     * 计算文件摘要，返回十六进制字符串；不是文件或出错时返回 null。
     */
    public static String computeDigest(final File file) {
        // A null file, a directory or a missing path returns null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }

        FileInputStream fis = null;
        byte[] buffer = new byte[1024];
        int length;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ENCRYPT.decode(""));
            fis = new FileInputStream(file);

            // Reads in 1024-byte chunks so the whole file never has to be held in memory.
            while ((length = fis.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, length);
            }
            byte[] bytes = messageDigest.digest();

            // BigInteger(1, bytes) reads the digest as a positive number, and the width pads to
            // two hex digits per byte. A 16-byte digest uses %032x, so a leading byte 0x0a prints
            // as 0a and is not dropped.
            return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when the try block threw, for example on an unknown algorithm name or an
        // I/O error; finally has already closed the stream.
        return null;
    }

    public static long getVersionCode(Context context) {

        PackageManager pm = context.getPackageManager();

        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);

            // API 28 and above read the long version code; older devices use the int field. A
            // failed lookup returns -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pi.getLongVersionCode();
            } else {
                return pi.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static void openFile(Activity activity, File file) {
        Intent intent = new Intent(ENCRYPT.decode(""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ENCRYPT.decode(""),
                    file);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, ENCRYPT.decode(""));
        } else {
            intent.setDataAndType(Uri.fromFile(file), ENCRYPT.decode(""));
        }

        // startActivity throws ActivityNotFoundException when no app handles the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
