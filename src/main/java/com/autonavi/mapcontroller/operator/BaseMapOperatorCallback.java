/*
 * Connects AMap map, camera, marker and location-source callbacks to the widgets kept in a
 * MapViewHolder and to hooks that subclasses override. The constructor fills the holder from
 * overridable factories, and the zoom switch, GPS button and scale view are bound later through
 * the proxy methods. Zoom-switch, GPS and marker clicks each record a move type in clickType.
 * onCameraChangeFinish refreshes the zoom switch and scale, passes clickType to the two-argument
 * hook and then resets it to 0.
 */
package com.autonavi.mapcontroller.operator;

import android.view.View;

import androidx.annotation.IntDef;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.drawables.MCMarker;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.IInfoWindowView;
import com.autonavi.mapcontroller.view.IMapLocationMarkerView;
import com.autonavi.mapcontroller.view.MapViewHolder;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base for map callbacks; subclasses extend it through createLocationMarkerView,
 * createInfoWindowView, onMarkerClick(IMarker) and onCameraChangeFinish(CameraPosition, int).
 */
public class BaseMapOperatorCallback<T extends BaseMapAssemblerProxy, C extends IBizContext> extends MapOperatorInitializer<T> implements IMapOperatorCallback {

    /**
     * Created in the constructor before either factory method runs.
     */
    public MapViewHolder mViewHolder;

    /**
     * Assigned on each marker click and never cleared here, so onMapClick hides the window of the
     * last clicked marker.
     */
    public Marker selectedMarker;          // 当前选中的覆盖物

    @IntDef({MoveType.MOVE_TYPE_0, MoveType.MOVE_TYPE_1, MoveType.MOVE_TYPE_2, MoveType.MOVE_TYPE_3})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface CameraMoveTypeDef {
    }

    /**
     * 0 is the default and the value after each camera-change finish, 1 is set by the GPS button,
     * 2 by the zoom switch and 3 by a marker click.
     */
    public interface MoveType {
        int MOVE_TYPE_0 = 0;
        int MOVE_TYPE_1 = 1;
        int MOVE_TYPE_2 = 2;
        int MOVE_TYPE_3 = 3;

    }

    /**
     * Keeps its value until the next onCameraChangeFinish, so after a marker click that moves
     * nothing, the next camera move is still reported as MOVE_TYPE_3.
     */
    @CameraMoveTypeDef
    public int clickType = 0;

    /**
     * 设置地图点击类型
     */
    public static int setClickType(BaseMapOperatorCallback baseMapOperatorCallback, @CameraMoveTypeDef int clickType) {
        baseMapOperatorCallback.clickType = clickType;
        return clickType;
    }

    /**
     * Set true by onMapLoaded and never reset in this class.
     */
    public boolean mapLoaded = false;

    /**
     * 地图是否已加载
     */
    public boolean isMapLoaded() {
        return mapLoaded;
    }

    public BaseMapOperatorCallback(T mapContext, IBizContext bizContext) {
        super(mapContext, bizContext);

        // mViewHolder must exist before the marker view and the info window setup, which both use
        // it. createInfoWindowView and createLocationMarkerView run here, before subclass fields
        // are initialised.
        mViewHolder = new MapViewHolder();
        mViewHolder.setInfoWindowView(createInfoWindowAdapter());

        setMapLocationMarkerView(createLocationMarkerView());
    }

    public void setMapLocationMarkerView(IMapLocationMarkerView markerView) {
        mViewHolder.setMapLocationMarkerView(markerView);
    }

    /**
     * 子类覆写以提供定位点视图
     */
    public IMapLocationMarkerView createLocationMarkerView() {
        return null;
    }

    @Override
    public void proxyZoomSwitchView(View view) {
        proxyZoomSwitchView(view, null);
    }

    @Override
    public void proxyScaleView(View view) {
        mViewHolder.setMapScaleView(view);
        updateScale();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Needs a location marker view, from createLocationMarkerView or setMapLocationMarkerView,
        // before the map activates the location source; onCameraChange and getCurLocation need it
        // too.
        mViewHolder.getMapLocationMarkerView().initLocationChanged(getMapContext());
    }

    @Override
    public void deactivate() {
        //钩子
    }

    @Override
    public void onMapLoaded() {
        mapLoaded = true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        mViewHolder.getMapLocationMarkerView().updateLocation(getMapContext(), getCurLocation());
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Widgets are refreshed first and the hook then gets the recorded type; the reset
        // afterwards makes a later move with no recorded action report MOVE_TYPE_0.
        updateZoomSwitch(cameraPosition);

        updateScale();

        onCameraChangeFinish(cameraPosition, clickType);
        clickType = 0;
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition, @CameraMoveTypeDef int cameraMoveTypeDef) {
        // 钩子
    }


