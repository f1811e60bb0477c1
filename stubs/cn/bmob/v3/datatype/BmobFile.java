/*
 * Stand-in for the Bmob SDK (cn.bmob.v3), whose hosted backend is not served here.
 * BmobFile: upload copies the file into Bmob.getFilesDir() on this machine and gives it a
 * file:// URL; uploadBatch does so for several files. Callbacks come on the main looper.
 */
package cn.bmob.v3.datatype;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BmobFile {

    private final File file;
    private String url;

    public BmobFile(File file) {
        this.file = file;
    }

    public String getFileUrl() {
        return url;
    }

    public void upload(UploadFileListener listener) {
        // The copy is written on the calling thread before upload returns, and only the done
        // callback is posted. The SDK's upload runs off the calling thread, since Android allows
        // no network work on the main thread.
        BmobException e = copy();
        post(() -> listener.done(e));
    }

    public void uploadblock(UploadFileListener listener) {
        upload(listener);
    }

    public static void uploadBatch(String[] paths, UploadBatchListener listener) {
        List<BmobFile> files = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            BmobFile file = new BmobFile(paths[i] == null ? null : new File(paths[i]));
            BmobException e = file.copy();
            if (e != null) {
                post(() -> listener.onError(e.getErrorCode(), e.getMessage()));
                return;
            }
            files.add(file);
            urls.add(file.url);
            int index = i + 1;
            post(() -> listener.onProgress(index, 100, paths.length, 100 * index / paths.length));
        }
        post(() -> listener.onSuccess(files, urls));
    }

    private BmobException copy() {
        if (file == null || !file.isFile()) {
            return new BmobException(9015, "file not found: " + file);
        }
        File copy = new File(Bmob.getFilesDir(), UUID.randomUUID().toString().substring(0, 8) + "_" + file.getName());
        try {
            Files.copy(file.toPath(), copy.toPath());
        } catch (IOException e) {
            return new BmobException(9015, e.toString());
        }
        url = "file://" + copy.getAbsolutePath();
        return null;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
