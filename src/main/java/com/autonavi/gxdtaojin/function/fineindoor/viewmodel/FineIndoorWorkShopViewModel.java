/*
 * Loads a floor's task detail and question config at the same time for a given zhudianId and
 * floorName, then builds one TaskDetailAndQuestionBundle from both. pendingCount and workShopData
 * are shared between the request callbacks. They are reset by loadShopData, counted down by
 * handleLoadedResult, and guarded by the object's monitor. Once both responses are in, the first
 * floor's shops are checked. pickNearestShop then runs on a background thread: it marks each shop
 * as worked or not from the local database and picks the nearest unworked shop of type "shop" to
 * the best known location. The bundle is posted to resultLiveData, while failures and empty data
 * post null.
 */
package com.autonavi.gxdtaojin.function.fineindoor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.autonavi.gxdtaojin.function.fineindoor.logic.QueryQuestionConfigLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.QuestionConfigResponse;
import com.autonavi.gxdtaojin.function.fineindoor.model.TaskDetailAndQuestionBundle;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.List;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

import unnamed.GeoUtils3;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;

/**
 * Loads a floor's task detail and question config at the same time. Publishes one TaskDetailAndQuestionBundle
 * once both have arrived, or null when either request fails.
 */
public class FineIndoorWorkShopViewModel extends BaseViewModel {


    /**
     * Created lazily on the first loadShopData call and reused for later calls.
     */
    public QueryQuestionConfigLogic questionLoader;


    /**
     * TYPE_DETAIL and TYPE_QUESTION tell handleLoadedResult which part of workShopData a response
     * fills; any type other than TYPE_DETAIL is stored as the question config.
     */
    public final static int TYPE_DETAIL = 1;
    public final static int TYPE_QUESTION = 2;
    // number of requests still outstanding before the result is built
    public int pendingCount;

    /**
     * Bundle of the most recent loadShopData call; handleIfCurrent compares callbacks against it
     * by identity, and pickNearestShop reads and fills it later.
     */
    public TaskDetailAndQuestionBundle workShopData;

    /**
     * A posted null means the load failed or the floor had no usable data; a non-null value is the
     * completed bundle.
     */
    public MutableLiveData<TaskDetailAndQuestionBundle> resultLiveData = new MutableLiveData<>();
    public FineIndoorDetailLogic detailLoader;


    /**
     * zhudianId and floorName keep the latest request's keys so pickNearestShop can query local
     * shop records for the same floor.
     */
    public String zhudianId;
    public String floorName;
    public FineIndoorWorkShopViewModel(@NonNull Application application) {
        super(application);
    }



    @NonNull
    public LiveData<TaskDetailAndQuestionBundle> getResultObservable() {
        return resultLiveData;
    }

    /**
     * Posts null without checking which request it belongs to, so a failure from any outstanding
     * request clears the result.
     */
    public final synchronized void postNullResult() {
        resultLiveData.postValue(null);
    }

    /**
     * Counts down pendingCount and stores the piece that arrived; only the call that brings the
     * count to zero goes on. For example, loadShopData sets the count to 2, the detail arrives
     * (count 1) and the method returns, then the question config arrives (count 0) and validation
     * runs. At that point taskDetailInfo must be non-null.
     */
    public final synchronized void handleLoadedResult(int type, FineIndoorDetailResponse.DetailInfo taskDetailInfo, QuestionConfigResponse.QuestionConfig questionConfig) {
        pendingCount--;
        if (type == TYPE_DETAIL) {
            workShopData.taskDetailInfo = taskDetailInfo;
        } else {
            workShopData.questionConfig = questionConfig;
        }

        if (pendingCount != 0) {
            return;
        }

        // Only the first floor of the response is checked and used.
        if (workShopData.taskDetailInfo.floorInfos == null ||
                workShopData.taskDetailInfo.floorInfos.isEmpty()) {
            ToastUtils.showToast("楼层信息为空");
            resultLiveData.postValue(null);
            return;
        }

        if (workShopData.taskDetailInfo.floorInfos.get(0).shopInfos == null ||
                workShopData.taskDetailInfo.floorInfos.get(0).shopInfos.isEmpty()) {
            ToastUtils.showToast("商铺信息为空");
            resultLiveData.postValue(null);
            return;
        }

        // The result is posted asynchronously by pickNearestShop, not by this method.
        pickNearestShop();
    }

    /**
     * Drops responses whose bundle is no longer workShopData, so a late response from an earlier
     * call cannot count down the new request's pendingCount or overwrite its fields.
     */
    private synchronized void handleIfCurrent(TaskDetailAndQuestionBundle requestData, int type, FineIndoorDetailResponse.DetailInfo taskDetailInfo, QuestionConfigResponse.QuestionConfig questionConfig) {
        if (requestData == workShopData) {
            handleLoadedResult(type, taskDetailInfo, questionConfig);
        }
    }

