/*
 * Looks up the current user's yard POI records in CommunityDatabase on a background thread, finds
 * the earliest expiry still ahead of now, and reports it through the base handler. Like the other
 * handlers, it runs at most one search at a time using the inherited excuting flag, which
 * handleResultTime clears.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;

import java.lang.ref.WeakReference;
import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.IndividualYardPoi;

public class GTRecordYardPoiExpireHandler extends GTRecordExpireBaseHandler {

    @Override
    public void excute() {
        if (excuting) {
            return;
        }
        excuting = true;
        new YardPoiExpireTask(this).execute();
    }

    public static class YardPoiExpireTask extends AsyncTask<Integer, Integer, Long> {

        private WeakReference<GTRecordExpireBaseHandler> handlerRef;

        public YardPoiExpireTask(@NonNull GTRecordExpireBaseHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onPreExecute() {
        }

        private long findEarliestExpireTime(List<IndividualYardPoi> arrayList) {
            long result = -1;

            // Compared as it stands with each getExpireTimeMills value; values at or below it are
            // skipped.
            long curTime = System.currentTimeMillis() / 1000;
            for (IndividualYardPoi goldSqlInfo : arrayList) {
                long earliestTime = goldSqlInfo.getExpireTimeMills();
                if (earliestTime <= curTime) {
                    continue;
                }
                // Example: now 10 and values 5, 30, 20; 5 is skipped, 30 is taken, then 20, so 20
                // is returned. With none ahead, the result is -1.
                if (result == -1 || result >= earliestTime) {
                    result = earliestTime;
                }
            }

            return result;
        }

        @Override
        public Long doInBackground(Integer... params) {
            // 获取出缓存的任务
            List<IndividualYardPoi> arrayList = CommunityDatabase.getInstance().getIndividualYardPoiDao().queryAllTaskWithUserID(GlobalCacheKt.getUserInfo().mUserId);
            // 计算出最早一条过期时间
            long time = findEarliestExpireTime(arrayList);
            return time;
        }

        @Override
        public void onPostExecute(Long result) {
            // Runs on the main thread; the result is dropped if the handler reference has been
            // cleared.
            if (handlerRef != null && handlerRef.get() != null) {
                handlerRef.get().handleResultTime(result);
            }
        }
    }
}
