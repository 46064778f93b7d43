package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** Downloaded and unzipped; only a delete leaves this state. */
public class CompletedDownloadState extends DownloadState {
    public CompletedDownloadState(CityObjBase city) {
        super(city, "3");
    }
}
