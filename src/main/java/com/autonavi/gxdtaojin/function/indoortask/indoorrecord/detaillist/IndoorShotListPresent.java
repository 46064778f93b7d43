/*
 * Presenter for the indoor shot list. It loads the task through IndoorTaskDataManager and each
 * floor's photo records through IndoorTaskPackDataManager, caches one IndoorShotFloorInfo per
 * floor in floorInfoMap, and tells the view to show loading and to refresh. Every floor load goes
 * through updateFloorsInfo(String...), which queues floors and runs one LoadFloorsTask at a time.
 * That task reads in the background, applies its results on the UI thread, and then starts another
 * run if floors were queued in the meantime. Batch move and batch delete write to the database,
 * mark the affected floors dirty and queue them for reload.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.content.Context;
import android.os.AsyncTask;

import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.function.indoortask.CPIndoorSwitchPreview;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class IndoorShotListPresent implements IndoorDetailListContract.DetailListPresenter<IndoorShotFloorInfo> {

    private Context context;
    private String taskId;
    /**
     * Set by updateFloorsInfo(); canChangeFloorTo, getTotalTaskNum and getFloors dereference it
     * without a null check.
     */
    private IndoorTaskInfo taskInfo;
    private HashMap<String, IndoorShotFloorInfo> floorInfoMap = new HashMap<>();
    private IndoorDetailListContract.DetailListView view;
    /**
     * True from onPreExecute until onPostExecute or cancellation. While it is true, new requests
     * are only queued.
     */
    private boolean loading = false;
    /**
     * Floors waiting for the next load; each floor appears at most once.
     */
    private final List<String> pendingFloors = new ArrayList<>();
    public class LoadFloorsTask extends AsyncTask<String, Integer, Boolean>{
        /**
         * Each task instance fills this map in the background and reads it in onPostExecute.
         */
        private final HashMap<String, List<IndoorTaskDataInfo>> loadedInfos = new HashMap<>();
        @Override
        public void onPreExecute() {
            loading = true;
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {
            // Runs off the UI thread and only reads the database; floorInfoMap and the floor
            // objects are written in onPostExecute on the UI thread.
            for(String floor: params){
                List<IndoorTaskDataInfo> infos = IndoorTaskPackDataManager.getInstance().getAllIndoorTaskPackData(taskId,
                        floor,
                        true, true
                );
                loadedInfos.put(floor, infos);
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // Each loaded floor reuses its cached object, or gets a new one, which is then
            // refilled and given the task-wide tag count and the floor's tag count. It is put back
            // into the map so that a newly created object becomes cached.
            for (String floor : loadedInfos.keySet()) {
                IndoorShotFloorInfo shotFloorInfo = floorInfoMap.get(floor);
                if(shotFloorInfo == null){
                    shotFloorInfo = new IndoorShotFloorInfo(taskId, floor);
                }
                shotFloorInfo.refreshData(loadedInfos.get(floor));
                shotFloorInfo.setNumInfo(IndoorTaskPackDataManager.getInstance().getTagCount(taskId), IndoorTaskPackDataManager.getInstance().getTagCountByFloor(taskId, floor));
                floorInfoMap.put(floor, shotFloorInfo);
            }
            if(view != null) {
                view.refreshView();
            }
            loading=false;
            // Calling with an empty array queues nothing new but starts a run over the floors
            // already pending. For example, a delete on "2F" that arrives while "1F" is loading
            // gets loaded right after.
            if(!pendingFloors.isEmpty()) {
                updateFloorsInfo(new String[0]);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            loading = false;
        }

        @Override
        public void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            loading=false;
        }
    }

    private LoadFloorsTask loadTask = null;

    /**
     * Only the task info is read here; no floor is loaded until updateFloorsInfo is called with
     * floor names.
     */
    public IndoorShotListPresent(Context context, String taskIndex, IndoorDetailListContract.DetailListView view) {
        this.context = context;
        this.taskId = taskIndex;
        this.view = view;
        updateFloorsInfo();
    }

    @Override
    public int getAllNum() {
        return IndoorTaskPackDataManager.getInstance().getAllIndoorTaskPackDataId(taskId).size();
    }

    @Override
    public boolean canChangeFloorTo(String floor) {
        // True only when the floor exists in the task's floor map and has at least one floor
        // picture path.
        IndoorTaskInfo.BuildingFloorInfo floorInfo = taskInfo.mFloorsMap.get(floor);
        return (floorInfo!=null && floorInfo.mFloorPicPath.size()>0);
    }

    @Override
    public void changeFloorInBatch(String currentFloor, String toFloor) {
        MobclickAgent.onEvent(context,"TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_CLICK","1");
        // Collects the marker ids of the selected entries on the current floor. Only when the
        // database update succeeds are both floors marked and reloaded. The target floor is marked
        // dirty only if it is cached, but it is queued for loading in either case.
        ArrayList<String> markerIds = new ArrayList<>();
        IndoorShotFloorInfo floorInfo = floorInfoMap.get(currentFloor);
        if(floorInfo != null) {
            for (IndoorShotFloorInfo.IndoorPoiInfo poiInfo : floorInfo.getData()) {
                if (poiInfo.isSelected()) {
                    markerIds.add(poiInfo.getMarkId());
                }
            }
            if(IndoorTaskPackDataManager.getInstance().updateFloorById(taskId, markerIds, toFloor)){
                floorInfo.setDirty();
                IndoorShotFloorInfo floorInfoTo = floorInfoMap.get(toFloor);
                if( floorInfoTo != null){
                    floorInfoTo.setDirty();
                }

                updateFloorsInfo(currentFloor, toFloor);
            }
        }
    }

    @Override
    public void deleteInBatch(String floor) {
        MobclickAgent.onEvent(context,"TJ30_INDOORPOINTTASK_TASK_PHOTOLIST_BATCHOPERATION_CLICK","2");
        IndoorShotFloorInfo floorInfo = floorInfoMap.get(floor);
        if(floorInfo != null) {
            // Each selected entry is deleted one call at a time. The floor is then marked dirty
            // and reloaded whatever those calls returned.
            for (IndoorShotFloorInfo.IndoorPoiInfo poiInfo : floorInfo.getData()) {
                if(poiInfo.isSelected()){
                    IndoorTaskPackDataManager.getInstance().delIndoorTaskDataById(floorInfo.getTaskId(), poiInfo.getMarkId(), true);
                }
            }
            floorInfo.setDirty();
            updateFloorsInfo(floor );
        }
    }

    @Override
    public IndoorTaskInfo getTaskInfo() {
        return taskInfo;
    }

    @Override
    public String getTaskName() {
        return taskInfo != null ? taskInfo.getmName() : "";
    }

    @Override
    public int getTotalTaskNum() {
        return taskInfo.getmTotalCount();
    }

    @Override
    public ArrayList<String> getFloors() {
        return taskInfo.getFloors();
    }

    @Override
    public void chooseAllPhotos(String floor, boolean selected) {

    }

    @Override
    public void goToEditPhotoView(String floor, int position) {

    }

    @Override
    public void goToPhotoPreview(String floor, int position) {
        // Does nothing for a floor that has not been loaded. Otherwise the paths are passed in
        // list order and position is passed on unchanged.
        if(floorInfoMap.containsKey(floor)) {
            List<IndoorShotFloorInfo.IndoorPoiInfo> poiInfos = floorInfoMap.get(floor).getData();
            List<String> list = new LinkedList<>();
            for (IndoorShotFloorInfo.IndoorPoiInfo poi : poiInfos) {
                list.add(poi.photoPath());
            }
            CPIndoorSwitchPreview.show(context, list, position);
        }
    }

    @Override
    public void updateFloorsInfo() {
        taskInfo = IndoorTaskDataManager.getInstance().getIndoorTaskDataById(taskId);
    }

    @Override
    public IndoorShotFloorInfo getData(String floor, boolean justInvalid) {
        // Returns the cached floor, or null when the floor is null or has not been loaded yet.
        if(floor == null){
            return null;
        }
        IndoorShotFloorInfo shotFloorInfo = floorInfoMap.get(floor);

        return shotFloorInfo;
    }

    /**
     * 是否可以拉到底部自动刷新
     */
    @Override
    public boolean isPullRefresh() {
        return false;
    }

    @Override
    public boolean showJustInvalidCheckbox() {
        return false;
    }

    @Override
    public void updateFloorsInfo(String... floors) {
        // Requests made while a load is running are queued and loaded once it completes.
        for (String floor : floors) {
            if (!pendingFloors.contains(floor)) {
                pendingFloors.add(floor);
            }
        }
        // When idle, the view shows loading, any previous task is cancelled, and a new task is
        // created, because an AsyncTask can only be executed once. The queue is snapshotted and
        // cleared before execute, so floors requested during this run wait for the next one.
        if(!loading) {
            if(view != null) {
                view.showLoading();
            }
            if(loadTask != null){
                loadTask.cancel(true);
            }
            loadTask = new LoadFloorsTask();
            String[] toLoad = pendingFloors.toArray(new String[0]);
            pendingFloors.clear();
            loadTask.execute(toLoad);
        }
    }

    @Override
    public boolean isDataEditable() {
        return true;
    }
}
