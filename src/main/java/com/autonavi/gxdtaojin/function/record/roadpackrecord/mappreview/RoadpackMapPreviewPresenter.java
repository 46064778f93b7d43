/*
 * Shows the locally stored road-package tasks as clickable purple markers on the shared map, and
 * lets a filter window narrow them to all, unfinished or finished packages. The first attach gives
 * the view the filter labels and icons. Each attach then resumes the map assembler, centres on a
 * valid current location, registers this presenter as the marker click listener and redraws the
 * markers. Detaching pauses the assembler and destroying destroys it. selectedFilter is the shared
 * state that refresh, reattach and the filter window all redraw with. A marker click passes the
 * package stored on that marker to the view.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.mappreview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.record.roadrecord.mappreview.CPPoiRoadRecMarkerMapAssembler;
import com.autonavi.gxdtaojin.function.record.roadrecord.mappreview.ICPPoiRoadRecMapPreviewBizContext;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.mapcontroller.LocationWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RoadpackMapPreviewPresenter
        extends CPMVPPresent<IRoadpackMapPreviewContract.IView>
        implements
        IRoadpackMapPreviewContract.IPresenter,
        ICPPoiRoadRecMapPreviewBizContext , FilterPopWindow.OnWindowEventListener, AMap.OnMarkerClickListener {

    /**
     * Indexed in step with filterIcons; the position picked in the filter window is the index that
     * loadMarkers switches on: 0 all, 1 unfinished, 2 finished.
     */
    private final static String[] filterLabels = new String[]{"全部", "未完成", "已完成"};
    private final static int[] filterIcons = new int[]{
            R.drawable.icon_bg_task_road_filter_all,
            R.drawable.icon_bg_poi_road_rec_filter_unfinish,
            R.drawable.icon_bg_poi_road_rec_filter_finish,};

    private Context context;
    private CPPoiRoadRecMarkerMapAssembler mapAssembler;

    /**
     * -1 means the filter window has not been set up yet; onAttachView checks for it to push the
     * labels once, then sets it to 0.
     */
    private int selectedFilter = -1;

    /**
     * Builds the marker assembler with this presenter as its business context and binds it to the
     * map from SingleMapFragment before init, so every later draw and clear goes to that map.
     */
    public RoadpackMapPreviewPresenter(Context context) {
        this.context = context;
        this.mapAssembler = new CPPoiRoadRecMarkerMapAssembler(this);
        this.mapAssembler.setMap(SingleMapFragment.getMap());
        this.mapAssembler.init();
    }

    /**
     * Redraws from scratch: clears the markers drawn before, takes the stored packages, drops
     * those queued or being submitted, and draws one marker per package the filter keeps. A
     * selectType other than 0, 1 or 2, such as the initial -1, matches no case and leaves the map
     * empty.
     */
    private void loadMarkers(int selectType) {
        mapAssembler.getMapDrawer().clear();

        Map<String, RoadpackTaskInfo> maps = RoadpackTaskManager.getInstance().getDatasMap();
        // Ids are collected first and removed afterwards, because removing entries while iterating
        // keySet would throw ConcurrentModificationException.
        List<String> processingIds = new ArrayList<>();
        for (String pkgId : maps.keySet()) { // 把正在提交的任务去掉
            if (GTRoadpackSubmitManager.instance().isPackageInQueueOrSubmitting(pkgId)) {
                processingIds.add(pkgId);
            }
        }
        for (String id : processingIds) {
            maps.remove(id);
        }
        // With nothing left the map simply stays cleared, since the clear at the top has already
        // run.
        if (maps.size() == 0) {
            return;
        }

        List<RoadpackTaskInfo> filterList = new ArrayList<>();
        switch (selectType) {
            case 0: {
                RoadpackTaskInfo[] infos = maps.values().toArray(new RoadpackTaskInfo[0]);
                filterList.addAll(Arrays.asList(infos));
                break;
            }
            case 1: {
                RoadpackTaskInfo[] infos = maps.values().toArray(new RoadpackTaskInfo[0]);
                for (RoadpackTaskInfo info : infos) {
                    if (!isRoadpackFinished(info.getTaskId())) {
                        filterList.add(info);
                    }
                }
                break;
            }
            case 2: {
                RoadpackTaskInfo[] infos = maps.values().toArray(new RoadpackTaskInfo[0]);
                for (RoadpackTaskInfo info : infos) {
                    if (isRoadpackFinished(info.getTaskId())) {
                        filterList.add(info);
                    }
                }
                break;
            }
        }

        // Each marker keeps its package as its object, which onMarkerClick reads back to tell
        // package markers from any others.
        for (RoadpackTaskInfo info : filterList) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(info.getLat(), info.getLng()));
            markerOptions.icon(BitmapManager.getInstance().getMarkerByDrawID(R.drawable.marker_road_pack_purple));
            Marker marker = mapAssembler.getMapDrawer().drawMarker(markerOptions);
            marker.setClickable(true);
            marker.setObject(info);
        }
    }

    /**
     * A package counts as finished only when every road task under its id has passed the check.
     * The first failing task returns false at once, and a package with no road tasks counts as
     * finished.
     */
    private boolean isRoadpackFinished(String roadpackId) {
        List<PoiRoadTaskInfo> poiRoadTaskInfoList = PoiRoadTaskManager.getInstance().getDataByRoadpackID(roadpackId);
        for (PoiRoadTaskInfo info : poiRoadTaskInfoList) {
            if (!info.isCheckedPass()) {
                return false;
            }
        }
        return true;
    }

    private void showFilterPopWindowInfo(IRoadpackMapPreviewContract.IView view) {
        view.setFilterPopWindowInfo(filterLabels, filterIcons, this);
    }

    /**
     * Marks the filter as active for any choice but 0 (all); for example picking 2 sets true and
     * picking 0 sets false.
     */
    private void syncFilterSelected(IRoadpackMapPreviewContract.IView view) {
        view.setFilterSelected(selectedFilter > 0);
    }

    /*=============IPresenter============*/

    @Override
    public void refresh() {
        loadMarkers(selectedFilter);
    }

    /*=============IPresenter============*/

    /*===============ICPPoiRoadRecMapPreviewBizContext==================*/

    @Override
    public Context getViewContext() {
        return context;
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
    public boolean isDefaultZoom() {
        return true;
    }

    /*===============ICPPoiRoadRecMapPreviewBizContext==================*/

    /*=============MVPExtends============*/

    @Override
    public void onAttachView(@NonNull IRoadpackMapPreviewContract.IView view) {
        super.onAttachView(view);

        // filter data
        if (selectedFilter < 0) {
            // Runs only on the first attach, so later reattachments keep the filter the user
            // picked instead of resetting to 0.
            callView(view1 -> showFilterPopWindowInfo(view1));
            selectedFilter = 0;
        }

        mapAssembler.onResume();

        LocationWrapper lw = mapAssembler.getMapCallback().getCurLocation();
        // The camera moves only when the assembler reports a valid location; otherwise the map
        // keeps its current view.
        if (lw.isValid()) {
            SingleMapFragment.getMap().moveCamera(CameraUpdateFactory.newLatLng(lw.getLatlng()));
        }

        // Set on every attach so this presenter receives the marker clicks on the shared map.
        SingleMapFragment.getMap().setOnMarkerClickListener(this);

        loadMarkers(selectedFilter);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();

        mapAssembler.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mapAssembler.onDestroy();
    }
    /*=============MVPExtends============*/

    /*=============FilterWindow============*/

    @Override
    public void onItemSelect(int index, String text) {

        // Reports the chosen index as an analytics event before the presenter's state changes.
        MobclickAgent.onEvent(context,"TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_MAPVIEW_FILTER",String.valueOf(index));

        // Stored so that refresh and later attaches redraw with the same filter.
        selectedFilter = index;
        callView(view -> syncFilterSelected(view));
        loadMarkers(index);
    }

    /*=============FilterWindow============*/

    /*=============MarkClick============*/

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers drawn by loadMarkers carry a RoadpackTaskInfo. For those the click is
        // handled here and true is returned; any other marker returns false and is left to the
        // map's default handling.
        if (marker.getObject() instanceof RoadpackTaskInfo) {
            RoadpackTaskInfo info = (RoadpackTaskInfo) marker.getObject();
            callView(view -> view.onMarkClick(info));
            return true;
        }
        return false;
    }

    /*=============MarkClick============*/
}
