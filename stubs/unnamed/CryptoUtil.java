/*
 * Stand-in for QQ's sign-in SDK: digest and AES encryption; null when the key or text is unusable.
 */
package unnamed;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SHA-256 digest and AES/CBC encryption to unwrapped Base64; any exception yields null, and the IV
 * is trimmed or zero-padded to 16 bytes.
 */
public class CryptoUtil {
    public static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptAes(String text, String key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv, 16)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptWithDefaultIv(String text, String key) {
        return encryptAes(text, key, new byte[16]);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
