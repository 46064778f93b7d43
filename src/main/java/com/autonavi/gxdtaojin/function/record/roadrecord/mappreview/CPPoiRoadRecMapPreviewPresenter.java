/*
 * Loads the pending road-record tasks and draws them on the map through a marker assembler.
 * handleMap must be called first, since the proxy, attach, detach and destroy steps all use the
 * assembler it creates. On attach the presenter resumes the assembler, creates a fresh data source
 * and starts a load with itself as listener. It then centres the camera on a valid current
 * location. When the load reports back, the tasks are redrawn, and the presenter also serves as
 * the business context passed to the assembler.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.mapcontroller.LocationWrapper;

public class CPPoiRoadRecMapPreviewPresenter extends CPMVPPresent<ICPPoiRoadRecMapPreviewContract.IView>
    implements ICPPoiRoadRecMapPreviewContract.IPresenter,
        ICPPoiRoadRecMapPreviewBizContext,
    ICPPoiRoadMapUploadDataSourceListerner {

    private ICPPoiRoadRecMapPreviewDataSource dataSource;

    private CPPoiRoadRecMarkerMapAssembler mapAssembler;

    private Context context;

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * Never changed in this class, so isDefaultZoom always reports true.
     */
    private boolean defaultZoom = true;

    public CPPoiRoadRecMapPreviewPresenter(Context mContext) {
        context = mContext;
    }

    private void redrawMap() {
        callView(view -> drawPoiRoads(view));
    }

    private void drawPoiRoads(@NonNull ICPPoiRoadRecMapPreviewContract.IView view) {
        view.setTitle("待提交任务");
        // The assembler's initMapDrawer builds a CPPoiRoadLaneMarkerMapDrawer, which this cast
        // relies on.
        CPPoiRoadLaneMarkerMapDrawer drawer = (CPPoiRoadLaneMarkerMapDrawer)mapAssembler.getMapDrawer();
        drawer.draw(dataSource.getPoiRoadTaskInfoList());
    }

    /**
     * Invoked by the data source through the listener interface; it redraws the map from the data
     * source's task list.
     */
    @Override
    public void CPPoiRoadMapUploadDataSourceListerner() {
        redrawMap();
    }

    @Override
    public void handleMap(AMap map) {
        mapAssembler = new CPPoiRoadRecMarkerMapAssembler(this);
        mapAssembler.setMap(map);
        mapAssembler.init();
    }

    @Override
    public void proxyMapGPSView(View gpsView) {
        mapAssembler.getMapCallback().proxyGPSView(gpsView);
    }

    @Override
    public void proxyMapScaleView(View scaleView) {
        mapAssembler.getMapCallback().proxyScaleView(scaleView);
    }

    @Override
    public void proxyMapZoomView(View zoomView) {
        mapAssembler.getMapCallback().proxyZoomSwitchView(zoomView);
    }

    @Override
    public void refreshMapData() {
        // Null until the view is first attached, so a refresh before then is ignored.
        if (dataSource != null) {
            dataSource.startLoadDataTask(this);
        }
    }

    @Override
    public void refreshMap() {
        redrawMap();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataSource.clearCache();
        mapAssembler.onDestroy();
    }

    @Override
    public void onAttachView(@NonNull ICPPoiRoadRecMapPreviewContract.IView view) {
        super.onAttachView(view);

        mapAssembler.onResume();

        // Each attach creates a new data source and starts a new load, so returning to the screen
        // reloads the tasks.
        dataSource = new CPPoiRoadRecMapDataSourceImpl();
        dataSource.startLoadDataTask(this);
        // 移动到当前位置
        LocationWrapper locationWrapper = mapAssembler.getMapCallback().getCurLocation();
        // The camera moves only for a valid location; otherwise the map keeps its position.
        if (locationWrapper.isValid()) {
            SingleMapFragment.getMap().moveCamera(CameraUpdateFactory.newLatLng(locationWrapper.getLatlng()));
        }
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        mapAssembler.onPause();
    }

    @Override
    public boolean isDefaultZoom() {
        return defaultZoom;
    }
}
