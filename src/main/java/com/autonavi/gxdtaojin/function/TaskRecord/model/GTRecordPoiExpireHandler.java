/*
 * Computes, off the main thread, the earliest future expiry among the gold data from
 * GoldDataManager and delivers it to the registered listener through handleResultTime. A new
 * search starts only when none is in flight for this handler, which the inherited excuting flag
 * tracks.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.database.GoldSqlInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class GTRecordPoiExpireHandler extends GTRecordExpireBaseHandler {

    @Override
    public void excute() {
        // A call made while a search is pending is ignored, not queued; the pending result still
        // arrives.
        if (excuting) {
            return;
        }
        excuting = true;
        new PoiExpireTask(this).execute();
    }

    public static class PoiExpireTask extends AsyncTask<Integer, Integer, Long> {

        private WeakReference<GTRecordExpireBaseHandler> handlerRef;

        public PoiExpireTask(@NonNull GTRecordExpireBaseHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * 获取数组中最早一条的过期时间
         */
        private long findEarliestExpireTime(List<GoldSqlInfo> poiArray) {
            // Keeps the smallest mExpireTime greater than now; it stays -1 when poiArray is empty
            // or every entry has passed.
            long result = -1;

            long curTime = System.currentTimeMillis() / 1000;
            for (GoldSqlInfo goldSqlInfo : poiArray) {
                long earliestTime = goldSqlInfo.mExpireTime;
                if (earliestTime <= curTime) {
                    continue;
                }
                // Example: now 120 and times 300, 150, 150; 300 is taken, then 150, and the second
                // 150 replaces it with the same value.
                if (result == -1 || result >= earliestTime) {
                    result = earliestTime;
                }
            }

            return result;
        }

        @Override
        public Long doInBackground(Integer... params) {
            // 获取出缓存的任务
            List<GoldSqlInfo> poiArray = GoldDataManager.getInstance().getGoldDatas();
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
