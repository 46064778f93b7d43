/*
 * Queued state of a city's offline-map download: a button click or a pause stops it, the start
 * callback moves it to downloading and an error callback to the error state.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** Queued: the download's start moves it on, a click pauses it. */
public class WaitingDownloadState extends DownloadState {
    public WaitingDownloadState(CityObjBase city) {
        super(city, "7");
    }

    @Override
    public void clickedBtn(int btn) {
        stopDownload();
    }

    @Override
    public void pauseDownload() {
        stopDownload();
    }

    @Override
    public void onStart(String fileName) {
        moveTo(city.DOWNLOAD_STATE_ING);
    }

    @Override
    public void onError(String fileName) {
        moveTo(city.DOWNLOAD_STATE_ERROR);
    }
}
