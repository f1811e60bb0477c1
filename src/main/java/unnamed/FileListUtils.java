/*
 * Sorts a list of files in place, newest modification time first.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 文件列表排序
 */
public class FileListUtils {

    /**
     * 按修改时间排序，最新的在前。
     */
    public static void sort(List<File> files) {
        // b is compared before a, which reverses the order. Long.compare avoids the overflow that
        // subtracting the timestamps could cause.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    }
}