    public void loadShopData(String zhudianId, String floorName) {
        // Reset before either request starts, so each call waits for exactly its own two responses
        // and fills a fresh TaskDetailAndQuestionBundle.
        final TaskDetailAndQuestionBundle requestData = new TaskDetailAndQuestionBundle();
        // The reset happens under the same lock as handleLoadedResult, so a callback never sees a
        // new count paired with an old bundle.
        synchronized (this) {
            pendingCount = 2;
            this.zhudianId = zhudianId;
            this.floorName = floorName;
            workShopData = requestData;
        }

        if (detailLoader == null) {
            detailLoader = new FineIndoorDetailLogic();
        }

        if (questionLoader == null) {
            questionLoader = new QueryQuestionConfigLogic();
        }

        detailLoader.queryFineIndoorDetail(floorName, true, zhudianId, new FineIndoorDetailLogic.ISuccess() {
            @Override
            public void onResult(@NonNull FineIndoorDetailResponse data) {
                // A failed detail response posts null and does not count down pendingCount, so
                // this request's bundle is never completed by the other response.
                if (data == null || !data.isSuccess()) {
                    postNullResult();
                    ToastUtils.showToast("任务详情请求失败");
                    return;
                }

                // Only the detail is passed; the question slot is null because TYPE_DETAIL routes
                // the value to taskDetailInfo.
                handleIfCurrent(requestData, TYPE_DETAIL, data.detailInfo, null);
            }
        }, new FineIndoorDetailLogic.INetworkError() {
            @Override
            public void onResult(int errorCode, String errorInfo) {
                    postNullResult();
                    ToastUtils.showToast(errorInfo);
            }
        });

        questionLoader.queryQuestionConfigDetail(new QueryQuestionConfigLogic.ISuccess() {
            @Override
            public void onResult(@NonNull QuestionConfigResponse data) {
                // A successful response without a questionConfig counts as a failure here.
                if (data == null || !data.isSuccess() || data.questionConfig == null) {
                    postNullResult();
                    return;
                }

                handleIfCurrent(requestData, TYPE_QUESTION, null, data.questionConfig);

            }
        }, new QueryQuestionConfigLogic.INetworkError() {
            @Override
            public void onResult(int errorCode, String errorInfo) {
                postNullResult();
                ToastUtils.showToast(errorInfo);
            }
        });
    }


    /**
     * Runs on ThreadDispatcher2's concurrent executor and reads workShopData, zhudianId and
     * floorName at the time it runs, not at the time it was scheduled.
     */
    public final void pickNearestShop() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                List<FineIndoorDetailResponse.ShopInfo> shopInfos = workShopData.taskDetailInfo.floorInfos.get(0).shopInfos;
                // With no location available, every shop still gets its isWorked flag, but no
                // working shop is chosen.
                LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
                LatLng location = null;
                if (locationInfo != null) {
                    location = new LatLng(locationInfo.latitude, locationInfo.longitude);
                }

                List<FineIndoorShopInfo> list = FineIndoorDatabase.getInstance().getShopDao().queryAllShopWithZhudianIDAndFloorName(zhudianId, floorName);

                int mainShopIndex = -1;
                double distance = Double.MAX_VALUE;
                // For each server shop, the loop scans the local records for a matching shopId; a
                // shop with no local record keeps whatever isWorked value it already had.
                for (int i = 0; i < shopInfos.size(); i++) {
                    FineIndoorDetailResponse.ShopInfo shopInfo = shopInfos.get(i);
                    for (FineIndoorShopInfo item : list) {
                        if (shopInfo.shopId.equals(item.getShopId())) {
                            // A shop counts as worked only if its local work status is 2 and it
                            // has at least 3 photos stored under its shopId.
                            if (item.getShopWorkStatus() == 2 && FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithShopId(item.getShopId()) >= 3) {
                                shopInfo.isWorked = true;
                            } else {
                                shopInfo.isWorked = false;
                            }
                            break;
                        }
                    }

                    if (location == null || !shopInfo.shopType.equals("shop") || shopInfo.isWorked) {
                        continue;
                    }
                    double d = GeoUtils3.calculateDistance(new LatLng(shopInfo.shopLat, shopInfo.shopLng), location);
                    // The comparison is strictly less-than, so when two shops are equally close,
                    // the one earlier in the list is kept.
                    if (d < distance) {
                        distance = d;
                        mainShopIndex = i;
                    }
                }

                // mainShopIndex stays -1 when no candidate qualified; workingShopInfo is then left
                // unset, but the bundle is still posted.
                if (mainShopIndex >= 0 && mainShopIndex < shopInfos.size()) {
                    shopInfos.get(mainShopIndex).isWorking = true;
                    workShopData.workingShopInfo = shopInfos.get(mainShopIndex);
                }


                // The bundle is posted from the main thread after the database work has finished
                // on the background thread.
                ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        resultLiveData.postValue(workShopData);
                    }
                });
            }
        });
    }

}
