/*
 * Presenter for a region task detail screen. Each action reads the best known location and stops
 * silently when there is none; otherwise it shows loading and sends the task id, longitude and
 * latitude through a request object created on first use. A load keeps the returned task info,
 * then overlays local database state on a serial worker before showing it on the main thread. A
 * claim saves the task pack and its buildings locally, while finishing and releasing update or
 * delete local records before telling the view. taskInfo is set by the fetch callback and read and
 * changed by tasks on the serial worker.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.region.detail.model.CPRegionTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic.RegionApplyLogic;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic.RegionFinishLogic;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic.RegionReleaseLogic;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

public class RegionTaskLoader implements RegionTaskContract.TaskPresenter{

    /**
     * Task detail from the last successful load. A claim that succeeds while this is null is
     * reported as a parse error.
     */
    public CPRegionTaskInfo taskInfo;
    /**
     * Each request object is built on first use and reused by later calls.
     */
    public RegionInfoFetcher infoFetcher;
    public RegionApplyLogic infoLoader;
    public RegionFinishLogic unlockLoader;
    public RegionReleaseLogic deleteLoader;

    public RegionTaskContract.TaskView view;
    public String taskId;

    /**
     * A finish failure with this code triggers a local delete before the error is shown; any other
     * code is shown at once.
     */
    public final static int RETRY_ERROR_CODE = -1001;

    public RegionTaskLoader(RegionTaskContract.TaskView view, String taskId) {
        this.taskId = taskId;
        this.view = view;
    }

    private void showLoadedInfo(RegionTaskResponse data) {
        view.onTaskLoaded(data.areaInfo);
    }

    /**
     * Runs on the serial worker. A stored pack for this task overrides the server expiry, then
     * each building is refreshed from the database before the view is updated on the main thread.
     */
    private void applyLocalPack(RegionTaskResponse data){

        RegionPack localPack = RegionDatabase.getInstance().getRegionDao().queryCommunityPackWithOrderID(taskId);
        if (localPack!=null){
            taskInfo.expire_time = localPack.getExpireTimeSeconds() ;
        }
        refreshBuildingStatus(taskInfo.buildings);
        ThreadDispatcher2.getInstance().runOnMainThread(() -> showLoadedInfo(data));
    }

    private void onFetchResult(RegionTaskResponse data) {
        view.dismissLoading();
        // Null data or a missing areaInfo is reported as error -1; loading is dismissed in both
        // cases.
        if (data != null && data.areaInfo != null) {

            taskInfo = data.areaInfo;
            // Database reads run on the serial worker rather than inside this callback.
            ThreadDispatcher2.getInstance().executeSerial(() -> applyLocalPack(data));
        } else{
            view.onError(-1, "解析数据错误");
        }
    }

    private void onFetchError(int code, String msg) {
        view.dismissLoading();
        view.onError(code, msg);
    }

    @Override
    public void loadTask() {
        LocationInfo info = LocationSourceManager.getInstance().getBestLocation();
        // With no location nothing happens, not even the loading indicator; claim, release and
        // submit follow the same rule.
        if (info==null){
            return;
        }
        view.showLoading();
        if(infoFetcher == null){
            infoFetcher = new RegionInfoFetcher();
        }
        infoFetcher.request(taskId, String.valueOf(info.longitude), String.valueOf(info.latitude), data -> onFetchResult(data), (code, msg) -> onFetchError(code, msg));
    }

    @Override
    @MainThread
    public void claimTask() {
        BusinessTrackLogger.logRegionDetailClaimClick(taskId);
        LocationInfo info = LocationSourceManager.getInstance().getBestLocation();
        if (info==null){
            return;
        }
        view.showLoading();

        if(infoLoader == null){
            infoLoader = new RegionApplyLogic();
        }
        infoLoader.request(taskId, String.valueOf(info.longitude), String.valueOf(info.latitude), new RegionApplyLogic.Callback() {
            @Override
            public void onSuccess(Long expireTime) {
                ThreadDispatcher2.getInstance().executeSerial(new Runnable() {
                    @Override
                    public void run() {
                        // Reached after a successful claim; a null taskInfo means no load has
                        // completed, and the view then gets the same parse error as a failed load.
                        if (taskInfo != null) {
                            taskInfo.expire_time = expireTime;
                            // Status 1 is set in memory without a reload. The pack is saved before
                            // the buildings are reset, and the saved points use status 0 whatever
                            // the in-memory values are.
                            taskInfo.status = 1;
                            savePackToDatabase(expireTime);
                            resetBuildings(taskInfo.buildings);
                            ThreadDispatcher2.getInstance().runOnMainThread(() -> {
                                showLoaded(expireTime);
                            });
                        } else {
                            ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.dismissLoading();
                                    view.onError(-1, "解析数据错误");
                                }
                            });
                        }
                    }

                    private void showLoaded(Long expireTime) {

                        view.dismissLoading();
                        // The view is redrawn with the changed task info before onClaimSuccess
                        // receives the expiry.
                        view.onTaskLoaded(taskInfo);
                        view.onClaimSuccess(expireTime);
                    }
                });


            }

            @Override
            public void onFailure(int errorNo, @NonNull String errorInfo) {
                view.dismissLoading();
                view.onClaimFailed(errorNo, errorInfo);

            }
        });
    }

    @Override
    public void releaseTask() {

        BusinessTrackLogger.logRegionDetailReleaseClick(taskId);

        LocationInfo info = LocationSourceManager.getInstance().getBestLocation();
        if (info==null){
            return;
        }
        view.showLoading();
        if(deleteLoader == null){
            deleteLoader = new RegionReleaseLogic();
        }
        deleteLoader.request(taskId, String.valueOf(info.longitude), String.valueOf(info.latitude), new RegionReleaseLogic.Callback() {

            @Override
            public void onSuccess() {
                // The server delete succeeded, so the local records are deleted next. The release
                // is reported only when that operation reports success.
                Map<String, String> params = new HashMap<>();
                params.put("taskID", taskId);
                // Uses the same routed operation key as the retry path in submitTask.
                LogicRouter.asynExecute("区域包任务.记录.删除任务包数据库操作", params, result -> onDeleteResult(result));
            }

            private void onDeleteResult(LogicResult result){
                // A failed local delete only dismisses loading; neither success nor an error
                // reaches the view.
                if(result.isSuccess()){
                    ThreadDispatcher2.getInstance().runOnMainThread(()->{
                        onDeleted();
                    });
                } else {
                    ThreadDispatcher2.getInstance().runOnMainThread(()->{
                        view.dismissLoading();
                    });
                }
            }

            private void onDeleted(){
                view.dismissLoading();
                view.onReleaseSuccess();
            }

            @Override
            public void onFailure(int errorNo, @NonNull String errorInfo) {
                view.dismissLoading();
                // Release failures go to onMessage, not to onError or onFatalError.
                view.onMessage(errorNo, errorInfo);
            }
        });
    }

    /**
     * 结束任务
     */
    @Override
    public void submitTask() {

        BusinessTrackLogger.logRegionDetailCompleteClick(taskId);

        LocationInfo info = LocationSourceManager.getInstance().getBestLocation();
        if (info==null){
            return;
        }
        view.showLoading();

        if(unlockLoader == null){
            unlockLoader = new RegionFinishLogic();
        }
        unlockLoader.request(taskId, String.valueOf(info.longitude), String.valueOf(info.latitude), new RegionFinishLogic.Callback() {

            @Override
            public void onSuccess() {
                ThreadDispatcher2.getInstance().executeSerial(new Runnable() {
                    @Override
                    public void run() {

                        removeTaskPackFromDb();

                        ThreadDispatcher2.getInstance().runOnMainThread(()->{
                            onReleased();
                        });
                    }

                    private void onReleased(){
                        view.dismissLoading();
                        // Shown only after the local pack status has been updated on the serial
                        // worker.
                        view.showSaveCompleteDialog();
                    }
                });
            }

            @Override
            public void onFailure(int code, @NonNull String message) {
                view.dismissLoading();

                // For RETRY_ERROR_CODE the fatal error appears only after the local task records
                // have been deleted; if the delete fails, the user sees only the dismissed
                // loading.
                if(code == RETRY_ERROR_CODE){
                    Map<String, String> params = new HashMap<>();
                    params.put("taskID", taskId);
                    LogicRouter.asynExecute("区域包任务.记录.删除任务包数据库操作", params, result -> postFailure(code, message, result));
                } else {
                    view.onFatalError(code, message);
                }
            }

            private void postFailure(int code, String message, LogicResult result){
                // The routed result is moved to the main thread before it touches the view.
                ThreadDispatcher2.getInstance().runOnMainThread(()->{
                    handleFailure(result, code, message);
                });
            }

            private void handleFailure(LogicResult result,int code, String message){
                if (result.isSuccess()){
                    view.onFatalError(code, message);
                }
            }
        });
    }

    //保存任务包到数据库
    public final void savePackToDatabase(long expireTime) {
        // Without task info, a toast is shown and nothing is written.
        if (taskInfo == null) {
            view.showToast("任务详情为空");
            return;
        }
        RegionPack pack = new RegionPack();
        pack.setArea_shape(taskInfo.area_shape);
        pack.setAreaAddress(taskInfo.area_addr);
        pack.setExpireTimeSeconds(expireTime);
        pack.setNum_building(taskInfo.num_building);
        pack.setPkgOrderID(taskInfo.task_id);
        pack.setPrice(taskInfo.task_price);
        // The pack and every building point start at status 0. Each point gets the current user
        // id, and the pack's task id as its parent.
        pack.setStatus(0);
        pack.setUid(UserInfoManager.getInstance().getUserInfoId());

        List<RegionSinglePoi> pois = new ArrayList<>();
        List<CPRegionTaskInfo.BuildingInfo> gps = taskInfo.buildings;
        // A null building list still stores the pack, with no points.
        if (gps!=null){
            for (CPRegionTaskInfo.BuildingInfo info: gps){
                RegionSinglePoi poi = new RegionSinglePoi();
                poi.setBuilding_coord(info.building_coord);
                poi.setStatus(0);
                poi.setBuilding_coord_buffer_10m(info.building_coord_buffer1);
                poi.setBuilding_coord_buffer_20m(info.building_coord_buffer2);
                poi.setTaskStatus(0);
                poi.setLat(info.lat);
                poi.setOrderID(info.building_id);
                poi.setPkgOrderID(taskInfo.task_id);
                poi.setLng(info.lng);
                poi.setUid(UserInfoManager.getInstance().getUserInfoId());
                pois.add(poi);
            }
        }

        // The pack and all of its points go to a single insert call.
        RegionDatabase.getInstance().getRegionDao().insert(pack,
                pois );
    }

    //重置楼栋的拍照数和任务状态
    public final void resetBuildings(List<CPRegionTaskInfo.BuildingInfo> buildings){

        if (buildings==null){
            return;
        }
        // Also clears canNotWork, so every building counts as workable again.
        for (CPRegionTaskInfo.BuildingInfo info:buildings){
            info.picCount = 0;
            info.taskStatus = 0;
            info.canNotWork = false;
        }
    }

    //从数据库刷新楼栋的拍照数和任务状态
    public final void refreshBuildingStatus(List<CPRegionTaskInfo.BuildingInfo> buildings){

        if (buildings==null){
            return;
        }
        for (CPRegionTaskInfo.BuildingInfo info:buildings){
            // Two database lookups are made per building, keyed by building id; applyLocalPack
            // calls this on the serial worker.
            info.picCount = RegionDatabase.getInstance().getPhotoDao().queryTotalPicCountWithOrderID(info.building_id);
            int status = RegionDatabase.getInstance().getSinglePoiDao().querySinglePoiTaskStatus(info.building_id);
            info.taskStatus = status;
            // Statuses 1 through 4 block further work on the building, while any other value
            // leaves it workable. For example, status 2 sets canNotWork true and status 5 sets it
            // false.
            if(info.taskStatus == 1 || info.taskStatus == 3
                    || info.taskStatus == 2 || info.taskStatus == 4){
                info.canNotWork = true;
            } else{
                info.canNotWork = false;
            }
        }
    }

    /**
     * 删除本地任务数据包数据库
     */
    public final void removeTaskPackFromDb(){
        // Called on the serial executor from submitTask, before the main-thread notification.
        RegionDatabase.getInstance().getRegionDao().updateRegionStatus(taskId, 0, true);
    }
}
