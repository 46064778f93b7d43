package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** No known state: a click stores the city and queues its download. */
public class NoneDownloadState extends DownloadState {
    public NoneDownloadState(CityObjBase city) {
        super(city, "2");
    }

    @Override
    public void clickedBtn(int btn) {
        city.needInsert2Sql();
        startDownload();
    }
}
