/*
 * Moves the gold map's camera to the mine picked from the popup list. The adapter reports a row
 * position, the mine at that position gives the coordinates, and the map manager's map animates
 * there.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.CPMapActivity;

import java.util.ArrayList;

/**
 * A mine picked in the latest-mines popup becomes the centre of the gold map.
 */
public class MinePopupItemListener implements MinePopupAdapter.OnItemListener {
    private final CPMapActivity activity;
    private final ArrayList<MineInfo> list;

    public MinePopupItemListener(CPMapActivity activity, ArrayList<MineInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItem(int position) {
        // position must lie within the list, or get throws IndexOutOfBoundsException.
        MineInfo mine = list.get(position);
        AMap map = CPMapActivity.accessMapManager(activity).getMap();
        // When the map is not available yet, the camera does not move.
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mine.latitude, mine.longitude)));
        }
    }
}
