package com.autonavi.mapcontroller.operator;

import android.view.View;

import androidx.annotation.IntDef;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.BaseOverlay;
import unnamed.GeoPoint;
import unnamed.MapConfig;
import unnamed.MapDelegate;
import unnamed.MapHost;
import unnamed.MarkerItem;
import unnamed.MarkerWindowAdapter;
import unnamed.MarkerWrapper;
import unnamed.WidgetHelper;
import unnamed.ZoomSwitchContract;

/**
 * Base for map overlays; subclasses extend it through createDelegate, createAdapter,
 * handleMarkerClick and onCameraMoveEnd.
 */
public class BaseMapOperatorCallback<T extends MapHost, C extends MapConfig> extends BaseOverlay<T> implements ZoomSwitchContract {

    public WidgetHelper widgetHelper;

    public Marker selectedMarker;          // 当前选中的覆盖物

    @IntDef({MoveType.MOVE_TYPE_0, MoveType.MOVE_TYPE_1, MoveType.MOVE_TYPE_2, MoveType.MOVE_TYPE_3})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface CameraMoveTypeDef {
    }

    public interface MoveType {
        int MOVE_TYPE_0 = 0;
        int MOVE_TYPE_1 = 1;
        int MOVE_TYPE_2 = 2;
        int MOVE_TYPE_3 = 3;

    }

    /**
     * What started the current camera move: 1 locate button, 2 zoom buttons, 3 marker click, 0
     * anything else. Reset to 0 after every finished move.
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

    public boolean mapLoaded = false;

    /**
     * 地图是否已加载
     */
    public boolean isMapLoaded() {
        return mapLoaded;
    }

    public BaseMapOperatorCallback(T host, MapConfig config) {
        super(host, config);

        // widgetHelper must exist before setDelegate and the adapter setup, which both use it.
        // createAdapter and createDelegate run here, before subclass fields are initialised.
        widgetHelper = new WidgetHelper();
        widgetHelper.setInfoWindowAdapter(createInfoWindowAdapter());

        setDelegate(createDelegate());
    }

    public void setDelegate(MapDelegate delegate) {
        widgetHelper.setDelegate(delegate);
    }

    /**
     * 子类覆写以提供MapDelegate，扩展地图事件
     */
    public MapDelegate createDelegate() {
        return null;
    }

    @Override
    public void show(View view) {
        setOnZoomListener(view, null);
    }

    @Override
    public void hide(View view) {
        widgetHelper.hideView(view);
        updateScale();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        widgetHelper.getMapLayer().activate(getHost());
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
        widgetHelper.getMapLayer().onCameraChanged(getHost(), getPresenter());
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Buttons and scale are updated first, then the hook sees the click type, then it is reset
        // so the next move not started by a control reports 0.
        updateZoomSwitch(cameraPosition);

        updateScale();

        onCameraMoveEnd(cameraPosition, clickType);
        clickType = 0;
    }

    public void onCameraMoveEnd(CameraPosition cameraPosition, @CameraMoveTypeDef int cameraMoveTypeDef) {
        // 钩子
    }


    /**
     * 绑定缩放控件，点击时缩放地图
     */
    @Override
    public void setOnZoomListener(View zoomSwitchView, final MapZoomSwitchView.OnSwitchClickListener onSwitchClickListener) {
        widgetHelper.setZoomSwitchView(zoomSwitchView);
        widgetHelper.getZoomSwitchView().setOnSwitchClickListener(new MapZoomSwitchView.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int zoomType) {
                // Set before animating so the move's finish callback reports it as a zoom-button
                // move.
                setClickType(BaseMapOperatorCallback.this, MoveType.MOVE_TYPE_2);

                if (onSwitchClickListener != null) {
                    onSwitchClickListener.onSwitchClick(1);
                }

                // 1 zooms in and 2 zooms out; other values move nothing but still set the click
                // type.
                switch (zoomType) {
                    case 2:
                        getHost().getMapController().animateCamera(CameraUpdateFactory.zoomOut(), true);
                        break;
                    case 1:
                        getHost().getMapController().animateCamera(CameraUpdateFactory.zoomIn(), true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void remove(View customLocationView) {
        setOnClickListener2(customLocationView, null);
    }

    @Override
    public void setOnClickListener2(View customLocationView, final View.OnClickListener onClickListener) {
        widgetHelper.setLocateView(customLocationView);
        widgetHelper.getLocateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickType(BaseMapOperatorCallback.this, MoveType.MOVE_TYPE_1);

                GeoPoint center = widgetHelper.getMapLayer().getCenter();
                // The camera only moves when the layer's center is valid.
                if (center.isValid()) {
                    getHost().getMapController().animateCamera(CameraUpdateFactory.changeLatLng(center.toLatLng()), false);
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
        // The adapter builds the whole window, so getInfoContents always returns null.
        return buildInfoWindow(marker);
    }

    @Override
    public final View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        setClickType(BaseMapOperatorCallback.this, MoveType.MOVE_TYPE_3);
        // Kept so a later map click can hide this marker's info window. Null until the first
        // marker click.
        selectedMarker = marker;
        return handleMarkerClick(new MarkerWrapper(marker));
    }

    public boolean handleMarkerClick(MarkerItem markerItem) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    @Override
    public GeoPoint getPresenter() {
        return widgetHelper.getMapLayer().getCenter();
    }

    public final MarkerWindowAdapter createInfoWindowAdapter() {
        // Null when createAdapter is not overridden; then no info window is built.
        MarkerWindowAdapter adapter = createAdapter(getHost(), getConfig());
        if (adapter == null) return null;

        // Forwards info clicks to onInfoWindowClick, so subclasses only override that method.
        adapter.setOnInfoClickListener(new MarkerWindowAdapter.OnInfoClickListener() {
            @Override
            public void onInfoClick(Marker marker) {
                BaseMapOperatorCallback.this.onInfoWindowClick(marker);
            }
        });

        return adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public C getConfig() {
        // Unchecked: holds only if the config given to the constructor is a C. A mismatch shows up
        // as a ClassCastException where the result is assigned.
        return (C) super.getConfig();
    }

    public MarkerWindowAdapter createAdapter(T presenter, MapConfig config) {
        return null;
    }

    /**
     * 更新比例尺控件的比例
     */
    public final void updateScale() {
        // Does nothing until a scale view is bound.
        if (widgetHelper.getScaleView() == null) return;

        widgetHelper.getScaleView().setScale(getHost().getAMap().getScalePerPixel());
    }

    /**
     * 根据缩放等级，修改缩放按钮的可点状态
     */
    public final void updateZoomSwitch(CameraPosition cameraPosition) {

        if (widgetHelper.getZoomSwitchView() == null) return;

        // Exact float comparison: a limit is flagged reached only when the zoom equals it exactly.
        widgetHelper.getZoomSwitchView().setMaxZoomReached(cameraPosition.zoom == getHost().getAMap().getMaxZoomLevel());
        widgetHelper.getZoomSwitchView().setMinZoomReached(cameraPosition.zoom == getHost().getAMap().getMinZoomLevel());
    }

    public final View buildInfoWindow(Marker marker) {

        if (widgetHelper.getInfoWindowAdapter() != null) {
            return widgetHelper.getInfoWindowAdapter().createInfoView(new MarkerWrapper(marker));
        }

        return null;
    }
}
