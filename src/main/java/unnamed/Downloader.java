/*
 * Contract for fetching a URL's info and downloading a URL into a file, both reporting through
 * callbacks.
 */
package unnamed;

import java.io.File;

public interface Downloader {

    void fetchInfo(String url, ResultCallback callback);

    void download(String url, File path, DownloadCallback callback);
}
