/*
 * Tracks the user's map position and, instead of drawing a marker itself, reports each update to a
 * registered callback as a screen point plus an accuracy-circle center and radius.
 * initLocationChanged seeds it from the best known location or a placeholder, asks the callback to
 * add the circle, then runs onLocationChanged. onLocationChanged stores the location that
 * getCurLocation later returns. The callback must be set before initLocationChanged, or
 * onAddAccuracyCircle is never delivered; while no callback is set, updates are stored but not
 * reported.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;
import com.autonavi.mapcontroller.view.IMapLocationMarkerView;

public class IndependentMapLocMarkerView implements IMapLocationMarkerView {

    /**
     * Last location accepted by onLocationChanged; updateLocation does not change it.
     */
    private LocationWrapper currentLocation;

    public interface OnMapLocationCallback {
        /**
         * 更新区域圆参数
         */
        void onAccCircleParamsChange(LatLng latLng, float acr);

        /**
         * 添加区域圆
         */
        void onAddAccuracyCircle();

        /**
         * 定位点屏幕位置变化
         */
        void onLocMarkerPositionChange(Point aScreenPoint);
    }

    @Override
    public void initLocationChanged(IMapAssemblerContext mapContext) {
        PersonLocation lastGpsLocation = LocationSourceManager.getInstance().getBestLocation();
        // With no known location, a placeholder is used: zero accuracy and both coordinates
        // Double.MIN_VALUE, which is the smallest positive double, not the most negative one.
        if (lastGpsLocation == null) {
            lastGpsLocation = new PersonLocation();
            lastGpsLocation.mAcr = 0f;
            lastGpsLocation.mLat = Double.MIN_VALUE;
            lastGpsLocation.mLng = Double.MIN_VALUE;
        }

        if (callback != null) {
            callback.onAddAccuracyCircle();
        }

        // Goes through the normal update path so the first fix is stored and reported like any
        // later one.
        onLocationChanged(mapContext, LocationWrapper.build(lastGpsLocation.mLng, lastGpsLocation.mLat, lastGpsLocation.mAcr));
    }

    @Override
    public void onLocationChanged(IMapAssemblerContext mapContext, LocationWrapper aLocation) {
        // A null location or context is ignored, and the previously stored location is kept.
        if (aLocation != null && mapContext != null) {
            currentLocation = aLocation;

            LatLng position = aLocation.getLatlng();
            if (callback != null) {
                callback.onLocMarkerPositionChange(mapContext.getMapTool().toScreenLocation(position));
                callback.onAccCircleParamsChange(position, currentLocation.getAccuracy());
            }
        }
    }

    @Override
    @NonNull
    public LocationWrapper getCurLocation() {
        // Never returns null; before any accepted update it returns an empty wrapper from build().
        return currentLocation == null ? LocationWrapper.build() : currentLocation;
    }

    private OnMapLocationCallback callback;

    public void setCallback(OnMapLocationCallback aCallback) {
        callback = aCallback;
    }

    @Override
    public void updateLocation(IMapAssemblerContext mapContext, LocationWrapper curLocation) {
        // Only the marker's screen point is re-sent, not the circle parameters, and curLocation is
        // not stored.
        if (callback != null) {
            callback.onLocMarkerPositionChange(mapContext.getMapTool().toScreenLocation(curLocation.getLatlng()));
        }
    }
}
