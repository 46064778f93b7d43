/*
 * The unzip stage of a city's offline map download: progress goes onto the city and refreshes its
 * item, success drops the zip data, clears the update flag and moves to completed, and an unzip
 * error or lack of space moves to error.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** Unzipping the downloaded file; done, it is complete and the zip is deleted. */
public class DeCompressDownloadState extends DownloadState {
    public DeCompressDownloadState(CityObjBase city) {
        super(city, "4");
    }

    @Override
    public void onUnzipSchedule(long schedule) {
        city.setUnzipProgress((int) schedule);
        city.updateCityItem(city);
    }

    @Override
    public void onUnzipFinish(String fileName) {
        city.removeZipFileData();
        city.setUpdate(false);
        moveTo(city.DOWNLOAD_STATE_COMPLETED);
    }

    @Override
    public void onUnzipError() {
        moveTo(city.DOWNLOAD_STATE_ERROR);
    }

    @Override
    public void onUnZipNotEnoughSpace() {
        moveTo(city.DOWNLOAD_STATE_ERROR);
    }
}
