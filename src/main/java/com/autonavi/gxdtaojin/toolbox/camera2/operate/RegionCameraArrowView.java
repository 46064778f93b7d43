/*
 * Shows this layout, with the arrow turned to the device heading, only while that heading points
 * away from the nearest point on a POI's building outline, and hides it otherwise. setPoiOrderId
 * loads the POI on a serial background thread and builds the outline as a line string. Orientation
 * events arrive only while the view is attached, must pass an angle filter, and are handled on the
 * UI thread using the best known location. The geometry factory and outline must be set first;
 * until then each event returns early.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.operate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.map.MapUtils;
import com.taobao.tao.log.TLog;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;

import java.util.List;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

import unnamed.AngleFilter;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import unnamed.GeoUtils2;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.OrientationHelper;
import unnamed.SavedState;
import unnamed.ThreadDispatcher2;
import com.vividsolutions.jts.io.WKTReader;

public class RegionCameraArrowView extends ConstraintLayout implements OrientationHelper.OrientationListener {

    public static final String TAG = "RegionCameraArrowView";
    /**
     * Half-width in degrees of the cone around the bearing in which the view is hidden.
     */
    public static final int ANGLE_LIMIT = 90;
    public CircleProgressView progressView;
    public ImageView arrowView;
    public AngleFilter filter = new AngleFilter();
    public String poiOrderId;
    public RegionSinglePoi poi;
    public LineString line;
    public GeometryFactory geometryFactory;
    /**
     * Last heading at which the arrow was shown; stays -1 until the first time it is shown.
     */
    public int lastAngle = -1;
    public LocationInfo location;
    public Point currentPoint;
    public Point nearestPoint;
    public double bearing;
    public boolean inPolygon;

    public void restoreState(SavedState bundle) {

    }

    public RegionCameraArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_region_camera_arrow, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerSensor();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterSensor();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void initViews() {
        progressView = findViewById(R.id.bg_circle_progress_view);
        arrowView = findViewById(R.id.iv_arrow);
    }

    public void setPoiOrderId(String poiOrderID) {
        this.poiOrderId = poiOrderID;
        // The factory is created on the caller's thread before loading starts, so events can build
        // points while loading runs; they then log and return because line is still null.
        geometryFactory = new GeometryFactory();
        ThreadDispatcher2.runSerial(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the UI thread; poi and line are written here and read later by the
                    // posted orientation handler.
                    poi = RegionDatabase.getInstance().getSinglePoiDao()
                            .querySinglePoiWithOrderID(poiOrderId);
                    List<LatLng> sliceList = CPCoodrsParser.parse(poi.getBuilding_coord());
                    Coordinate coordinates[] = new Coordinate[sliceList.size()];
                    for (int i = 0; i < sliceList.size(); i++) {
                        coordinates[i] = new Coordinate(sliceList.get(i).longitude, sliceList.get(i).latitude);
                    }
                    line = geometryFactory.createLineString(coordinates);
                    TLog.logv(TAG, "setPoiOrderId",
                            "line is null:" + (line == null));
                } catch (Exception e) {
                    // Any failure, including a POI that cannot be found, is only logged and leaves
                    // line as it was.
                    Log.e(TAG, "setPoiOrderId: failed to load region outline", e);
                }
            }
        });
    }

    public final void registerSensor() {
        // Starts the shared orientation helper before subscribing; unregisterSensor stops it
        // before unsubscribing.
        OrientationHelper.getInstance(getContext()).start();
        OrientationHelper.getInstance(getContext()).addListener(this);
    }

    public final void unregisterSensor() {
        OrientationHelper.getInstance(getContext()).stop();
        OrientationHelper.getInstance(getContext()).removeListener(this);
    }

    @Override
    public void onOrientationChanged(int ret, int i, int j, float[] rotationMatrix, boolean isLowAccurcy, MidOrientationCalculator.DeviceOrientation deviceOrientation) {
        // ret is treated as the heading in degrees, used both for the arrow rotation and for the
        // comparison with the bearing.
        if (!filter.isAccepted(ret)) return;
        if (arrowView == null) {
            return;
        }
        arrowView.post(new Runnable() {
            @Override
            public void run() {
                location = LocationSourceManager.getInstance().getBestLocation();
                if (location != null && geometryFactory != null) {
                    currentPoint = geometryFactory.createPoint(new Coordinate(location.longitude, location.latitude));
                    if (currentPoint == null || line == null) {
                        TLog.logv(TAG, "onDirValueChanged",
                                "currentPoint is null:" + (currentPoint == null) +
                                        ",line is null:" + (line == null));
                        return;
                    }
                    nearestPoint = GeoUtils2.nearestPointOnLine(currentPoint, line);
                    if (nearestPoint == null) return;
                    bearing = MapUtils.bearing(location.longitude, location.latitude, nearestPoint.getX(), nearestPoint.getY());
                    Polygon polygon;
                    WKTReader wktReader;
                    try {
                        wktReader = new WKTReader();
                        // The replacements turn the comma inside each coordinate pair into a space
                        // and the semicolon separators into the commas WKT puts between points.
                        polygon = (Polygon)wktReader.read("POLYGON ((" + poi.getBuilding_coord().replaceAll(",", " ").replaceAll(";", ",") + "))");
                        inPolygon = polygon.contains(currentPoint);
                        if(inPolygon){
                            // Inside the polygon the bearing is reversed, e.g. 30 becomes 210 and
                            // 270 becomes 90.
                            bearing = (bearing + 180) % 360;
                        }
                        // Adding 360 before the modulo keeps the difference non-negative, e.g.
                        // heading 5 with bearing 350 gives 15, and heading 200 with bearing 10
                        // gives 190.
                        float diff = ((float) (ret - bearing) + 360) % 360;
                        // 朝向与方位夹角在90°到270°之间时显示箭头
                        if (!(diff < ANGLE_LIMIT) && !(diff > 360 - ANGLE_LIMIT)) {
                            // With ANGLE_LIMIT at 90, a difference of 190 shows the view while 15
                            // hides it; exactly 90 or 270 also counts as shown.
                            setVisibility(VISIBLE);
                            arrowView.setRotation(ret);
                            lastAngle = ret;
                        } else {
                            setVisibility(GONE);
                        }
                    } catch (ParseException e) {
                        // A malformed outline string only prints the trace and leaves the
                        // visibility unchanged for this event.
                        e.printStackTrace();
                    }

                }
            }
        });

    }
}
