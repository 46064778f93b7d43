/*
 * Finds, on a background thread, the earliest expiry time among stored indoor tasks that is still
 * in the future, and hands it to the handler that started the search. excute() sets the handler's
 * excuting flag so that repeat calls are ignored until onPostExecute clears it and calls
 * handleResultTime.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class GTRecordIndoorExpireHandler extends GTRecordExpireBaseHandler {
	@Override
	public void excute() {
		if (excuting)
			return;

		excuting = true;
		new ExpireTimeTask(this).execute();
	}

	/**
	 * 最早过期时间任务
	 *
	 */
	public static class ExpireTimeTask extends AsyncTask<Integer, Integer, Long> {
		/**
		 * Weak, so a pending task does not keep the handler alive; if it is gone, the result is
		 * dropped.
		 */
		private WeakReference<GTRecordExpireBaseHandler> handlerRef;

		public ExpireTimeTask(@NonNull GTRecordExpireBaseHandler handler) {
			this.handlerRef = new WeakReference<GTRecordExpireBaseHandler>(
					handler);
		}

		@Override
		public void onPreExecute() {

		}

		@Override
		public Long doInBackground(Integer... integers) {
			List<IndoorTaskInfo> poiArray = IndoorTaskDataManager.getInstance().getAllIndoorTaskData();

			long currTime = System.currentTimeMillis() / 1000;
			// -1 means no future expiry. With now 1000 and expiries 900, 1500 and 1200, the result
			// is 1200; an empty list or only past times gives -1.
			long earliestExpireTime = -1;

			for (IndoorTaskInfo indoorTaskInfo : poiArray) {
				long expireTime = indoorTaskInfo.getmExpiredCtime();

				if (expireTime > currTime) {
					if (earliestExpireTime == -1
							|| earliestExpireTime >= expireTime) {
						earliestExpireTime = expireTime;
					}
				}

			}

			return earliestExpireTime;
		}

		@Override
		public void onPostExecute(Long aLong) {
			GTRecordExpireBaseHandler handler = handlerRef != null ? handlerRef.get() : null;
			if (handler != null) {
				handler.excuting = false;
				handler.handleResultTime(aLong);
			}
		}
	}
}
