package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** The download or unzip failed: a click queues it again. */
public class ErrorDownloadState extends DownloadState {
    public ErrorDownloadState(CityObjBase city) {
        super(city, "1");
    }

    @Override
    public void clickedBtn(int btn) {
        startDownload();
    }
}
