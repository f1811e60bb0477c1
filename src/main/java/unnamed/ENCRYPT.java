/*
 * Returns its argument unchanged; nothing is decoded here.
 */
package unnamed;

/** Yields the hidden string it is given: no decoding is done here. */
public final class ENCRYPT {

    public static String decode(String src) {
        return src;
    }
}
