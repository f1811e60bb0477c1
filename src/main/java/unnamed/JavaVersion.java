/*
 * Works out the running Java major version once, at class load, from a system property. It falls
 * back to 6 when neither parsing method yields a number.
 */
package unnamed;

public final class JavaVersion {

    public static final int JAVA_VERSION = detectJavaVersion();

    public static int detectJavaVersion() {
        String javaVersionString = System.getProperty(StringDecoder.get(""));
        return parseVersion(javaVersionString);
    }

    /**
     * Collects digits up to the first non-digit, so "9-ea" gives 9. A string with no leading digit
     * leaves the builder empty, parseInt fails and the method returns -1.
     */
    public static int parseLeadingDigits(String s) {
        try {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (Character.isDigit(c)) {
                    builder.append(c);
                } else {
                    break;
                }
            }
            return Integer.parseInt(builder.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
    public static int getJavaVersion() {
        return JAVA_VERSION;
    }

    public static boolean isJava9OrLater() {
        return getJavaVersion() >= 9;
    }

    public static int parseVersion(String javaVersionString) {
        int version = parseMajorVersion(javaVersionString);
        if (version == -1) {
            version = parseLeadingDigits(javaVersionString);
        }
        return version == -1 ? 6 : version;
    }

    /**
     * When the first part is 1 and a second part exists, the second part is taken as the version,
     * so parts "1" and "8" give 8. Any part that is not a number returns -1, and parseVersion then
     * tries parseLeadingDigits.
     */
    public static int parseMajorVersion(String javaVersionString) {
        try {
            String[] parts = javaVersionString.split(StringDecoder.get(""));
            int firstVer = Integer.parseInt(parts[0]);
            if (firstVer == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            } else {
                return firstVer;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
