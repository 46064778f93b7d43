/*
 * Loads the stored road tasks off the main thread and keeps the last loaded list for callers.
 * startLoadDataTask cancels any earlier load, saves the listener and runs a LoadDataTask on the
 * thread pool. The task reads all tasks from PoiRoadTaskManager and computes the price of each.
 * Then, on the main thread, it replaces poiRoadTaskInfoList and notifies the listener.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.os.AsyncTask;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import java.util.ArrayList;
import java.util.Iterator;

public class CPPoiRoadRecMapDataSourceImpl implements ICPPoiRoadRecMapPreviewDataSource {

    private LoadDataTask loadTask;
    //数据列表
    private ArrayList<PoiRoadTaskInfo> poiRoadTaskInfoList = new ArrayList<>();

    private ICPPoiRoadMapUploadDataSourceListerner listener;

    @Override
    public void clearCache() {
        // Only cancels a pending load; the list already loaded is kept.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public ArrayList<PoiRoadTaskInfo> getPoiRoadTaskInfoList() {
        // The same list object is returned every time; it is cleared and refilled in place when a
        // load finishes.
        return poiRoadTaskInfoList;
    }

    @Override
    public void startLoadDataTask(ICPPoiRoadMapUploadDataSourceListerner listerner) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        listener = listerner;
        loadTask = new LoadDataTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
    }

    public class LoadDataTask extends AsyncTask<Integer, Integer, Boolean> {
        private ArrayList<PoiRoadTaskInfo> taskInfos;
        private int loadFlag;

        private void loadPoiRoadTasks() {
            taskInfos = PoiRoadTaskManager.getInstance().getDatas();
            Iterator<PoiRoadTaskInfo> it = taskInfos.iterator();
            while (it.hasNext()) {
                // A cancelled load stops pricing the remaining tasks, and AsyncTask then skips
                // onPostExecute, so the shown list is not replaced.
                if (isCancelled()) {
                    break;
                }
                PoiRoadTaskInfo item = it.next();
                //计算价格
                item.computePrice();
            }
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            loadFlag = params[0];
            loadPoiRoadTasks();
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            poiRoadTaskInfoList.clear();
            poiRoadTaskInfoList.addAll(taskInfos);
            taskInfos.clear();

            if (listener != null) {
                listener.CPPoiRoadMapUploadDataSourceListerner();
            }
        }
    }
}
