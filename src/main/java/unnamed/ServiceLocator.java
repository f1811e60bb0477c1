/*
 * Process-wide holder, created when the class loads, that hands out one FileDownloader as the
 * Downloader service.
 */
package unnamed;

public class ServiceLocator {
    public static ServiceLocator instance = new ServiceLocator();
    public Downloader service = new FileDownloader();

    public static ServiceLocator getInstance() {
        return instance;
    }


    public Downloader getService() {
        return service;
    }

}
