/*
 * Presenter for a region task package's detail screen: it loads the package detail, claims
 * (applies for) it, releases it and finishes it. Each request goes through a logic object that is
 * created on first use, and carries the package id plus the current best location as longitude and
 * latitude strings. Database work runs on the dispatcher's serial queue: saving the pack and its
 * buildings, reading photo counts and statuses, and updating the pack's status. UI updates are
 * then posted back to the main thread. taskInfo is shared state: only a successful detail load
 * sets it, and the apply path reads it, so apply saves local data only after getRegionDetail has
 * succeeded.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic.CPRegionTaskDetailLogic;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic.RegionApplyLogic;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic.RegionFinishLogic;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic.RegionReleaseLogic;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskDetailResult;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public class CPRegionDetailPresenter implements IRegionDetailApply.Presenter {

    private IRegionDetailApply.UI ui;
    /**
     * 包订单ID, 跳转时带入
     */
    private String pkgPoiId;

    /**
     * Error code from the finish request that triggers deletion of the local package data before
     * the view is told about the failure.
     */
    public static final int FINISH_ERROR_CODE_EXPIRE = -1001;

    /**
     * 领取任务;
     */
    private RegionApplyLogic applyLogic;
    /**
     * 获取任务详情;
     */
    private CPRegionTaskDetailLogic detailLogic;
    /**
     * 结束任务;
     */
    private RegionFinishLogic finishLogic;
    /**
     * 弃置任务;
     */
    private RegionReleaseLogic releaseLogic;
    /**
     * 任务详情模型对象;
     */
    private CPRegionTaskInfo taskInfo;

    /**
     * Only stores the view and package id; nothing is requested until getRegionDetail or an action
     * method is called.
     */
    public CPRegionDetailPresenter(IRegionDetailApply.UI view, String pkgPoiId ) {
        this.pkgPoiId = pkgPoiId;
        this.ui = view;
    }

    /**
     * 将包任务详情信息存入数据库;
     *
     * @param expire_time 过期时间，服务器返回;
     */
    private void savePackToDatabase(long expire_time) {
        // taskInfo is still null until a detail load succeeds; in that case a toast is shown and
        // nothing is written.
        if (taskInfo == null) {
            ui.showToast("任务详情为空");
            return;
        }
        // The pack row starts at status 0, with the expiry passed in by the claim response rather
        // than the one from the detail model.
        RegionPack pack = new RegionPack();
        pack.setArea_shape(taskInfo.area_shape);
        pack.setAreaAddress(taskInfo.area_addr);
        pack.setExpireTimeSeconds(expire_time);
        pack.setNum_building(taskInfo.num_building);
        pack.setPkgOrderID(taskInfo.task_id);
        pack.setPrice(taskInfo.task_price);
        pack.setStatus(0);
        pack.setUid(UserInfoManager.getInstance().getUserInfoId());

        // Each building becomes a row linked to the pack by task_id, starting at status 0 with no
        // pictures and no traced maps; if buildings is null, the pack is inserted with an empty
        // list.
        List<RegionSinglePoi> spList = new ArrayList<>();
        if (taskInfo.buildings != null) {
            for (CPRegionTaskInfo.BuildingInfo info : taskInfo.buildings) {
                RegionSinglePoi sp = new RegionSinglePoi();
                sp.setBuilding_coord(info.building_coord);
                sp.setStatus(0);
                sp.setBuilding_coord_buffer_10m(info.building_coord_buffer1);
                sp.setBuilding_coord_buffer_20m(info.building_coord_buffer2);
                sp.setCurrentPicNum(0);
                sp.setLat(info.lat);
                sp.setOrderID(info.building_id);
                sp.setPkgOrderID(taskInfo.task_id);
                sp.setLng(info.lng);
                sp.setUid(UserInfoManager.getInstance().getUserInfoId());
                sp.setTracedMaps(null);
                spList.add(sp);
            }
        }

        // The pack and its building rows go to the DAO in a single insert call.
        RegionDatabase.getInstance().getRegionDao().insert(pack, spList);
    }

    private void refreshDetailViews(CPRegionTaskDetailResult result) {
        ui.refreshRegionDetailViews(result.area_info);
    }

    /**
     * 处理解析好的详情数据并刷新ui;
     */
    private void handleSerialDetail(CPRegionTaskDetailResult result) {
        // 将数据库的任务包过期时间最新值填入详情
        RegionPack pack = RegionDatabase.getInstance().getRegionDao().queryCommunityPackWithOrderID(pkgPoiId);
        // A null pack means there is no local record for this package id, so the expiry from the
        // server response is kept.
        if (pack != null) {
            taskInfo.expire_time = pack.getExpireTimeSeconds();
        }

        // 从数据库刷新单图图片数与状态
        refreshBuildingStates(taskInfo.buildings);

        // 请在主线程操作UI
        ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> refreshDetailViews(result));
    }

    /**
     * 处理详情接口结果;
     *
     * @param result 已解析的模型;
     */
    private void handleDetailResult(CPRegionTaskDetailResult result) {
        // Loading is closed before validation, so both the parse-error path and the success path
        // leave it dismissed; on success the views refresh later from the serial queue.
        ui.dismissLoading();
        if (result == null || result.area_info == null) {
            ui.refreshRegionDetailFailure(-1, "解析数据错误");
            return;
        }
        // The field is set on the caller's thread, and the serial task then changes this same
        // object, which is what refreshDetailViews later hands to the view.
        taskInfo = result.area_info;
        // 在串行队列中处理详情数据
        ThreadDispatcher.defaultDispatcher().runOnSerialQueue(() -> handleSerialDetail( result ));
    }

    private void handleDetailFailure(int code, String msg) {
        ui.dismissLoading();
        ui.refreshRegionDetailFailure(code, msg);
    }

    /**
     * 重置模型对象的图片数与状态;
     *
     * @param buildings 模型对象;
     */
    private void resetBuildingStates(List<CPRegionTaskInfo.BuildingInfo> buildings) {
        // Null buildings leave nothing to reset.
        if (buildings == null) {
            return;
        }
        // These values match the rows savePackToDatabase inserts for a fresh claim: zero pictures
        // and status 0.
        for (CPRegionTaskInfo.BuildingInfo building : buildings) {
            building.picCount = 0;
            building.taskStatus = 0;
            building.canNotWork = false;
        }
    }

    /**
     * 刷新模型对象的图片数与状态;
     *
     * @param buildings 模型对象;
     */
    private void refreshBuildingStates(List<CPRegionTaskInfo.BuildingInfo> buildings) {
        // Null buildings leave nothing to refresh.
        if (buildings == null) {
            return;
        }
        for (CPRegionTaskInfo.BuildingInfo building : buildings) {
            //刷新单图图片数
            building.picCount = RegionDatabase.getInstance().getPhotoDao().queryTotalPicCountWithOrderID(building.building_id);

            //刷新状态
            building.taskStatus = RegionDatabase.getInstance().getSinglePoiDao().querySinglePoiTaskStatus(building.building_id);
            // Statuses 1 to 4 mark the building as not workable, and any other value leaves it
            // workable; for example, status 3 gives true and status 0 gives false.
            building.canNotWork = building.taskStatus == 1
                    || building.taskStatus == 3
                    || building.taskStatus == 2
                    || building.taskStatus == 4;
        }
    }

    /**
     * 更新数据库中该包的状态;
     */
    private void updateRegionStatusInDb() {
        // Called on the serial queue after a successful finish, so the database is updated before
        // the view hears of the success.
        RegionDatabase.getInstance().getRegionDao().updateRegionStatus(pkgPoiId, 0, true);
    }

    @Override
    public void finishRegionTask() {
        // Loading is shown before the location check, so the no-location branch has to dismiss it
        // itself.
        ui.loading();
        if (finishLogic == null) {
            finishLogic = new RegionFinishLogic();
        }
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        // Without a location no request is sent; the same guard appears in all four actions.
        if (location == null) {
            ui.dismissLoading();
            ui.showToast("无法获取当前位置");
            return;
        }

        finishLogic.request(pkgPoiId, String.valueOf(location.mLng), String.valueOf(location.mLat), new RegionFinishLogic.Callback() {
            @Override
            public void onFailure(int errCode, @NonNull String errMsg) {
                ui.dismissLoading();
                // On expiry the local package data is deleted through the router first, and
                // onFinishFailure reaches the view only if that deletion succeeds; loading has
                // already been dismissed in either case.
                if (errCode == FINISH_ERROR_CODE_EXPIRE) {
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("taskID", pkgPoiId);
                    LogicRouter.asynExecute(
                            "区域包任务.记录.删除任务包数据库操作",
                            parameters,
                            (LogicResult logicResult) ->
                                    ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
                                        if (logicResult.isSuccess()) {
                                            ui.onFinishFailure(errCode, errMsg);
                                        }
                                    }));
                } else {
                    ui.onFinishFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess() {
                // The loading indicator stays up until the status update has run on the serial
                // queue; both dismissal and the success callback then run on the main thread.
                ThreadDispatcher.defaultDispatcher().runOnSerialQueue(new Runnable() {
                    @Override
                    public void run() {
                        //更新数据库中的包状态
                        updateRegionStatusInDb();
                        // 在主线程刷新UI
                        ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
                            ui.dismissLoading();
                            ui.onFinishSuccess();
                        });
                    }
                });
            }
        });
    }


    @Override
    public void getRegionDetail() {
        ui.loading();
        if (detailLogic == null) {
            detailLogic = new CPRegionTaskDetailLogic();
        }
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location == null) {
            ui.dismissLoading();
            ui.showToast("无法获取当前位置");
            return;
        }
        // A successful response goes to handleDetailResult and a failure to handleDetailFailure,
        // and each of them dismisses loading.
        detailLogic.requestRegionTaskDetail(pkgPoiId, String.valueOf(location.mLng), String.valueOf(location.mLat),
                result -> handleDetailResult(result),
                (code, msg) -> handleDetailFailure(code, msg)
        );
    }

    @MainThread
    @Override
    public void onClickApply() {
        ui.loading();
        if (applyLogic == null) {
            applyLogic = new RegionApplyLogic();
        }

        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location == null) {
            ui.dismissLoading();
            ui.showToast("无法获取当前位置");
            return;
        }
        applyLogic.request(pkgPoiId,String.valueOf(location.mLng),String.valueOf(location.mLat), new RegionApplyLogic.Callback() {
            @Override
            public void onSuccess(Long expireTime) {
                // 在子线程保存包数据
                ThreadDispatcher.defaultDispatcher().runOnSerialQueue(new Runnable() {
                    @Override
                    public void run() {
                        // taskInfo is null when no detail load has succeeded; then nothing is
                        // saved and the view gets the -1 parse-error failure instead of the apply
                        // success.
                        if (taskInfo != null) {
                            taskInfo.expire_time = expireTime;//到期时间
                            // The model itself is updated, so the refresh below shows the new
                            // expiry and status without reloading the detail.
                            taskInfo.status = 1;
                            savePackToDatabase(expireTime);

                            // A new claim starts with no photos, so the in-memory buildings are
                            // reset to match the rows just inserted.
                            resetBuildingStates(taskInfo.buildings);
                            ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
                                ui.dismissLoading();
                                ui.refreshRegionDetailViews(taskInfo);
                                // 在主线程刷新UI
                                ui.onApplySuccess(expireTime);
                            });
                        } else {
                            ThreadDispatcher.defaultDispatcher().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ui.dismissLoading();
                                    ui.refreshRegionDetailFailure(-1, "解析数据错误");
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errCode, @NonNull String errMsg) {
                ui.dismissLoading();
                ui.onApplyFailure(errCode, errMsg);
            }
        });
    }

    @Override
    public void onClickRelease() {
        ui.loading();
        if (releaseLogic == null) {
            releaseLogic = new RegionReleaseLogic();
        }
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location == null) {
            ui.dismissLoading();
            ui.showToast("无法获取当前位置");
            return;
        }

        releaseLogic.request(pkgPoiId, String.valueOf(location.mLng), String.valueOf(location.mLat), new RegionReleaseLogic.Callback() {
            @Override
            public void onSuccess() {
                // After the server accepts the release, the local package data is deleted through
                // the same router action that the finish path uses on expiry, keyed by "taskID";
                // loading stays up until the deletion result arrives.
                Map<String, Object> paramters = new HashMap<>();
                paramters.put("taskID", pkgPoiId);
                LogicRouter.asynExecute(
                        "区域包任务.记录.删除任务包数据库操作",
                        paramters,
                        (LogicResult logicResult) -> {
                            // Both branches post to the main thread because the thread this
                            // callback runs on is not set here.
                            if (logicResult.isSuccess()) {
                                ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
                                    ui.dismissLoading();
                                    ui.onReleaseSuccess();
                                });
                            } else {
                                ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> {
                                    ui.dismissLoading();
                                    ui.showToast("删除本地任务数据失败");
                                });
                            }
                        }
                );
            }

            @Override
            public void onFailure(int errCode, @NonNull String errMsg) {
                // On a failed release nothing local is touched; the view just gets the server's
                // code and message.
                ui.dismissLoading();
                ui.onReleaseFailure(errCode, errMsg);
            }


        });
    }
}
