package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/**
 * One download state of an offline-map city. The city forwards its button and download events to
 * its current state, which moves the city on to the next one. toString is the stored status value.
 */
public abstract class DownloadState {
    protected final CityObjBase city;
    private final String value;

    protected DownloadState(CityObjBase city, String value) {
        this.city = city;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /** Sets the next state, stores it and redraws the city's row. */
    protected void moveTo(DownloadState next) {
        city.setState(next);
        city.needUpdate2Sql();
        city.updateCityItem(city);
    }

    protected void startDownload() {
        moveTo(city.DOWNLOAD_STATE_WATTING);
        city.requestDownloadTask();
    }

    protected void stopDownload() {
        city.needStopOneDownloadTask();
        moveTo(city.DOWNLOAD_STATE_STOP);
    }

    public void clickedBtn(int btn) {
    }

    public void pauseDownload() {
    }

    /** Drops the map in any state: stops its task, deletes its files and its record. */
    public void cancleOrDeleteMap(int adcode) {
        city.needStopOneDownloadTask();
        city.removeZipFileData();
        city.needRemove2Sql();
        city.needClearDownloadPath();
        city.setShowProgressBar(-1);
        city.setUpdate(false);
        city.setState(city.DOWNLOAD_STATE_BEFORE);
        city.updateCityItem(city);
    }

    public void onStart(String fileName) {
    }

    public void onProgress(String url, long read, long count) {
    }

    public void onFinish(String fileName) {
    }

    public void onError(String fileName) {
    }

    public void onCancel(String url) {
    }

    public void onNotEnoughSpace() {
    }

    public void onUnZipStart() {
    }

    public void onUnZipNotEnoughSpace() {
    }

    public void onUnzipError() {
    }

    public void onUnzipSchedule(long schedule) {
    }

    public void onUnzipFinish(String fileName) {
    }

    public void onUnzipCancel() {
    }
}
