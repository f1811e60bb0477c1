/*
 * Formats a file's length as text with two decimals, in the largest unit from B to GB for which
 * the value stays at 1 or more.
 */
package unnamed;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of a file, as text.
 */
public class FileSizeUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /** The size of the file at the path, in the largest unit that keeps it at 1 or more. */
    public static String getPathSize(String path) {
        long size = new File(path).length();
        int unit = 1;
        // The loop stops at GB. For example, 500 bytes stays at unit 1 and gives "500.00B", while
        // 2048 bytes moves to unit 2 and gives "2.00KB".
        while (unit < UNITS.length && size >= Math.pow(1024, unit)) {
            unit++;
        }
        return formatSizeInUnit(size, unit) + UNITS[unit - 1];
    }

    /** The size in bytes as a number of the unit: 1 B, 2 KB, 3 MB, 4 GB. */
    public static String formatSizeInUnit(long size, int unit) {
        // unit is 1-based, so the divisor is 1024^(unit-1). For unit 3 (MB), that is 1024².
        return new DecimalFormat("0.00").format(size / Math.pow(1024, unit - 1));
    }
}
