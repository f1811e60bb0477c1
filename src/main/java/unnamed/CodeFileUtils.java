/*
 * Reads a local text file into one string, optionally dropping newline characters, and deletes a
 * file when the path points to a regular file.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 本地代码文件的读取与删除
 */
public class CodeFileUtils {

    /**
     * 读取文件内容；keepLineBreaks 为 true 时保留换行。读不到时返回空串。
     */
    public static String readFile(String path, boolean keepLineBreaks) {
        // Characters are read one at a time. Any read error is logged, and whatever was read
        // before it is still returned.
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            int c;
            while ((c = reader.read()) != -1) {
                // Only '\n' is dropped, so a '\r' from a Windows line ending stays in the text.
                if (keepLineBreaks || c != '\n') {
                    builder.append((char) c);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 删除一个文件，删除成功返回 true。
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Because of the isFile check, a directory or a missing path returns false without trying
        // to delete anything.
        return file.isFile() && file.delete();
    }
}
