/*
 * Map callback that observes location updates and forwards them to its location marker view,
 * created here as a DefaultMapLocMarkerView. Each update goes through handleMapLocMarker, which
 * swaps in the best known coordinates when they exist and redraws only when the point has moved.
 * registerLocation and unregisterLocation add and remove this observer, and
 * InternalBaseMapAssembler calls them on resume and pause.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.base;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.operator.BaseMapOperatorCallback;
import com.autonavi.mapcontroller.utils.CoordinateUtil;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.IMapLocationMarkerView;

public class InternalBaseMapCallback<T extends BaseMapAssemblerProxy, C extends IBizContext> extends BaseMapOperatorCallback<T, C> implements LocationSourceObserver.ILocationSourceObserver {
    public InternalBaseMapCallback(T mMapContext, C viewContext) {
        super(mMapContext, viewContext);
    }

    @Override
    public IMapLocationMarkerView createLocationMarkerView() {
        return new DefaultMapLocMarkerView();
    }

    public void handleMapLocMarker(AMapLocation aLocation) {
        // Without a marker view the update is dropped.
        if (mViewHolder.getMapLocationMarkerView() == null) {
            return;
        }
        boolean needUpdate = false;
        LocationWrapper lpLastLoc = mViewHolder.getMapLocationMarkerView().getCurLocation();
        // DefaultMapLocMarkerView never returns null here, so with that view the first update is
        // compared against its freshly built wrapper.
        if (lpLastLoc != null) { // 如果上一个点存在，则计算两次点的距离，判断是否需要更新地图上的点图标
            PersonLocation plBestLoc = LocationSourceManager.getInstance().getBestLocation();
            if (null != plBestLoc) {
                // The incoming AMapLocation is changed in place: its latitude and longitude are
                // replaced by the best location's, while its accuracy stays its own.
                aLocation.setLatitude(plBestLoc.mLat);
                aLocation.setLongitude(plBestLoc.mLng);
            }
            LatLng llLastLocation = lpLastLoc.getLatlng();
            LatLng llNewLocation = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            double dDistance = CoordinateUtil.calculateDistance(llLastLocation, llNewLocation);
            // Only a strictly positive distance triggers a redraw, so a zero distance from an
            // unchanged point is skipped.
            if (dDistance != 0 && dDistance > 0) {
                needUpdate = true;
            }
        } else {
            needUpdate = true;
        }
        if (needUpdate) { // 根据位置更新地图上的点图标
            // Longitude is passed before latitude, the same argument order that
            // DefaultMapLocMarkerView uses with LocationWrapper.build.
            mViewHolder.getMapLocationMarkerView().onLocationChanged(getMapContext(),
                    LocationWrapper.build(aLocation.getLongitude(), aLocation.getLatitude(), aLocation.getAccuracy()));
        }
    }

    /**
     * Location timeouts are ignored.
     */
    @Override
    public void onLocationTimeOut() {

    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        handleMapLocMarker(aLocation);
    }

    /**
     * Registration goes through the LocationSourceObserver singleton, so each call to
     * registerLocation must be matched by a call to unregisterLocation.
     */
    public void registerLocation() {
        LocationSourceObserver.getInstance().registorObserver(this);
    }

    public void unregisterLocation() {
        LocationSourceObserver.getInstance().unRegistorObserver(this);
    }
}
