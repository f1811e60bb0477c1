/*
 * Decodes strings with XorDecoder and a fixed key, while getString returns its argument unchanged.
 */
package unnamed;

public final class StringResources {
    public static final XorDecoder decoder = new XorDecoder();

    public static String decode(String src) {
        return decoder.decode(src, "android");
    }

    public static String getString(String src) {
        return src;
    }
}
