package unnamed;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

import java.util.ArrayList;

/**
 * A pick in the old main map's list of nearby tasks: the map moves to the picked task.
 */
public class RoadAdapterListener implements CategoryListDialog.Listener {
    private final CPMainMapFragment fragment;
    private final ArrayList<NearbyPoi> list;

    public RoadAdapterListener(CPMainMapFragment fragment, ArrayList<NearbyPoi> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemPicked(int position) {
        NearbyPoi poi = list.get(position);
        if (CPMainMapFragment.getAMap(fragment) != null) {
            CPMainMapFragment.getAMap(fragment)
                    .animateCamera(CameraUpdateFactory.newLatLng(new LatLng(poi.latitude, poi.longitude)));
        }
    }
}
