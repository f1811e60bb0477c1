/*
 * Receives download progress, then either the saved file or the failure cause.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {

    void progress(int progress);

    void success(File path);

    void failed(Throwable throwable);
}
