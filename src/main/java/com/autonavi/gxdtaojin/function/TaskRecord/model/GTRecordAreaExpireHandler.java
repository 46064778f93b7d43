/*
 * Finds, on a background thread, the earliest expiry among the cached area tasks that has not yet
 * passed, and reports it through the base handler. excute uses the shared excuting flag so only
 * one search runs at a time. The task clears that flag by calling handleResultTime when it
 * finishes.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class GTRecordAreaExpireHandler extends GTRecordExpireBaseHandler {
    @Override
    public void excute() {
        if (excuting) {
            return;
        }
        // Set before the task starts and reset only in handleResultTime, so a call made in between
        // is ignored.
        excuting = true;
        new AreaExpireTask(this).execute();
    }

    public static class AreaExpireTask extends AsyncTask<Integer, Integer, Long> {

        /**
         * Weak so the task does not keep the handler alive; if the reference is cleared, the
         * result is dropped.
         */
        private WeakReference<GTRecordExpireBaseHandler> handlerRef;

        public AreaExpireTask(@NonNull GTRecordExpireBaseHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * 寻找最早一条过期时间
         */
        private long findEarliestExpireTime(List<AreaGetTaskInfo> poiArray) {
            long result = -1;

            // Current time in whole seconds, compared with each task's getmExpiredCTime value.
            long curTime = System.currentTimeMillis() / 1000;
            for (AreaGetTaskInfo goldSqlInfo : poiArray) {
                long earliestTime = goldSqlInfo.getmExpiredCTime();
                // Expired entries are skipped; e.g. with now 120 and times 100, 300, 200, the loop
                // skips 100, takes 300, then 200, and returns 200.
                if (earliestTime <= curTime) {
                    continue;
                }
                if (result == -1 || result >= earliestTime) {
                    result = earliestTime;
                }
            }
            return result;
        }

        @Override
        public Long doInBackground(Integer... params) {
            // 获取出缓存的任务
            List<AreaGetTaskInfo> areaTaskArray = AreaGetTaskDataManager.getInstance().getAreaGetTaskData();
            // 计算出最早一条过期时间
            long time = findEarliestExpireTime(areaTaskArray);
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
