/*
 * The download state of one city while its file is transferring. Progress callbacks update the
 * city's size and percent, and each outcome moves the city to another state: decompressing on
 * finish, error on failure or lack of space, stopped on cancel.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** Downloading: shows the progress; a finished file is unzipped, a click pauses. */
public class IngDownloadState extends DownloadState {
    public IngDownloadState(CityObjBase city) {
        super(city, "5");
    }

    @Override
    public void clickedBtn(int btn) {
        // A click on any button, whatever its index, stops the download, as pauseDownload does.
        stopDownload();
    }

    @Override
    public void pauseDownload() {
        stopDownload();
    }

    @Override
    public void onProgress(String url, long read, long count) {
        city.setDownloadZipFileSize(read);
        // A total of zero or less leaves the bar as it was and avoids a division by zero; for
        // example, 512 of 2048 read gives 25.
        if (count > 0) {
            city.setShowProgressBar((int) (read * 100 / count));
        }
        city.updateCityItem(city);
    }

    @Override
    public void onFinish(String fileName) {
        city.dealTheFileByCompelete();
        // The state moves to decompressing before the unzip is requested.
        moveTo(city.DOWNLOAD_STATE_DE_COMPRESS);
        UnzipManager.getInstance().unzip(city);
    }

    @Override
    public void onError(String fileName) {
        moveTo(city.DOWNLOAD_STATE_ERROR);
    }

    @Override
    public void onNotEnoughSpace() {
        moveTo(city.DOWNLOAD_STATE_ERROR);
    }

    @Override
    public void onCancel(String url) {
        moveTo(city.DOWNLOAD_STATE_STOP);
    }
}
