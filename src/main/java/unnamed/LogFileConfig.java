/*
 * Holds file-logging settings (target directory, writer thread name, buffer size and thread
 * priority) and builds the pair of timestamped log files to write. The constructor routes every
 * argument through its setter. createLogFiles formats the time into a file name, then puts one
 * file in the configured directory and one under the external path joined with
 * CacheConfig.logPath.
 */
package unnamed;

import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogFileConfig {
    public File directory;
    public String threadName = Decryptor.decode("");
    public int bufferSize = 4096;
    public int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;

    static {
        // This runs once, when the class is first initialised, before any instance exists.
        LogHelper.instance.log(Decryptor.decode(""));
    }

    public LogFileConfig(File directory,
                         int level,
                         int maxFiles,
                         int bufferSize,
                         String threadName,
                         long maxBytes,
                         int threadPriority,
                         String tag,
                         long age) {
        Decryptor.decode("");
        setDirectory(directory);
        setLevel(level);
        setMaxFiles(maxFiles);
        setBufferSize(bufferSize);
        setThreadName(threadName);
        setMaxBytes(maxBytes);
        setThreadPriority(threadPriority);
        setTag(tag);
        setAge(age);
    }

    public void setLevel(int level) {
        // Value is not kept.
    }

    public void setMaxFiles(int maxFiles) {
        // Value is not kept.
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setMaxBytes(long maxBytes) {
        // Value is not kept.
    }

    public void setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public void setTag(String tag) {
        // Value is not kept.
    }

    public void setAge(long age) {
        // Value is not kept.
    }

    public void setDirectory(File directory) {this.directory = directory;}

    public void setThreadName(String threadName) {this.threadName = threadName;}

    public File getDirectory() {
        return directory;
    }

    /**
     * A failed mkdirs is ignored: the directory is returned whether or not it now exists, and a
     * null directory stays null.
     */
    public File ensureDirectory() {
        File dir = getDirectory();
        if (dir != null) {
            dir.mkdirs();
        }
        return dir;
    }

    public File[] getLogFiles() {
        return createLogFiles(System.currentTimeMillis());
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    public final String decorateName(String time) {
        return Decryptor.decode("") + time + Decryptor.decode("");
    }

    public final File[] createLogFiles(long timeInMillis) {
        // With a null directory, new File(null, name) yields a relative file consisting of just
        // the name.
        File local = ensureDirectory();
        String timeFragment = formatDate(timeInMillis);
        String name = decorateName(timeFragment);
        try {
            local = new File(local, name);
        } catch (Throwable t) {
            // If building the file throws, the first slot keeps the directory itself rather than a
            // file inside it.
            Logger.error(Decryptor.decode(""), Decryptor.decode(""), t);
        }
        File external = null;
        String path = SdkUtils.getExternalPath();
        // An external file is built only when SdkUtils returns a non-null path; otherwise, or when
        // building it throws, the second slot is null. The returned array always has two slots.
        if (!TextUtils.isEmpty(path) || path != null) {
            try {
                File externalDir = new File(path, CacheConfig.logPath);
                if (!externalDir.exists()) {
                    externalDir.mkdirs();
                }
                external = new File(externalDir, name);
            } catch (Exception e) {
                Logger.error(Decryptor.decode(""), Decryptor.decode(""), e);
            }
        }
        return new File[]{local, external};
    }

    public final String formatDate(long timestamp) {
        Calendar calcDate = Calendar.getInstance();
        calcDate.setTimeInMillis(timestamp);
        // A new formatter is made on each call and uses the default locale and time zone, so no
        // SimpleDateFormat is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(Decryptor.decode(""));
        return sdf.format(calcDate.getTime());
    }
}
