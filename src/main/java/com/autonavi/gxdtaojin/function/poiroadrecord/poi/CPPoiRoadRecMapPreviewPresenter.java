/*
 * Loads the tasks awaiting submission, draws them with the lane marker drawer of a map assembler,
 * and keeps the camera position across view detach and attach. handleMap must run first because it
 * creates the assembler that every lifecycle and proxy method uses. Each attach creates a new data
 * source and starts a load with this presenter as listener, and its callback triggers a redraw.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.mapcontroller.operator.MetaMapCamera;

public class CPPoiRoadRecMapPreviewPresenter extends CPMVPPresent<ICPPoiRoadRecMapPreviewContract.IView> implements ICPPoiRoadRecMapPreviewContract.IPresenter, ICPPoiRoadRecMapPreviewBizContext, ICPPoiRoadMapUploadDataSourceListerner {
    private ICPPoiRoadRecMapPreviewDataSource dataSource;
    private CPPoiRoadRecMarkerMapAssembler mapAssembler;
    private Context context;
    /**
     * Stays true until a saved camera position has been restored once; the map callback can read
     * it through isDefaultZoom.
     */
    private boolean defaultZoom = true;

    /**
     * Set on detach and consumed by the next attach, so at most one pending position exists.
     */
    private CameraPosition savedCameraPosition;

    public CPPoiRoadRecMapPreviewPresenter(Context context){
        this.context = context;
    }

    private void redraw() {
        // Drawing goes through callView with the view rather than straight to the map, so the
        // title is set as part of the same pass.
        callView(view -> showTasks(view));
    }

    private void showTasks(ICPPoiRoadRecMapPreviewContract.IView view) {
        view.setTitle("待提交任务");

        // The cast holds because the assembler below creates a CPPoiRoadLaneMarkerMapDrawer.
        CPPoiRoadLaneMarkerMapDrawer taskMapDrawer = (CPPoiRoadLaneMarkerMapDrawer) mapAssembler.getMapDrawer();
        taskMapDrawer.draw(dataSource.getPoiRoadTaskInfoList());
    }

    @Override
    public void CPPoiRoadMapUploadDataSourceListerner() {
        redraw();
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void handleMap(AMap aMap) {
        // A new assembler is made on each call and gets this presenter as its business context.
        mapAssembler = new CPPoiRoadRecMarkerMapAssembler(this);
        mapAssembler.setMap(aMap);
        mapAssembler.init();
    }

    @Override
    public boolean isDefaultZoom() {
        return defaultZoom;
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
    public void onDetachView() {
        super.onDetachView();
        mapAssembler.onPause();

        // Snapshots the shared map's camera so that returning to this view restores the same area.
        savedCameraPosition = SingleMapFragment.getMap().getCameraPosition();
    }

    @Override
    public void proxyMapGPSView(View view) {
        mapAssembler.getMapCallback().proxyGPSView(view);
    }

    @Override
    public void proxyMapScaleView(View view) {
        mapAssembler.getMapCallback().proxyScaleView(view);
    }

    @Override
    public void proxyMapZoomView(View view) {
        mapAssembler.getMapCallback().proxyZoomSwitchView(view);
    }

    @Override
    public void refreshMap() {
        redraw();
    }

    @Override
    public void refreshMapData() {
        // Before the first attach there is no data source, so a refresh then does nothing.
        if (this.dataSource != null) {
            dataSource.startLoadDataTask(this);
        }
    }

    @Override
    public void onAttachView(@NonNull ICPPoiRoadRecMapPreviewContract.IView view) {
        super.onAttachView(view);
        mapAssembler.onResume();

        // A new source is made on every attach, so each return to the view reloads the task list
        // from scratch.
        dataSource = new CPPoiRoadRecMapDataSourceImpl();
        dataSource.startLoadDataTask(this);

        //恢复上次解绑视图时保存的地图位置
        if(savedCameraPosition != null) {
            MetaMapCamera camera = mapAssembler.getMapCamera();
            camera.move(CameraUpdateFactory.newLatLngZoom(savedCameraPosition.target, savedCameraPosition.zoom), false);
            savedCameraPosition = null; //回退一次后清空，不再使用.
            // After a restore the map no longer counts as at its default zoom, which the callback
            // sees through isDefaultZoom.
            defaultZoom = false;
        }
    }
}
