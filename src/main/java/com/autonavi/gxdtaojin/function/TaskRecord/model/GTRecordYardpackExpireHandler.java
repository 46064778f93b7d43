/*
 * Reads the current user's community packs from CommunityDatabase on a worker thread, picks the
 * earliest expiry that has not yet passed, and delivers it to the base handler's listener. The
 * inherited excuting flag prevents a second search for this handler until handleResultTime clears
 * it.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;

import java.lang.ref.WeakReference;
import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;

public class GTRecordYardpackExpireHandler extends GTRecordExpireBaseHandler {
    @Override
    public void excute() {
        if (excuting) {
            return;
        }
        excuting = true;
        new YardpackExpireTask(this).execute();
    }

    public static class YardpackExpireTask extends AsyncTask<Integer, Integer, Long> {

        private WeakReference<GTRecordExpireBaseHandler> handlerRef;

        public YardpackExpireTask(@NonNull GTRecordExpireBaseHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onPreExecute() {
        }

        private long findEarliestExpireTime(List<CommunityPack> arrayList) {
            long result = -1;

            // Compared directly with each getExpireTimeMillis value; values at or below it are
            // skipped.
            long curTime = System.currentTimeMillis() / 1000;
            for (CommunityPack goldSqlInfo : arrayList) {
                long earliestTime = goldSqlInfo.getExpireTimeMillis();
                if (earliestTime <= curTime) {
                    continue;
                }
                if (result == -1 || result >= earliestTime) {
                    // Keeps the smallest remaining value; -1 is returned when no pack has a value
                    // above now.
                    result = earliestTime;
                }
            }
            return result;
        }

        @Override
        public Long doInBackground(Integer... params) {
            // 获取出缓存的任务
            List<CommunityPack> arrayList = CommunityDatabase.getInstance().getCommunityDao().queryAllTaskWithUserID(GlobalCacheKt.getUserInfo().mUserId);
            // 计算出最早一条过期时间
            long time = findEarliestExpireTime(arrayList);
            return time;
        }

        @Override
        public void onPostExecute(Long result) {
            // Runs on the main thread; nothing is reported once the handler reference has been
            // cleared.
            if (handlerRef != null && handlerRef.get() != null) {
                handlerRef.get().handleResultTime(result);
            }
        }
    }
}
