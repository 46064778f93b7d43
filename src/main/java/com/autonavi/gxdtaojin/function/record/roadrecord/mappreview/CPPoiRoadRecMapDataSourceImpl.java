/*
 * Loads road tasks off the main thread and exposes them to the map preview. startLoadDataTask
 * cancels any earlier load, then runs a new AsyncTask on the thread pool. That task fetches the
 * tasks from PoiRoadTaskManager and calls computePrice on each one. On the main thread, it then
 * swaps the tasks into the list returned by getPoiRoadTaskInfoList and notifies the listener.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import android.os.AsyncTask;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import java.util.ArrayList;

public class CPPoiRoadRecMapDataSourceImpl implements ICPPoiRoadRecMapPreviewDataSource {

    /**
     * Kept as one list object whose contents are replaced, so callers holding the reference see
     * each new load.
     */
    private ArrayList<PoiRoadTaskInfo> poiRoadTaskInfoList = new ArrayList<PoiRoadTaskInfo>();
    private ICPPoiRoadMapUploadDataSourceListerner listener;

    private LoadDataTask loadTask;


    @Override
    public void startLoadDataTask(ICPPoiRoadMapUploadDataSourceListerner listener) {
        // Cancelling the earlier task means it will not reach onPostExecute, so it cannot
        // overwrite the new result or call the new listener.
        if (null != loadTask) {
            loadTask.cancel(true);
        }

        this.listener = listener;
        loadTask = new LoadDataTask();
        // The argument 1 only ends up in the task's stage field.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
    }

    @Override
    public void clearCache() {
        if (null != loadTask) {
            loadTask.cancel(true);
        }
    }

    @Override
    public ArrayList<PoiRoadTaskInfo> getPoiRoadTaskInfoList() {
        return poiRoadTaskInfoList;
    }

    public class LoadDataTask extends AsyncTask<Integer, Integer, Boolean> {
        private int stage;
        private ArrayList<PoiRoadTaskInfo> taskList;

        private LoadDataTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        // 读取任务并计算价格
        private void computePrices() {
            taskList = PoiRoadTaskManager.getInstance().getDatas();
            for (PoiRoadTaskInfo info : taskList) {
                // Cancellation stops price computation partway; onPostExecute does not run for a
                // cancelled task, so partial prices are not published.
                if (isCancelled()) {
                    break;
                }
                info.computePrice();
            }
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            stage = params[0];
            computePrices();
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread, so the list is swapped in and the listener is called where
            // UI code can use them.
            poiRoadTaskInfoList.clear();
            poiRoadTaskInfoList.addAll(taskList);
            taskList.clear();

            if (poiRoadTaskInfoList != null) {
                listener.CPPoiRoadMapUploadDataSourceListerner();
            }
        }
    }
}
