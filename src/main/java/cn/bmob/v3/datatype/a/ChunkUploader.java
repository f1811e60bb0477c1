/*
 * Uploads a file to a remote endpoint in three phases over OkHttp. An opening PUT returns an
 * upload id, each 1 MiB chunk is then sent in its own PUT, and a closing PUT finishes the upload.
 * startUpload runs the whole sequence on one background thread and reports the result through a
 * callback wrapped in a Runnable. The instance fields carry state across the phases: uploadId
 * links the requests, chunkStates lets a repeat call with the same id skip chunks already sent,
 * and completedChunks feeds the progress listener. Progress is reported out of chunkCount, which
 * counts the chunks plus the opening and closing requests.
 */
package cn.bmob.v3.datatype.a;

import cn.bmob.v3.exception.BmobException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.Decryptor;

public final class ChunkUploader {

    /**
     * Set in upload from a decoded prefix plus the key; every request in the sequence goes to this
     * address.
     */
    public String url;
    /**
     * Used for the connect, read and write timeouts of the client built in upload, so a change
     * only takes effect on the next upload call.
     */
    public int timeoutSeconds = 20;
    /**
     * Taken from a response header by sendRequest and cleared after the closing request or on two
     * specific error codes; when it is non-null, startNewUpload skips the opening request and
     * resumes with the chunks.
     */
    public String uploadId;
    /**
     * Number of 1 MiB chunks plus two, so the opening and closing requests count as progress
     * steps; a 2.5 MiB file gives ceil(2.5) + 2 = 5.
     */
    public int chunkCount;
    public OkHttpClient client;
    /**
     * Header that carries the date on the opening and closing requests.
     */
    public final String headerName = Decryptor.decode("");
    public String contentType = null;
    public String token = null;
    public String sessionId = null;
    public String key = null;
    public String date = null;
    public String signature = null;
    public File file;
    /**
     * Opened in upload and read by readChunk for every chunk; closed and set to null once all
     * chunks are sent.
     */
    public RandomAccessFile raf;
    public acknowledge progressListener;
    /**
     * Reset to zero at the start of each chunk pass and added to 2 when progress is reported,
     * because the opening request already took steps 1 and 2 is the base offset.
     */
    public volatile int completedChunks;
    /**
     * Size of the chunk pool; each chunk is awaited before the next is submitted, so chunks are
     * still sent one after another.
     */
    public int threadCount = 4;
    /**
     * One entry per chunk: 0 not started, 2 in flight, 1 done, 3 failed; kept across calls while
     * uploadId is set so a retry skips finished chunks.
     */
    public int[] chunkStates;
    /**
     * When false, each request builds a fresh date and signature itself; upload always sets it to
     * true, so on that path the date and signature passed in are used.
     */
    public boolean started;
    /**
     * Single-thread executor, so separate startUpload calls run one at a time in the order they
     * were made.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Formats the current time with a fixed pattern and time zone in the US locale, so the output
     * does not depend on the device's settings.
     */
    public static String formatDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(Decryptor.decode(""), Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone(Decryptor.decode("")));
        return sdf.format(new Date());
    }

    /**
     * Reports exactly once per normal completion: true with null data on success, or false with
     * the exception text when upload throws one of the caught types.
     */
    public final void startUpload(File file, String key, String date, String signature, Map<String, String> headers, final darkness reporter) {
        // Wraps the caller's reporter so that the result is printed and then handed to
        // cn.bmob.v3.http.acknowledge.Code inside a Runnable that calls the reporter.
        darkness mainThreadReporter = new darkness() {
            @Override
            public final void Code(final boolean success, final String responseData) {
                System.out.println(Decryptor.decode("") + responseData + "");
                cn.bmob.v3.http.acknowledge.Code(new Runnable() {
                    public final void run() {
                        reporter.Code(success, responseData);
                    }
                });
            }
        };

        // The extra headers are not passed on to the upload.
        final Map finalHeaders = null;
        executor.execute(new Runnable() {
            public final void run() {
                try {
                    // The upload rethrows these checked exceptions without declaring them.
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    ChunkUploader.this.upload(file, key, date, signature, finalHeaders);
                    mainThreadReporter.Code(true, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    mainThreadReporter.Code(false, e.toString());
                } catch (BmobException e) {
                    e.printStackTrace();
                    mainThreadReporter.Code(false, e.toString());

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    mainThreadReporter.Code(false, e.toString());
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    mainThreadReporter.Code(false, e.toString());
                }
            }
        });
    }

    /**
     * Stores the arguments on the instance, sizes the chunk bookkeeping, opens the file and builds
     * the client, then runs the opening, chunk and closing requests. Returns true once the closing
     * request succeeds, and throws FileNotFoundException if the file cannot be opened.
     */
    public final boolean upload(File file, String key, String date, String signature, Map<String, String> headers) throws BmobException, FileNotFoundException {
        started = true;
        this.file = file;
        this.key = key;
        this.date = date;
        this.signature = signature;
        // For a file of 3,145,729 bytes (one byte over 3 MiB), ceil gives 4 chunks and chunkCount
        // is 6; an empty file gives chunkCount 2 and no chunk requests at all.
        chunkCount = (int) (Math.ceil(file.length() / (1024.0 * 1024.0)) + 2);
        raf = new RandomAccessFile(file, Decryptor.decode(""));
        url = Decryptor.decode("") + key;
        client = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        // Existing states are kept only when they match the new chunk count and an upload id is
        // still held, so a retry of the same file resumes; otherwise a new all-zero array makes
        // every chunk start over.
        if (chunkStates == null || chunkStates.length != chunkCount - 2 || uploadId == null) {
            chunkStates = new int[chunkCount - 2];
        }
        return startNewUpload(headers);
    }

    public final void setProgressListener(acknowledge listener) {
        this.progressListener = listener;
    }

    /**
     * If an upload id is already held, it goes straight to the chunks; otherwise it sends the
     * opening request, whose response supplies the id.
     */
    private boolean startNewUpload(Map<String, String> headers) throws BmobException {
        if (uploadId != null) {
            return uploadChunks();
        }
        Request.Builder begin;
        RequestBody emptyBody = RequestBody.create(null, "");
        if (!this.started) {
            date = formatDate();
            signature = buildSignature(Decryptor.decode(""), this.date, key, null, null, null).trim();
        }
        begin = new Request.Builder()
                .url(url)
                .header(headerName, this.date)
                .header(Decryptor.decode(""), signature)
                .header(Decryptor.decode(""), Decryptor.decode(""))
                .header(Decryptor.decode(""), Decryptor.decode(""));
        String contentType;
        // Guesses the MIME type from the file name's extension using the platform file-name map,
        // and falls back to a decoded default when no type is known.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(file.getPath());
        if (contentTypeFor == null)
            contentTypeFor = Decryptor.decode("");
        contentType = contentTypeFor;
        cn.bmob.v3.util.thing.Code(Decryptor.decode("") + contentType);
        begin.header(Decryptor.decode(""), contentType)
                .header(Decryptor.decode(""), file.length() + "")
                .header(Decryptor.decode(""), Decryptor.decode(""))
                .put(emptyBody);
        // Caller headers are added last, and OkHttp's header() replaces any earlier value with the
        // same name, so these can override the fixed headers above.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet())
                begin.header(entry.getKey(), entry.getValue());
        }
        // Counts as progress step 1; sendRequest also saves the upload id returned by this
        // response.
        sendRequest(begin.build(), 1);
        return uploadChunks();
    }

    /**
     * Sends every chunk, closes the file, sends the closing request, then clears uploadId and
     * chunkStates. Any throwable, including the checked InterruptedException and
     * ExecutionException from a failed chunk, is passed through rethrow unchanged.
     */
    private boolean uploadChunks() {
        try {
            completedChunks = 0;
            ExecutorService chunkExecutor = Executors.newFixedThreadPool(threadCount);
            for (int i = 0; i < chunkCount - 2; i++) {
                final int chunkIndex = i;
                Future<?> future = chunkExecutor.submit(new Runnable() {
                    public final void run() {
                        try {
                            // A chunk finished in an earlier pass only advances the progress count
                            // and sends nothing.
                            if (chunkStates[chunkIndex] == 1) {
                                if (progressListener != null)
                                    progressListener.Code(completedChunks + 2, chunkCount);
                                completedChunks++;
                                return;
                            }
                            // State 2 means a request for this chunk is already under way, so it
                            // is skipped instead of being sent twice.
                            if (chunkStates[chunkIndex] == 2)
                                return;
                            // The chunk is marked in flight before the file is read, so a re-entry
                            // sees it as busy.
                            chunkStates[chunkIndex] = 2;
                            RequestBody fileBody = RequestBody.create(null, readChunk(ChunkUploader.this, chunkIndex));
                            if (!started) {
                                date = formatDate();
                                signature = buildSignature(Decryptor.decode(""), date, key, null, null, null).trim();
                            }

                            Request.Builder upload = new Request.Builder()
                                    .url(url)
                                    .header(Decryptor.decode(""), date)
                                    .header(Decryptor.decode(""), signature)
                                    .header(Decryptor.decode(""), Decryptor.decode(""))
                                    .header(Decryptor.decode(""), uploadId)
                                    .header(Decryptor.decode(""), chunkIndex + "")
                                    .header(Decryptor.decode(""), Decryptor.decode("")).put(fileBody);
                            // executeRequest reports progress and advances the count; the response
                            // is closed at once because only its status is used.
                            executeRequest(upload).close();
                            chunkStates[chunkIndex] = 1;
                        } catch (Exception e) {
                            // State 3 records the failure; the RuntimeException comes back as an
                            // ExecutionException from future.get, which stops the loop and leaves
                            // the later chunks untouched.
                            chunkStates[chunkIndex] = 3;
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                });
                try {
                    // Waiting here before submitting the next task sends chunks strictly in index
                    // order, and the first failure shuts down the pool.
                    future.get();
                } catch (InterruptedException e) {
                    chunkExecutor.shutdown();
                    throw e;
                } catch (ExecutionException e) {
                    chunkExecutor.shutdown();
                    throw e;
                }
            }
            chunkExecutor.shutdown();
            try {
                // Lets any remaining task finish before the shared file is closed below.
                chunkExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (raf != null) {
                raf.close();
                raf = null;
            }
            RequestBody emptyBody = RequestBody.create(null, "");
            if (!this.started) {
                date = formatDate();
                signature = buildSignature(Decryptor.decode(""), this.date, key, null, null, null).trim();
            }
            // The closing request is reported as the last step, chunkCount out of chunkCount.
            sendRequest(new Request.Builder()
                    .url(url)
                    .header(headerName, this.date)
                    .header(Decryptor.decode(""), signature)
                    .header(Decryptor.decode(""), Decryptor.decode(""))
                    .header(Decryptor.decode(""), uploadId)
                    .header(Decryptor.decode(""), Decryptor.decode(""))
                    .put(emptyBody).build(), chunkCount);

            // Clearing both means the next upload opens a new session instead of resuming this
            // one.
            uploadId = null;
            chunkStates = null;
            return true;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs a chunk request. On a non-success status it reads an error-code header, clears uploadId
     * for two specific codes and throws with the response body. On success it reports progress,
     * counts the chunk and returns the still-open response for the caller to close.
     */
    private Response executeRequest(Request.Builder builder) {
        try {
            Response response = client.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                String errorCode = response.header(Decryptor.decode(""), Decryptor.decode(""));
                // If the header value is not numeric, parseInt throws NumberFormatException, which
                // propagates in place of the body message.
                int ec = Integer.parseInt(errorCode);
                // These error codes clear the upload id so the next attempt starts a new upload.
                if (ec == 40011061 || ec == 40011059) {
                    uploadId = null;
                }
                throw new RuntimeException(response.body().string());
            } else if (progressListener != null) {
                progressListener.Code(completedChunks + 2, chunkCount);
            }
            completedChunks++;
            return response;
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Sends an opening or closing request; a non-success status becomes a BmobException with the
     * HTTP code and body. On success it reports the given progress step and stores the upload-id
     * header, which is an empty string when absent.
     */
    private void sendRequest(Request request, int progress) throws BmobException {
        try {
            System.out.println(Decryptor.decode("") + request.toString() + "");
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                throw new BmobException(response.code(), response.body().string());
            } else if (progressListener != null) {
                progressListener.Code(progress, chunkCount);
            }
            // After the closing request, uploadChunks overwrites this value with null.
            uploadId = response.header(Decryptor.decode(""), "");
            response.close();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * Joins the verb, key and date (plus shaMessage when given) with a decoded separator and trims
     * the result. It passes md5 and that message to cn.bmob.v3.http.acknowledge.Code, then builds
     * a decoded prefix, eTag and the bytes rendered by cn.bmob.v3.util.of.Code. Any exception
     * there becomes BmobException 9015, and a null byte result returns null.
     */
    public static String buildSignature(String httpVerb, String date, String key, String eTag, String md5, String shaMessage) throws BmobException {
        StringBuilder message = new StringBuilder();
        String newLine = Decryptor.decode("");
        message.append(httpVerb).append(newLine)
                .append(key).append(newLine)
                .append(date);
        if (shaMessage != null) {
            message.append(newLine)
                    .append(shaMessage);
        }
        String content = message.toString().trim();

        byte[] raw = null;
        try {
            raw = cn.bmob.v3.http.acknowledge.Code(md5, content);
        } catch (Exception e) {
            throw new BmobException(9015, Decryptor.decode(""));
        }

        if (null != raw) {
            return Decryptor.decode("") + eTag + Decryptor.decode("") + cn.bmob.v3.util.of.Code(raw);
        } else {
            return null;
        }
    }


    /**
     * Reads chunk i from the shared file at offset i × 1 MiB; the last chunk is trimmed to the
     * bytes actually read, so in a 2.5 MiB file chunk 2 starts at 2,097,152 and returns 524,288
     * bytes.
     */
    public static byte[] readChunk(ChunkUploader owner, int i) throws IOException {
        int chunkSize = 1024 * 1024;
        byte[] chunk = new byte[chunkSize];
        owner.raf.seek((long) i * chunkSize);
        int length = owner.raf.read(chunk, 0, chunkSize);
        if (length < chunkSize) {
            byte[] newArr = new byte[length];
            System.arraycopy(chunk, 0, newArr, 0, length);
            return newArr;
        }
        return chunk;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
