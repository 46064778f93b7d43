package unnamed;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

/** Told when an offline-map city changes and its row must be redrawn. */
public interface CityUpdateListener {
    void updateCityItemByAdcode(int adcode);

    void updateCityItem(CityObjBase city);
}
