/*
 * Drives road selection for a road report task. It reads the task from the fragment arguments and
 * creates the map assembler on the first attach. It then draws the task's roads and keeps the ids
 * of the chosen roads in a set. Map taps (ignored when launchType is 0) and select-all or
 * clear-all change that set. Each change recolors the affected lines and recomputes the selected
 * share of the total road length. That share and the next button's state go back to the view
 * through submitAction. On detach, the unselected roads are hidden and the camera is refitted to
 * the selected ones.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportTypeDataSource;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.DisplayUtils;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;
import com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.map.IReportRoadSelectMapBizContext;
import com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.map.ReportRoadSelectMapAssembler;
import com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.map.ReportRoadSelectMapDrawer;
import unnamed.MapGeometry;
import unnamed.TokenManager;

public class ReportRoadSelectPresenter extends CPMVPPresent<RoadSelectContract.View2> implements RoadSelectContract.Presenter, IReportRoadSelectMapBizContext {

    /**
     * These keys are shared with ReportRoadSelectFragment.launch, which writes the bundle read in
     * loadArguments.
     */
    public static final String ARG_ROAD_INFO = "road_info";
    public static final String ARG_LAUNCH_TYPE = "launch_type";
    public static final String ARG_REPORT_TYPE = "report_type";

    /**
     * 处理地图基础逻辑
     */
    public ReportRoadSelectMapAssembler mapController;
    /**
     * Total road length, or -1 while it has not been computed. refreshSelectionRate fills it on
     * demand and asks again while it is still 0 or less.
     */
    public float totalRate = -1;

    public Context context;
    public PoiRoadTaskInfo roadTaskInfo;
    /**
     * Holds ids that are keys of the drawer's line map, so each id can be recolored and measured.
     */
    public Set<String> selectedRoadIds = new HashSet<>();
    // 0 means every road is preselected and map clicks are ignored
    public int launchType;
    public int reportType;

    public ReportRoadSelectPresenter(Context context) {
        this.context = context;
    }

    /**
     * camera
     */
    private void moveCameraToBounds(LatLngBounds bounds, RoadSelectContract.View2 view) {
        CameraUpdate cameraUpdate = null;
        Rect rect = view.getMapVisibleRect();
        int pad = DisplayUtils.dipToPxTyped(context, 10);
        cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(
            MapGeometry.padBounds(bounds),
            pad,
            pad,
            rect.top + pad,        // 上面 需要避开标题栏
            TokenManager.getInstance(context).getScreenHeight() - rect.bottom + pad
        );
        mapController.getMapCamera().move(cameraUpdate, false);
    }


    /**
     * show
     */
    public static void hideSelectTips(RoadSelectContract.View2 view) {
        view.setSelectViewsVisible(false);
    }

    public static void showSelectTips(RoadSelectContract.View2 view) {
        view.setSelectViewsVisible(true);
    }

    private void showRoadInfo(RoadSelectContract.View2 view) {
        view.setTitle(
            roadTaskInfo.getmRoadId(),
            roadTaskInfo.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD
        );
    }

    private void showReportType(ReportTypeModel itemSpec, RoadSelectContract.View2 view) {
        view.setSubTitle(context.getResources().getString(itemSpec.getNameResId()));
    }

    private void showSelectInfo(RoadSelectContract.View2 view) {
        view.navigateToEvidence(
            launchType == 0,
            roadTaskInfo,
            selectedRoadIds,
            reportType
        );
    }

    /**
     * Turns the 0 to 1 fraction into a percent for display.
     */
    public static void showRate(float selectedRate, RoadSelectContract.View2 view) {
        view.showSelectedRate(selectedRate * 100);
    }

    private void updateNextButton(RoadSelectContract.View2 view) {
        view.setNextEnabled(hasSelectedRoads());
    }

    /**
     * Called back by drawRoadLine once the lines are drawn. If drawing failed, the unselected
     * roads are made visible. The camera is then fitted to all roads. Launch type 0 selects every
     * road and hides the select controls, which also refreshes the rate through selectAll. Any
     * other launch type shows the controls and computes the rate directly.
     */
    private void onRoadsReady(boolean success) {
        if (!success) {
            setUnselectedRoadsVisible(true);
        }
        fitMapToRoads(null);
        if (launchType == 0) {
            selectAll(true);
            submitAction(ReportRoadSelectPresenter::hideSelectTips);
        } else {
            submitAction(ReportRoadSelectPresenter::showSelectTips);

            refreshSelectionRate();
        }
    }

    /**
     * A null or empty filter includes every drawn line. Otherwise only the roads whose ids are in
     * the filter add their points to the bounds.
     */
    public final void fitMapToRoads(@Nullable Set<String> filter) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Map.Entry<String, Polyline> entry : mapController.getMapDrawer().getReadOnlyLineMap().entrySet()) {
            if (filter != null && filter.size() > 0 && !filter.contains(entry.getKey())) {
                continue;
            }
            for (com.amap.api.maps.model.LatLng latLng : entry.getValue().getOptions().getPoints()) {
                builder.include(latLng);
            }
        }

        final LatLngBounds bounds = builder.build();
        // The bounds are captured as final so the queued camera move uses this exact result.
        submitAction((RoadSelectContract.View2 view) -> moveCameraToBounds(bounds, view));

    }

    /**
     * Adds up the lengths of the selected lines and divides by the total length. Example: 300
     * selected out of 1200 gives 0.25, which is shown as 25. When the total is 0, the method
     * returns early and neither the rate nor the next button is updated.
     */
    public final void refreshSelectionRate() {
        float roadLength = 0;
        for (String id : selectedRoadIds) {
            roadLength += mapController.getMapDrawer().getLineDistanceById(id);
        }
        //computer rate
        if (totalRate <= 0) {
            totalRate = mapController.getMapDrawer().getRoadTotalLineLength(roadTaskInfo);
        }
        if (totalRate == 0) {
            return;
        }
        float rate = roadLength / totalRate;
        // Caps the share at 1, so the percent shown never goes above 100.
        final float realRate = rate > 1.0f ? 1.0f : rate;

        submitAction(view -> showRate(realRate, view));
        submitAction(this::updateNextButton);
    }

    /**
     * Changes only the unselected lines and leaves the selected ones as they are.
     */
    public final void setUnselectedRoadsVisible(boolean visible) {
        for (Map.Entry<String, Polyline> entry : mapController.getMapDrawer().getReadOnlyLineMap().entrySet()) {
            if (!selectedRoadIds.contains(entry.getKey())) {
                entry.getValue().setVisible(visible);
            }
        }
    }

    /**
     * Selecting adds only the ids that are not yet in the set and recolors each one. Clearing
     * recolors every selected line and removes its id through the iterator, which avoids a
     * ConcurrentModificationException. Both paths then refresh the rate and the next button.
     */
    @Override
    public void selectAll(boolean select) {
        if (select) {
            for (String id : mapController.getMapDrawer().getReadOnlyLineMap().keySet()) {
                if (selectedRoadIds.contains(id)) {
                    continue;
                }
                selectedRoadIds.add(id);
                mapController.getMapDrawer().changeLineColor(roadTaskInfo, id, true);
            }
        } else {
            Iterator<String> iterator = selectedRoadIds.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                mapController.getMapDrawer().changeLineColor(roadTaskInfo, id, false);
                iterator.remove();
            }
        }
        refreshSelectionRate();
    }

    @Override
    public void onNextClick() {
        // The evidence screen is told the selection is official when launchType is 0, that is,
        // when every road was preselected.
        submitAction(this::showSelectInfo);
    }

    @Override
    public boolean hasSelectedRoads() {
        return !selectedRoadIds.isEmpty();
    }

    @Override
    public void loadArguments(Bundle bundle) {
        if (bundle == null) {
            submitAction(RoadSelectContract.View2::finish);
            return;
        }
        Serializable ser = bundle.getSerializable(ARG_ROAD_INFO);
        if (ser == null || !(ser instanceof PoiRoadTaskInfo)) {
            submitAction(RoadSelectContract.View2::finish);
            return;
        }
        roadTaskInfo = (PoiRoadTaskInfo) ser;
        launchType = bundle.getInt(ARG_LAUNCH_TYPE, 1);
        reportType = bundle.getInt(ARG_REPORT_TYPE);
    }

    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        // Taps are ignored while no view is attached, and in preselect mode.
        if (!getLifeCycle().isAttached() || launchType == 0) {
            return;
        }
        String id = mapController.getMapDrawer().obtainRoadIdByClick(latLng);
        // An empty id means the tap hit no road.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // A tap toggles the road: it is selected if absent and deselected if present, with a
        // matching line color either way.
        if (!selectedRoadIds.contains(id)) {
            selectedRoadIds.add(id);
            mapController.getMapDrawer().changeLineColor(roadTaskInfo, id, true);
        } else {
            selectedRoadIds.remove(id);
            mapController.getMapDrawer().changeLineColor(roadTaskInfo, id, false);
        }
        refreshSelectionRate();
    }

    /**
     * mvp
     */
    @Override
    public void onAttachView(@NonNull RoadSelectContract.View2 view) {
        super.onAttachView(view);
        if (mapController == null) {
            mapController = new ReportRoadSelectMapAssembler(this);
            mapController.init();
        }
        mapController.onResume();

        submitAction(this::showRoadInfo);
        // If no item matches the report type, the sub-title is left unset.
        ReportTypeModel itemSpec = ReportTypeDataSource.findItemById(reportType);

        if (itemSpec != null) {
            submitAction(view1 -> showReportType(itemSpec, view1));
        }
        //渲染地图
        mapController.getMapDrawer().drawRoadLine(roadTaskInfo, reportType != 8, this::onRoadsReady);
    }

    @Override
    public void onDetachView() {
        setUnselectedRoadsVisible(false);
        //重新显示选中的路
        fitMapToRoads(selectedRoadIds);
        super.onDetachView();
    }

    @Override
    public void onDestroy() {
        // The assembler is paused, then destroyed. It stays null if the presenter was never
        // attached.
        super.onDestroy();
        if (mapController != null) {
            mapController.onPause();
            mapController.onDestroy();
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }
}
