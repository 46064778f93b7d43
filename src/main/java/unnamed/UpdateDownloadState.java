package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** A newer version is out: a click downloads it. */
public class UpdateDownloadState extends DownloadState {
    public UpdateDownloadState(CityObjBase city) {
        super(city, "8");
    }

    @Override
    public void clickedBtn(int btn) {
        startDownload();
    }
}
