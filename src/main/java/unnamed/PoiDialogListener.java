/*
 * Moves the home map to a nearby POI picked in a category list dialog. The map camera is animated
 * to that POI's coordinates.
 */
package unnamed;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.CPMapFragment;

import java.util.ArrayList;

/**
 * The nearby POI list of the home map: the map moves to the picked POI.
 */
public class PoiDialogListener implements CategoryListDialog.Listener {
    private final CPMapFragment fragment;
    private final ArrayList<NearbyPoi> list;

    public PoiDialogListener(CPMapFragment fragment, ArrayList<NearbyPoi> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemPicked(int position) {
        // The picked position indexes the list given at construction directly, so a position
        // outside that list throws IndexOutOfBoundsException.
        NearbyPoi poi = list.get(position);
        CPMapFragment.getMapController(fragment).getMap()
                .animateCamera(CameraUpdateFactory.newLatLng(new LatLng(poi.latitude, poi.longitude)));
    }
}
