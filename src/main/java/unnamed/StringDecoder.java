/*
 * decode and get are interchangeable: each returns the very String reference it receives, null
 * included.
 */
package unnamed;

/** Yields the hidden string it is given: no decoding is done here. */
public final class StringDecoder {

    public static String decode(String src) {
        return src;
    }

    public static String get(String src) {
        return src;
    }
}
