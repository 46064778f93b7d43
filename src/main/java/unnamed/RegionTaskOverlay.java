/*
 * Map layer for one region task, drawn on BaseMapHolder's amap. setRegionTask stores the task and
 * queues refresh through ThreadDispatcher2.runSerial; refresh clears the map, then draws the
 * region and building outlines and adds one numbered marker per building. A marker tap checks the
 * task status, then its expiry, then the building's canNotWork flag, showing a toast for the first
 * failing check and otherwise opening RegionWorkActivity.
 */
package unnamed;

import lorvario.task.region.base.ui.map.BaseMapHolder;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;

import lorvario.task.region.detail.model.CPRegionTaskInfo;
import lorvario.task.region.work.view.RegionWorkActivity;

/**
 * Draws a region task on the map: the region outline, its buildings and one numbered marker per building.
 */
public class RegionTaskOverlay extends BaseMapHolder {

    /**
     * Colors are #AARRGGBB or #RRGGBB strings for Color.parseColor; the fills carry a low 1A alpha
     * so the map shows through, while the strokes are opaque.
     */
    public static final String REGION_FILL_COLOR = "#1AFD9800";
    public static final String REGION_STROKE_COLOR = "#FD7D00";

    public static final String BUILDING_FILL_COLOR = "#1A72A0FF";
    public static final String BUILDING_STROKE_COLOR = "#627FFF";
    public static final String BUILDING_DISABLED_FILL_COLOR = "#1AADADAD";
    public static final String BUILDING_DISABLED_STROKE_COLOR = "#ADADAD";

    /**
     * Shared by the region outline and every building outline.
     */
    public static final float STROKE_WIDTH = 5.0F;

    /**
     * Task currently drawn; when null, refresh only clears the map. The click listener reads this
     * field at tap time, so it always sees the latest task.
     */
    public CPRegionTaskInfo regionTask;

    /**
     * Used to start the region work screen when a building marker is tapped.
     */
    public Activity activity;

    public RegionTaskOverlay(MapView mapView, Activity activity) {
        super(mapView);
        this.activity = activity;
    }

    @Override
    public void onInit() {
        enableMyLocation();
    }

    private void refresh() {

        // Clearing first keeps repeated setRegionTask calls from stacking old polygons and
        // markers.
        amap.clear(true);

        if (this.regionTask != null) {
            drawRegionPolygons();
            addBuildingMarkers();
        }
    }

    public final void drawRegionPolygons() {

        // Guard repeated here because this public method can be called without refresh.
        if (this.regionTask == null) return;

        PolygonOptions regionPolygon = new PolygonOptions();
        // area_shape is parsed by CPCoodrsParser into the outline's points; addHoles is called
        // with no holes.
        regionPolygon.addAll(CPCoodrsParser.parse(this.regionTask.area_shape));
        regionPolygon
                .strokeWidth(STROKE_WIDTH)
                .strokeColor(Color.parseColor(REGION_STROKE_COLOR))
                .fillColor(Color.parseColor(REGION_FILL_COLOR))
                .addHoles();
        amap.addPolygon(regionPolygon);

        if (this.regionTask.buildings != null && !this.regionTask.buildings.isEmpty()) {
            for (CPRegionTaskInfo.BuildingInfo building : this.regionTask.buildings) {
                // A building with no coordinate string gets no outline but still gets a marker,
                // since markers use lat and lng.
                if (TextUtils.isEmpty(building.building_coord)) continue;

                PolygonOptions polygon = new PolygonOptions()
                        .addAll(CPCoodrsParser.parse(building.building_coord));
                polygon
                        .strokeWidth(STROKE_WIDTH)
                        // Buildings that cannot be worked on or already have pictures are drawn grey
                        .strokeColor(Color.parseColor((building.canNotWork || building.picCount > 0) ? BUILDING_DISABLED_STROKE_COLOR : BUILDING_STROKE_COLOR))
                        .fillColor(Color.parseColor((building.canNotWork || building.picCount > 0) ? BUILDING_DISABLED_FILL_COLOR : BUILDING_FILL_COLOR))
                        .addHoles();
                amap.addPolygon(polygon);
            }
        }
    }

