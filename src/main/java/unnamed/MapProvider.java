/*
 * Gives access to an AMap instance held by the implementer.
 */
package unnamed;

import com.amap.api.maps.AMap;

public interface MapProvider {
    void setMap(AMap aMap);
    AMap getMap();
}
