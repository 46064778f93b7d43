/*
 * Concrete picture-list screen that chooses its data source and event handler from the add_road
 * intent flag and answers task-state questions by casting shapeRoad to AreaGetTaskInfo.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;


public class GTAreaPicListActivity extends GTPicListActivity {
    @Override
    public void createPresenter() {
        presenter = new GTAreaPicListContainerView(GTAreaPicListActivity.this);
    }

    @Override
    public void createModel() {
        // A missing add_road extra counts as false, so the area data source is the default.
        boolean isAddRoad = getIntent().getBooleanExtra(GTPicListActivity.ADD_ROAD_EXTRA, false);
        if (!isAddRoad) {
            picModel = new GTAreaPicListDataSource();
        } else {
            picModel = new GTAddRoadPicListDataSource();
        }
    }

    @Override
    public void createSteps() {
        // Reads the same flag again, so the event handler chosen here always matches the data
        // source picked in createModel.
        boolean isAddRoad = getIntent().getBooleanExtra(GTPicListActivity.ADD_ROAD_EXTRA, false);
        if (isAddRoad) {
            picController = new GTAddRoadPicListEventHandler();
        } else {
            picController = new GTAreaPicListEventHandler();
        }
    }

    @Override
    public boolean isEditTask2() {
        return ((AreaGetTaskInfo) shapeRoad).isEditTask();
    }

    @Override
    public boolean isSubmitFailed() {
        AreaGetTaskInfo road = (AreaGetTaskInfo) shapeRoad;
        // Only a submit-failed state of exactly 1 counts, and a null shapeRoad gives false;
        // initSteps uses this answer to decide whether a second category handler is added.
        return road != null && road.getmSubmitFailedState() == 1;
    }

    @Override
    public boolean isStreetGate2() {
        return ((AreaGetTaskInfo) shapeRoad).isStreetGate();
    }

}