    public void setRegionTask(CPRegionTaskInfo regionTask) {
        this.regionTask = regionTask;

        // The field is set before the refresh is queued so the serial refresh draws the new task.
        ThreadDispatcher2.runSerial(this::refresh);
    }

    public final void addBuildingMarkers() {

        if (this.regionTask == null || this.regionTask.buildings == null || this.regionTask.buildings.isEmpty()) {
            return;
        }

        // Numbers follow list order and count every building, so the third building is labelled 3
        // even if earlier ones are greyed.
        int index = 1;
        for (CPRegionTaskInfo.BuildingInfo buildingInfo : this.regionTask.buildings) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(buildingInfo.lat, buildingInfo.lng));
            // The grey test, canNotWork or picCount > 0, matches the one used for the building
            // outlines.
            BitmapDescriptor bitmapDescriptor = createMarkerIcon(mapView.getContext(), buildingInfo.canNotWork || (buildingInfo.picCount > 0), String.valueOf(index++));
            markerOptions.icon(bitmapDescriptor);
            Marker marker = amap.addMarker(markerOptions);
            // Attaching the BuildingInfo lets the click listener tell which building was tapped.
            marker.setObject(buildingInfo);
        }

        // The listener is set again on every call to this method.
        amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                CPRegionTaskInfo.BuildingInfo buildingInfo = (CPRegionTaskInfo.BuildingInfo) marker.getObject();

                // Not a valid Marker
                if (buildingInfo == null) return false;

                // Only status 1 lets work start; any other status shows a toast and opens nothing.
                if (regionTask.status != 1) {
                    ToastUtils.show("\u8bf7\u5148\u9886\u53d6\u4efb\u52a1");
                    return false;
                }

                // expire_time is compared in seconds, so the clock is divided by 1000; equal
                // values count as expired, e.g. expire_time 1000 at 1000000 ms.
                if (regionTask.expire_time <= System.currentTimeMillis() / 1000) {
                    ToastUtils.show("\u4efb\u52a1\u5df2\u8fc7\u671f\uff0c\u65e0\u6cd5\u7ee7\u7eed\u4f5c\u4e1a\uff01");
                    return false;
                }

                // Only canNotWork blocks work; a building greyed just because picCount > 0 still
                // opens the work screen.
                if (buildingInfo.canNotWork) {
                    ToastUtils.show("\u4efb\u52a1\u5df2\u5b8c\u6210/\u53cd\u9988\u4e0a\u62a5\uff0c\u4e0d\u53ef\u4ee5\u7ee7\u7eed\u64cd\u4f5c\u4e86");
                } else {
                    RegionWorkActivity.start(activity, regionTask.task_id, buildingInfo.building_id, regionTask.taskType);
                }

                // Every path returns false, so the click is never reported as consumed.
                return false;
            }
        });
    }

    /**
     * The layout's number view is hidden and the label goes on the icon view instead; the two
     * branches differ only in the grey or blue background.
     */
    public BitmapDescriptor createMarkerIcon(Context context, boolean done, String name) {

        View view = LayoutInflater.from(context).inflate(R.layout.point_marker_region_layout, null);
        TextView numTv = view.findViewById(R.id.marker_num_tv);
        TextView iconTv = view.findViewById(R.id.marker_type_icon);

        numTv.setVisibility(View.GONE);
        if (done) {
            iconTv.setBackgroundResource(R.drawable.icon_region_location_grey);
            iconTv.setText(name);
        } else {
            iconTv.setBackgroundResource(R.drawable.icon_region_location_blue_full);
            iconTv.setText(name);
        }

        // fromView renders the inflated view into the marker bitmap.
        return BitmapDescriptorFactory.fromView(view);
    }

    public final void enableMyLocation() {

        amap.setMyLocationEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        amap.setMyLocationStyle(myLocationStyle);
    }

}
