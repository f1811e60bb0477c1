/*
 * Holds one static string, computed at class load by decoding and stripping a substring.
 */
package unnamed;

public class Constants {

    public static String defaultValue = StringResources.decode("")
            .replace(StringResources.decode(""), "");

}
