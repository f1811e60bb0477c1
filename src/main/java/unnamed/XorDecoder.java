/*
 * Base64-decodes text, XORs each byte with the key's characters in turn, and builds a UTF-8 string
 * from the result.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class XorDecoder {

    /**
     * Works in place and returns the same array. The key index wraps, so 5 bytes with a
     * 3-character key use key positions 0, 1, 2, 0, 1.
     */
    public static byte[] xorWithKey(byte[] bytes, String key) {

        int len = bytes.length;
        int keyLen = key.length();
        int keyCount = 0;
        for (int i = 0; i < len; i++) {
            if (keyCount >= keyLen) {
                keyCount = 0;
            }
            bytes[i] = (byte) (bytes[i] ^ key.charAt(keyCount));
            keyCount++;
        }
        return bytes;
    }

    public String decode(String text, String key) {
        try {
            byte[] data = Base64Codec.decode(text, 2);
            xorWithKey(data, key);
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            byte[] data = Base64Codec.decode(text, 2);
            xorWithKey(data, key);
            return new String(data);
        }
    }
}
