/*
 * Scans the edit tasks held by EditTaskManager off the main thread for the soonest expiry that has
 * not passed yet, and hands it to the base handler's callback. The excuting flag blocks a second
 * scan until onPostExecute delivers the result and handleResultTime clears it.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class GTRecordEditExpireHandler extends GTRecordExpireBaseHandler {
    @Override
    public void excute() {
        if (excuting) {
            return;
        }
        excuting = true;
        new EditExpireTask(this).execute();
    }

    public static class EditExpireTask extends AsyncTask<Integer, Integer, Long> {

        private WeakReference<GTRecordExpireBaseHandler> handlerRef;

        public EditExpireTask(@NonNull GTRecordExpireBaseHandler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onPreExecute() {
        }

        private long findEarliestExpireTime(List<EditTaskInfo> poiArray) {
            long result = -1;

            // Now in seconds; any mExpiredTime at or before this counts as expired and is ignored.
            long curTime = System.currentTimeMillis() / 1000;
            for (EditTaskInfo goldSqlInfo : poiArray) {
                long earliestTime = goldSqlInfo.mExpiredTime;
                if (earliestTime <= curTime) {
                    continue;
                }
                // -1 means nothing has been found yet, so the first future time is taken. An empty
                // list, or one with only past times, returns -1. An equal time replaces the result
                // with the same value.
                if (result == -1 || result >= earliestTime) {
                    result = earliestTime;
                }
            }
            return result;
        }

        @Override
        public Long doInBackground(Integer... params) {
            // 获取出缓存的任务
            List<EditTaskInfo> editTaskInfoList = EditTaskManager.getInstance().getDatas();
            // 计算出最早一条过期时间
            long time = findEarliestExpireTime(editTaskInfoList);
            return time;
        }

        @Override
        public void onPostExecute(Long result) {
            super.onPostExecute(result);
            // Runs on the main thread; nothing is reported if the handler reference has been
            // cleared.
            if (handlerRef != null && handlerRef.get() != null) {
                handlerRef.get().handleResultTime(result);
            }
        }
    }
}
