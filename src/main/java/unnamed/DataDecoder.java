/*
 * Returns its argument unchanged; no transformation is applied.
 */
package unnamed;

/** Yields the hidden value it is given: no decoding is done here. */
public final class DataDecoder {

    public static String decode(String src) {
        return src;
    }
}
