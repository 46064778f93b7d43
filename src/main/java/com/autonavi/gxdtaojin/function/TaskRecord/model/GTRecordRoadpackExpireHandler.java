/*
 * Finds the earliest not-yet-passed expiry among the road pack tasks from RoadpackTaskManager in a
 * background task, then reports it through handleResultTime. Only one search runs per handler at a
 * time, guarded by the inherited excuting flag, which is cleared once the result is delivered.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class GTRecordRoadpackExpireHandler extends GTRecordExpireBaseHandler {
    @Override
    public void excute() {
        if (excuting) {
            return;
        }
        excuting = true;
        // doInBackground runs on a worker thread, then onPostExecute runs on the main thread with
        // its result.
        new RoadpackExpireTask(this).execute();
    }

    public static class RoadpackExpireTask extends AsyncTask<Integer, Integer, Long> {

        private WeakReference<GTRecordExpireBaseHandler> handlerRef;

        public RoadpackExpireTask(@NonNull GTRecordExpireBaseHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onPreExecute() {
        }

        private long findEarliestExpireTime(List<RoadpackTaskInfo> poiArray) {
            long result = -1;

            long curTime = System.currentTimeMillis() / 1000;
            for (RoadpackTaskInfo goldSqlInfo : poiArray) {
                long earliestTime = goldSqlInfo.getmExpiredCTime();
                // A time equal to now counts as expired too.
                if (earliestTime <= curTime) {
                    continue;
                }
                // The -1 start value marks no result, and it is returned as is when the list is
                // empty or holds only past times.
                if (result == -1 || result >= earliestTime) {
                    result = earliestTime;
                }
            }
            return result;
        }

        @Override
        public Long doInBackground(Integer... params) {
            // 获取出缓存的任务
            List<RoadpackTaskInfo> poiArray = RoadpackTaskManager.getInstance().getDatas();
            // 计算出最早一条过期时间
            long time = findEarliestExpireTime(poiArray);
            return time;
        }

        @Override
        public void onPostExecute(Long result) {
            if (handlerRef != null && handlerRef.get() != null) {
                handlerRef.get().handleResultTime(result);
            }
        }
    }
}
