/*
 * Repository for single road tasks that loads every received task from the task database into the
 * shared map. The map is cleared on the calling thread, then the worker computes each task's price
 * and stores it by task id. Unlike the base class loaders, it calls back on the worker thread
 * instead of posting to the main thread.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.data;

import android.content.Context;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import java.util.List;
import java.util.Map;

public class RWDataRepositoryRoad extends RWDataRepositoryImpl{

    public RWDataRepositoryRoad(Context context) {
        super(context);
    }

    private static final String READ_ALL_RECEIVED_ROAD_DATA_ACTION = "read_all_received_road_data";

    private void loadAllReceivedTasks(OnAsyncRequestCallback callback) {
        List<PoiRoadTaskInfo> tasks = PoiRoadTaskManager.getInstance().getDatas();
        for (PoiRoadTaskInfo data : tasks) {
            // An interrupted worker stops early, and the callback still receives the partly filled
            // map.
            if(Thread.interrupted()){
                break;
            }
            data.computePrice();
            mReceivedTasks.put(data.getmTaskId(), data);
        }
        if(callback != null){
            callback.onSuccess(mReceivedTasks);
        }
    }

    @Override
    public void asyncLoadReceivedRoadTask(OnAsyncRequestCallback<Map<String, PoiRoadTaskInfo>> callback) {
        if(mReceivedTasks != null){
            mReceivedTasks.clear();
        }
        getWorkerManager().handle(READ_ALL_RECEIVED_ROAD_DATA_ACTION, ()-> loadAllReceivedTasks(callback));
    }

    @Override
    public boolean isRoadPackage() {
        return false;
    }
}
