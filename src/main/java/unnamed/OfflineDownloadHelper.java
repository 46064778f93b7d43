package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** The bulk buttons of the offline-map download list. */
public class OfflineDownloadHelper {

    /**
     * Type 2 starts every paused or failed download again, type 3 downloads every city with a newer
     * version.
     */
    public static void operateAllCities(int type, Activity activity) {
        for (CityObjBase city : OfflineMapManager.getInstance().getDownloadedCities()) {
            String state = String.valueOf(city.getState());
            if (type == 2 && ("6".equals(state) || "1".equals(state)) || type == 3 && "8".equals(state)) {
                city.clickedBtn(city.getAdcode());
            }
        }
    }
}
