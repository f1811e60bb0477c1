/*
 * Downloads a URL to a file, or fetches a URL's body as text, through OkHttp's asynchronous calls,
 * and reports progress, success and failure through callbacks posted on a Handler. The Handler is
 * built without a Looper argument, so it binds to the constructing thread's Looper, which that
 * thread must have, and every callback runs there. One static client with a 15-second connect
 * timeout serves all instances.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader implements Downloader {
    public static OkHttpClient httpClient;

    public final DownloadHandler handler;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    public FileDownloader() {
        handler = new DownloadHandler(this);
    }

    /**
     * Holds its downloader only through a WeakReference, so queued messages do not keep it
     * reachable.
     */
    public static class DownloadHandler extends Handler {
        public final WeakReference<FileDownloader> downloaderRef;

        public DownloadHandler(FileDownloader downloader) {
            downloaderRef = new WeakReference<>(downloader);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FileDownloader downloader = downloaderRef.get();
        }
    }

    @Override
    public void download(String url, final File file, final DownloadCallback callback) {
        // Missing parent directories are created so the FileOutputStream below can open the file.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        Request request;
        // An invalid URL makes Request.Builder throw IllegalArgumentException, which is posted as
        // a failure instead of thrown to the caller.
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            handler.post(() -> callback.failed(e));
            return;
        }
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.failed(e));
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[8192];
                int len = 0;
                FileOutputStream fos = null;
                final long contentLength = response.body().contentLength();
                long downloadSize = 0;
                try {
                    is = response.body().byteStream();
                    // A non-2xx response becomes an IOException before the file is opened, so it
                    // takes the same failure path as read errors.
                    if (!response.isSuccessful()) {
                        throw new IOException(response.toString());
                    }
                    fos = new FileOutputStream(file);
                    // Progress is posted after every chunk as a percentage of contentLength: 4096
                    // of 8192 bytes gives 50.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        fos.flush();

                        downloadSize += len;
                        final long finalProgress = downloadSize;
                        handler.post(()
                                -> callback.progress((int) ((finalProgress * 1.0f / contentLength) * 100)));
                    }
                    // Opens read, write and execute to all users; a failure here is only printed
                    // and success is still posted.
                    try {
                        file.setExecutable(true, false);
                        file.setReadable(true, false);
                        file.setWritable(true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.post(() -> callback.success(file));
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed(e);
                        }
                    });
                } finally {
                    // Streams are closed after the callback is posted; a close error is thrown out
                    // of onResponse.
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    @Override
    public void fetchInfo(String url, final ResultCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            handler.post(() -> callback.failed(e));
            return;
        }
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.failed(e));
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The whole body is read into a string before the status check, and it reaches
                // onSuccess only for a successful response.
                final String info = response.body().string();
                if (!response.isSuccessful()) {
                    handler.post(() -> callback.failed(new IOException(response.toString())));
                    return;
                }
                handler.post(() -> callback.onSuccess(info));
            }
        });
    }

}