    /**
     * 绑定缩放控件，点击时缩放地图
     */
    @Override
    public void proxyZoomSwitchView(View zoomSwitchView, final MapZoomSwitchView.OnSwitchClickListener onSwitchClickListener) {
        mViewHolder.setMapZoomSwitchView(zoomSwitchView);
        mViewHolder.getMapZoomSwitchView().setOnSwitchClickListener(new MapZoomSwitchView.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int zoomType) {
                // Recorded before the caller's listener and the camera move, so the resulting
                // onCameraChangeFinish reports MOVE_TYPE_2.
                setClickType(BaseMapOperatorCallback.this, MoveType.MOVE_TYPE_2);

                if (onSwitchClickListener != null) {
                    onSwitchClickListener.onSwitchClick(zoomType);
                }

                switch (zoomType) {
                    case MapZoomSwitchView.ZOOM_OUT:
                        // Both zoom steps animate; any other zoomType leaves the camera alone but
                        // still records MOVE_TYPE_2.
                        getMapContext().getMapCamera().move(CameraUpdateFactory.zoomOut(), true);
                        break;
                    case MapZoomSwitchView.ZOOM_IN:
                        getMapContext().getMapCamera().move(CameraUpdateFactory.zoomIn(), true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void proxyGPSView(View customLocationView) {
        proxyGPSView(customLocationView, null);
    }

    @Override
    public void proxyGPSView(View customLocationView, final View.OnClickListener onClickListener) {
        mViewHolder.setMapGPSView(customLocationView);
        mViewHolder.getMapGPSView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded even when the location is invalid and the camera stays put.
                setClickType(BaseMapOperatorCallback.this, MoveType.MOVE_TYPE_1);

                LocationWrapper center = getCurLocation();
                // The camera only moves when the current location is valid.
                if (center.isValid()) {
                    // Recentres without animation and keeps the current zoom.
                    getMapContext().getMapCamera().move(CameraUpdateFactory.changeLatLng(center.getLatlng()), false);
                }
            }
        });
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public final View getInfoWindow(Marker marker) {
        // The window always comes from the holder's IInfoWindowView; getInfoContents is fixed to
        // null, and both are final.
        return buildInfoWindow(marker);
    }

    @Override
    public final View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Records MOVE_TYPE_3 and remembers the marker before the subclass hook runs with it
        // wrapped as MCMarker; the hook's result goes back to the map.
        setClickType(BaseMapOperatorCallback.this, MoveType.MOVE_TYPE_3);
        selectedMarker = marker;
        return onMarkerClick(new MCMarker(marker));
    }

    public boolean onMarkerClick(IMarker marker) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Does nothing until a marker has been clicked.
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    @Override
    public LocationWrapper getCurLocation() {
        return mViewHolder.getMapLocationMarkerView().getCurLocation();
    }

    public final IInfoWindowView createInfoWindowAdapter() {
        // Null when createInfoWindowView is not overridden; then no info window is built.
        IInfoWindowView adapter = createInfoWindowView(getMapContext(), getBizContext());
        if (adapter == null) return null;

        // Item clicks inside the window are routed to onInfoWindowClick, so subclasses handle both
        // through that one method.
        adapter.setOnInfoWindowItemClickListener(new IInfoWindowView.OnInfoWindowItemClickListener() {
            @Override
            public void onInfoWindowItemClick(Marker marker) {
                BaseMapOperatorCallback.this.onInfoWindowClick(marker);
            }
        });

        return adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public C getBizContext() {
        // Unchecked: holds only if the context given to the constructor is a C. A mismatch shows
        // up as a ClassCastException where the result is assigned.
        return (C) super.getBizContext();
    }

    public IInfoWindowView createInfoWindowView(T mapContext, IBizContext viewContext) {
        return null;
    }

    /**
     * 更新比例尺控件的比例
     */
    public final void updateScale() {
        // Skipped until proxyScaleView has bound a scale view.
        if (mViewHolder.getMapScaleView() == null) return;

        mViewHolder.getMapScaleView().setScale(getMapContext().getMapCamera().getMap().getScalePerPixel());
    }

    /**
     * 根据缩放等级，修改缩放按钮的可点状态
     */
    public final void updateZoomSwitch(CameraPosition cameraPosition) {

        if (mViewHolder.getMapZoomSwitchView() == null) return;

        // Exact float comparison: with a max level of 19, a zoom of 19.0 sets max reached, while
        // 18.9 sets neither flag unless it equals the min.
        mViewHolder.getMapZoomSwitchView().setMaxZoomReached(cameraPosition.zoom == getMapContext().getMapCamera().getMap().getMaxZoomLevel());
        mViewHolder.getMapZoomSwitchView().setMinZoomReached(cameraPosition.zoom == getMapContext().getMapCamera().getMap().getMinZoomLevel());
    }

    public final View buildInfoWindow(Marker marker) {

        // No IInfoWindowView is set when createInfoWindowView is not overridden.
        if (mViewHolder.getInfoWindowView() != null) {
            return mViewHolder.getInfoWindowView().getWindowView(new MCMarker(marker));
        }

        return null;
    }
}
