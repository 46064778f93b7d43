package com.autonavi.gxdtaojin.function.fineindoor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.List;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

import unnamed.CheckRequester;
import unnamed.CheckResponse2;
import unnamed.DetailLoader;
import unnamed.GeoUtils3;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.WorkShopData;

/**
 * Loads a floor's task detail and question config at the same time. Publishes one WorkShopData
 * once both have arrived, or null when either request fails.
 */
public class FineIndoorWorkShopViewModel extends BaseViewModel {


    public CheckRequester questionLoader;


    public final static int TYPE_DETAIL = 1;
    public final static int TYPE_QUESTION = 2;
    // number of requests still outstanding before the result is built
    public int pendingCount;

    public WorkShopData workShopData;

    public MutableLiveData<WorkShopData> resultLiveData = new MutableLiveData<>();
    public DetailLoader detailLoader;


    public String zhudianId;
    public String floorName;
    public FineIndoorWorkShopViewModel(@NonNull Application application) {
        super(application);
    }



    @NonNull
    public LiveData<WorkShopData> getResultObservable() {
        return resultLiveData;
    }

    public final synchronized void postNullResult() {
        resultLiveData.postValue(null);
    }

    public final synchronized void handleLoadedResult(int type, FineIndoorDetailResponse.DetailInfo taskDetailInfo, CheckResponse2.QuestionConfig questionConfig) {
        pendingCount--;
        if (type == TYPE_DETAIL) {
            workShopData.taskDetail = taskDetailInfo;
        } else {
            workShopData.questionConfig = questionConfig;
        }

        // Only the second of the two responses goes on to validate and build the result. The first
        // one just stores its part and returns.
        if (pendingCount != 0) {
            return;
        }

        // Only the first floor is checked and used. An empty floor list or shop list publishes
        // null instead of a workshop.
        if (workShopData.taskDetail.floorInfos == null ||
                workShopData.taskDetail.floorInfos.isEmpty()) {
            ToastUtils.showToast("楼层信息为空");
            resultLiveData.postValue(null);
            return;
        }

        if (workShopData.taskDetail.floorInfos.get(0).shopInfos == null ||
                workShopData.taskDetail.floorInfos.get(0).shopInfos.isEmpty()) {
            ToastUtils.showToast("商铺信息为空");
            resultLiveData.postValue(null);
            return;
        }

        pickNearestShop();
    }

    public void loadShopData(String zhudianId, String floorName) {
        // Reset before either request starts, so each call waits for exactly its own two responses
        // and fills a fresh WorkShopData.
        pendingCount = 2;
        this.zhudianId = zhudianId;
        this.floorName = floorName;
        workShopData = new WorkShopData();

        // Loaders are created once and reused by later calls.
        if (detailLoader == null) {
            detailLoader = new DetailLoader();
        }

        if (questionLoader == null) {
            questionLoader = new CheckRequester();
        }

        detailLoader.loadDetail(floorName, true, zhudianId, new DetailLoader.SuccessCallback() {
            @Override
            public void onSuccess(@NonNull FineIndoorDetailResponse data) {
                // A missing or unsuccessful response publishes null.
                if (data == null || !data.isSuccess()) {
                    postNullResult();
                    ToastUtils.showToast("任务详情请求失败");
                    return;
                }

                handleLoadedResult(TYPE_DETAIL, data.detailInfo, null);
            }
        }, new DetailLoader.ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                    postNullResult();
                    ToastUtils.showToast(errorInfo);
            }
        });

        questionLoader.requestCheck(new CheckRequester.SuccessCallback() {
            @Override
            public void onSuccess(@NonNull CheckResponse2 data) {
                if (data == null || !data.isSuccess() || data.questionConfig == null) {
                    postNullResult();
                    return;
                }

                handleLoadedResult(TYPE_QUESTION, null, data.questionConfig);

            }
        }, new CheckRequester.ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                postNullResult();
                ToastUtils.showToast(errorInfo);
            }
        });
    }


    /**
     * Marks each shop as worked or not from the local database. Then picks the nearest unworked
     * shop of type "shop" as the working shop. The lookup runs inside executeConcurrent, and only
     * the publish goes back to the main thread.
     */
    public final void pickNearestShop() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                List<FineIndoorDetailResponse.ShopInfo> shopInfos = workShopData.taskDetail.floorInfos.get(0).shopInfos;
                LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation2();
                LatLng location = null;
                if (locationInfo != null) {
                    location = new LatLng(locationInfo.latitude, locationInfo.longitude);
                }

                List<FineIndoorShopInfo> list = FineIndoorDatabase.getInstance().getFloorInfoDao().queryShopsByFloor(zhudianId, floorName);

                int mainShopIndex = -1;
                // Starts at the maximum so the first eligible shop always wins. For example,
                // eligible distances of 40 then 25 leave the index of the 25 one.
                double distance = Double.MAX_VALUE;
                for (int i = 0; i < shopInfos.size(); i++) {
                    FineIndoorDetailResponse.ShopInfo shopInfo = shopInfos.get(i);
                    for (FineIndoorShopInfo item : list) {
                        if (shopInfo.shopId.equals(item.getShopId())) {
                            // A shop counts as worked only when its local status is 2 and it has
                            // at least 3 photos. Shops missing from the local list keep their
                            // current isWorked value.
                            if (item.getShopWorkStatus() == 2 && FineIndoorDatabase.getInstance().getPhotoDao().countPhotosByShop(item.getShopId()) >= 3) {
                                shopInfo.isWorked = true;
                            } else {
                                shopInfo.isWorked = false;
                            }
                            break;
                        }
                    }

                    // Without a location no shop is chosen, but the worked flags above are still
                    // updated for every shop.
                    if (location == null || !shopInfo.shopType.equals("shop") || shopInfo.isWorked) {
                        continue;
                    }
                    double d = GeoUtils3.calculateDistance(new LatLng(shopInfo.shopLat, shopInfo.shopLng), location);
                    if (d < distance) {
                        distance = d;
                        mainShopIndex = i;
                    }
                }

                // The index stays -1 when no shop is eligible. workingShop is then left unset, but
                // the data is still published.
                if (mainShopIndex >= 0 && mainShopIndex < shopInfos.size()) {
                    shopInfos.get(mainShopIndex).isWorking = true;
                    workShopData.workingShop = shopInfos.get(mainShopIndex);
                }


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
