/*
 * Each load cancels the previous request, builds a main-thread handler that turns the POI model's
 * reply into a TaskLoadResult or TaskLoadError, fills the shared model's input with the region
 * centre, config settings and bounds, then queues the task on RequestDataEngine.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

/**
 * Loads the main map's tasks through the POI model (request 8109): the tasks of the filter's
 * category in the visible bounds, or all categories near the region's centre. Each load cancels the
 * one before it, so a late reply cannot replace a newer one.
 */
public class MainMapModel implements MainMapContract.Model {

    private static final int MODEL_TYPE = 8109;
    private static final int MAX_POI_COUNT = 30;

    private Context context;
    /**
     * The last request sent, kept so the next load can cancel it.
     */
    private CPGetMapPoiZoomModelManager.StreetInfoReqTask currentTask;

    @Override
    public void init(Context context) {
        this.context = context;
        ConfigLoader.load();
    }

    @Override
    public boolean canLoadNearbyTasks() {
        // A null filter counts as all categories, just like category 0.
        return ConfigDataManager.mDataCategoryInfo == null || ConfigDataManager.mDataCategoryInfo.category == 0;
    }

    @Override
    public void loadTasks(DataCategoryInfo filter, LatLng region, LatLngBounds bounds, LoadCallback callback) {
        // A null filter becomes category 0 before CategoryManager maps it to the index the request
        // takes.
        int category = CategoryManager.getInstance().getCategoryIndex(filter == null ? 0 : filter.category);
        load(category, region, bounds, callback);
    }

    @Override
    public void loadNearbyTasks(LatLng region, LatLngBounds bounds, LoadCallback callback) {
        load(0, region, bounds, callback);
    }

    private void load(int category, LatLng region, LatLngBounds bounds, final LoadCallback callback) {
        // Without a region or bounds nothing is sent; the callback, if any, gets code -1 at once,
        // on the caller's thread.
        if (region == null || bounds == null) {
            if (callback != null) {
                callback.onFailure(new TaskLoadError(-1, "定位失败,请重试"));
            }
            return;
        }
        if (currentTask != null && !currentTask.isCancel()) {
            currentTask.cancel();
        }
        final CPGetMapPoiZoomModelManager model =
                (CPGetMapPoiZoomModelManager) RequestDataEngine.getInstance().findByInfo(MODEL_TYPE);
        // Bound to the main looper, so the callback runs on the main thread; with no callback the
        // reply is dropped.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (callback == null) {
                    return;
                }
                // The lists are read from the shared model when the message is handled; any other
                // what value becomes the error code.
                if (msg.what == CPConst.PARSER_SUCCESS) {
                    callback.onSuccess(new TaskLoadResult(model.getPOIListData(), model.getClusterPOIListData(),
                            model.isClusterResult()));
                } else {
                    callback.onFailure(new TaskLoadError(msg.what, "任务加载失败"));
                }
            }
        };
        currentTask = new CPGetMapPoiZoomModelManager.StreetInfoReqTask(MODEL_TYPE, 1, 20L, -1, handler, 0);
        // The centre goes in as longitude then latitude strings, and the inside-user flag as "1"
        // or "0".
        model.mInput.put(String.valueOf(region.longitude), String.valueOf(region.latitude),
                Integer.parseInt(GoldConstants.SearchType.Search_New_By_Category.code), 1,
                ConfigDataManager.suggest_num, ConfigDataManager.suggest_radius,
                Integer.parseInt(GoldConstants.VerifyState.POI_No_Verified.code), category, false,
                ConfigDataManager.mInsideUserStatus ? "1" : "0", 16f);
        // The bounds go in as north, west, south, east, with at most MAX_POI_COUNT POIs.
        model.mInput.putGoldParams(bounds.northeast.latitude, bounds.southwest.longitude,
                bounds.southwest.latitude, bounds.northeast.longitude, 16f, MAX_POI_COUNT);
        RequestDataEngine.getInstance().RequestData(currentTask);
    }
}
