/*
 * Shows a list of MapMarkBundle points as markers on the map held by BaseMapHolder, and turns on
 * the my-location layer when the map initializes. drawPois stores the list in markers and queues
 * drawMarkers through ThreadDispatcher. drawMarkers rebuilds every marker from a snapshot of that
 * field, choosing icons from status codes. Each created marker carries its bundle as its attached
 * object, so a tapped marker can be traced back to its data. getAllMarkerPosition reads the same
 * field to list the coordinates.
 */
package lorvario.task.community.pkg.work.view.map;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lorvario.task.community.R;
import lorvario.task.community.base.ui.map.BaseMapHolder;
import lorvario.task.community.pkg.work.view.viewBundle.MapMarkBundle;

public class MapDrawer extends BaseMapHolder {

    /**
     * Replaced as a whole by drawPois, never edited in place; readers copy the reference first so
     * a later replacement cannot change the list they are iterating.
     */
    private List<MapMarkBundle> markers;

    public MapDrawer(MapView mapView) {
        super(mapView);
    }


    /**
     * Called from onInit so the location layer is ready once the map initializes; amap is the map
     * object inherited from BaseMapHolder.
     */
    private void setupLocationStyle() {
        amap.setMyLocationEnabled(true);

        MyLocationStyle locationStyle = new MyLocationStyle();

        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        locationStyle.strokeColor(Color.parseColor("#200091FF"));
        locationStyle.radiusFillColor(Color.parseColor("#150091FF"));

        amap.setMyLocationStyle(locationStyle);
    }

    private void drawMarkers() {
        ArrayList<MarkerOptions> markerList = new ArrayList<>();
        // Snapshot of the list. If drawPois swaps in a new list mid-loop, the identity check below
        // ends this run, and the run queued by that newer call draws instead.
        List<MapMarkBundle> shadow = markers;
        for (MapMarkBundle item : shadow) {
            // 用于记录状态变化需要重新开始执行
            if(shadow != markers) return;

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(item.latLng);

            //判断是否是主点
            if (item.isShowPoint) {
                // 主点的markicon样式
                switch (item.mainPointStatus) {
                    case 0:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_undo));
                        break;
                    case 1:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_done));
                        break;
                    case 2:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_error));
                        break;
                    // Unknown main-point status codes fall back to the same icon as status 0.
                    default:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_undo));
                }

            } else {
                //非主点的markicon样式
                switch (item.submitState) {
                    case 0:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                        break;
                    case 1:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_green));
                        break;
                    case 2:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_red));
                        break;
                    default:
                        // Unknown submit states fall back to the state-0 icon. After the switch
                        // the icon is rotated by 360 minus shootOrientation, so an orientation of
                        // 90 becomes 270.
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                }

                //设置旋转角度
                markerOptions.rotateAngle((float) (360.0 - item.shootOrientation));
            }
            markerList.add(markerOptions);
        }
        // The true argument keeps the my-location layer while removing the old markers, so each
        // draw replaces the previous markers instead of stacking on them.
        amap.clear(true);
        // Passing false leaves the camera where it is instead of moving it to the new markers.
        List<Marker> markerS = amap.addMarkers(markerList, false);

        if(markerS == null) return;
        for(int i = 0;i < markerS.size(); i++) {
            // Pairs markers and bundles by index. markerList was built in shadow's order and
            // covers all of shadow, because an aborted loop returns before reaching this point, so
            // marker i belongs to bundle i.
            markerS.get(i).setObject(shadow.get(i));
        }
    }

    public void drawPois(List<MapMarkBundle> pois) {
        markers = pois;
        // Only the field is set here; the map changes when the queued task runs.
        ThreadDispatcher.serialQueue(this::drawMarkers);
    }

    @NonNull
    public List<LatLng> getAllMarkerPosition() {
        // markers is set only by drawPois, so this needs a prior drawPois call; each call returns
        // a new list.
        List<MapMarkBundle> shadow = markers;
        List<LatLng> points = new LinkedList<>();
        for(MapMarkBundle item : shadow) {
            points.add(item.latLng);
        }
        return points;
    }

    @Override
    public void onInit() {
        setupLocationStyle();
    }
}
