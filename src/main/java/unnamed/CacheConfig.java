/*
 * Static settings for logging and caching: log levels, size, age and count limits, and path
 * strings. logPath is computed in the static initializer from StoragePaths.storageDirectory.
 */
package unnamed;

import java.io.File;

public class CacheConfig {
    public static int fileLogLevel = 60;
    public static int defaultLogLevel = 60;
    public static String rootName = Decryptor.decode("");
    public static String logDirectory = Decryptor.decode("") + File.separator
            + Decryptor.decode("") + File.separator + Decryptor.decode("") + File.separator
            + Decryptor.decode("") + File.separator + Decryptor.decode("") + File.separator;
    public static String emptyLabel = Decryptor.decode("");
    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    public static long maxCacheBytes = 8 * 1024 * 1024;
    public static int retentionDays = 24;
    // Seven days in milliseconds.
    public static long retentionMillis = 604800000L;
    public static int bufferLimit = 1024;
    public static int writeBufferSize = 256 * 1024;
    public static int maxEntries = 10000;
    public static String logPath;

    static {
        Decryptor.decode("");
        Decryptor.decode("");
        Decryptor.decode("");
        // This runs after the field initializers above, and reading StoragePaths here first
        // triggers that class's initialization.
        logPath = StoragePaths.storageDirectory + File.separator + Decryptor.decode("");
    }

}
