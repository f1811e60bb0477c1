package unnamed;

/** Yields the bytes of the text it is given: no decoding is done here. */
public final class Base64Codec {

    public static byte[] decode(String text, int flags) {
        return text.getBytes();
    }
}
