package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** Not downloaded yet: a click stores the city and queues its download. */
public class BeforeDownloadState extends DownloadState {
    public BeforeDownloadState(CityObjBase city) {
        super(city, "0");
    }

    @Override
    public void clickedBtn(int btn) {
        city.needInsert2Sql();
        startDownload();
    }
}
