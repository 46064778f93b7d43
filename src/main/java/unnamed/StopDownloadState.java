package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** Paused: a click queues the download again. */
public class StopDownloadState extends DownloadState {
    public StopDownloadState(CityObjBase city) {
        super(city, "6");
    }

    @Override
    public void clickedBtn(int btn) {
        startDownload();
    }
}
