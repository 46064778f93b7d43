/*
 * Searches the road tasks from PoiRoadTaskManager on a worker thread for the earliest expiry still
 * ahead of the current time, and reports it to the base handler's listener. The inherited excuting
 * flag keeps one search at a time, and handleResultTime resets it.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class GTRecordRoadExpireHandler extends GTRecordExpireBaseHandler {
    @Override
    public void excute() {
        if (excuting) {
            return;
        }
        excuting = true;
        new RoadExpireTask(this).execute();
    }

    public static class RoadExpireTask extends AsyncTask<Integer, Integer, Long> {

        /**
         * Weak so a running task does not keep the handler reachable.
         */
        private WeakReference<GTRecordExpireBaseHandler> handlerRef;

        public RoadExpireTask(@NonNull GTRecordExpireBaseHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onPreExecute() {
        }

        private long findEarliestExpireTime(List<PoiRoadTaskInfo> poiArray) {
            long result = -1;

            // Seconds since the epoch; entries at or below this value are skipped.
            long curTime = System.currentTimeMillis() / 1000;
            for (PoiRoadTaskInfo goldSqlInfo : poiArray) {
                long earliestTime = goldSqlInfo.getmExpiredCTime();
                if (earliestTime <= curTime) {
                    continue;
                }
                // Example: now 50 and times 40, 90, 70; 40 is skipped, 90 is taken, then 70
                // replaces it, so 70 is returned. With no future times the result stays -1.
                if (result == -1 || result >= earliestTime) {
                    result = earliestTime;
                }
            }

            return result;
        }

        @Override
        public Long doInBackground(Integer... params) {
            // 获取出缓存的任务
            List<PoiRoadTaskInfo> poiArray = PoiRoadTaskManager.getInstance().getDatas();
            // 计算出最早一条过期时间
            long time = findEarliestExpireTime(poiArray);
            return time;
        }

        @Override
        public void onPostExecute(Long result) {
            // If the reference has been cleared, the time is dropped and no listener is called.
            if (handlerRef != null && handlerRef.get() != null) {
                handlerRef.get().handleResultTime(result);
            }
        }
    }
}
