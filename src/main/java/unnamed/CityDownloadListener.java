/*
 * Callbacks for one offline-map city, covering the download's start, progress, finish, error and
 * cancel, and then the unzip's start, progress, finish, error, cancel and storage-space shortages.
 */
package unnamed;

/** Download and unzip events of one offline-map city. */
public interface CityDownloadListener {
    void onStart(String fileName);

    /**
     * read and count are the bytes received so far and the total for the file at url.
     */
    void onProgress(String url, long read, long count);

    void onFinish(String fileName);

    void onError(String fileName);

    void onCancel(String url);

    void onUnZipStart();

    void onUnZipNotEnoughSpace();

    void onUnzipError();

    void onUnzipSchedule(long schedule);

    void onUnzipFinish(String fileName);

    void onUnzipCancel();

    int getNetworkRetryTime();

    void onNotEnoughSpace();
}
