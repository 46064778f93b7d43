package unnamed;

import com.autonavi.gxdtaojin.model.ModelManagerBase;

import java.util.ArrayList;

/**
 * The nearby POIs the home map offers in its list (request 8036).
 */
public class NearbyPoiResult extends ModelManagerBase {
    public ArrayList<NearbyPoi> list = new ArrayList<>();
}
