/*
 * Presents indoor task records waiting to be submitted, loading them from the local database on a
 * background task and then merging in status from the server. requireData starts a
 * LoadLocalDataTask; its result replaces items on the main thread and then calls
 * updateLocalDataByNetwork. That reply comes back through IndoorRecordPreSubmitHandler to
 * requestUpdateSuccess, which updates or adds records. deleteData sends one unbind request per
 * selected record and counts them in pendingDeleteCount. Each reply reaches requestUnbindSuccess
 * or requestFail, and the delete listener fires when the count returns to zero.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.RecordListContract.IPresent;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.RecordListContract.IPresent.OnDeleteFinishedListener;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.RecordListContract.RecordListView;
import com.autonavi.gxdtaojin.function.indoortask.utils.IndoorTaskUtils;
import com.autonavi.gxdtaojin.model.ModelManagerBase.ReqInfoTaskBase;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager.IndoorRecListReqInfoTask;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecUnbindingModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecUnbindingModelManager.IndoorUnbindingReqInfoTask;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 *
 *         室内任务录入轨迹中 记录等待提交的Present实现 <br>
 */
public class IndoorRecordPreSubmitPresent implements
        IPresent<IndoorPreSubmitItemData> {

    /**
     * Model type keys used to look up the shared list and unbind model managers in
     * RequestDataEngine, and to tell the two kinds of replies apart in the handler.
     */
    private static final int listModelType = 8078;
    private static final int unbindModelType = 8083;
    /** present和界面交互接口 */
    private RecordListView view;
    /** 执行加载本地数据任务 */
    private LoadLocalDataTask loadTask;
    /** 加载的任务数据 */
    private List<IndoorPreSubmitItemData> items = new LinkedList<IndoorPreSubmitItemData>();
    /** 加载中 */
    private boolean loading = false;
    /**
     * Sequence number passed to each request task; it is post-incremented so every request from
     * this presenter gets a new value.
     */
    private int requestSeq = 1;
    /**
     * Number of unbind requests sent by the current deleteData call that have not yet finished.
     * deleteListener is called when this returns to zero. A failed unbind also decrements it.
     */
    private int pendingDeleteCount = 0;
    /**
     * Listener from the latest deleteData call; requestFail and requestUnbindSuccess call it when
     * pendingDeleteCount returns to zero.
     */
    private OnDeleteFinishedListener deleteListener;
    private Handler handler;
    /**
     * While this is false, every finished local load also asks the server for updated statuses.
     */
    private boolean dataFetched = false;

    public IndoorRecordPreSubmitPresent(Context context) {
        // The handler uses the looper of the thread running the constructor and forwards request
        // replies to this presenter.
        handler = new IndoorRecordPreSubmitHandler(this);
    }

    @Override
    public void cancelRequire() {
        if (loadTask != null) {
            // Cancels the background load; onCancelled then clears loading so a later requireData
            // can start a new task.
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean canDataDelete() {
        return true;
    }

    @Override
    public void deleteData(OnDeleteFinishedListener listener) {
        // The listener and counter belong to the latest call.
        this.deleteListener = listener;
        pendingDeleteCount = 0;
        // Uses an explicit iterator so that items deleted locally can be removed with it.remove()
        // during the loop without a ConcurrentModificationException.
        for (Iterator<IndoorPreSubmitItemData> it = items.iterator(); it.hasNext(); ) {
            IndoorPreSubmitItemData item = it.next();
            if (!item.isSelected()) {
                continue;
            }
            // Items with an expired ctime of 6 are deleted from local storage right away. No
            // request is sent and pendingDeleteCount is not changed. The item is also removed
            // from items.
            if (item.getRawData().getmExpiredCtime()==6) {
                IndoorTaskUtils.deleteTaskInfo(item.getTaskId());
                it.remove();
            } else {
                // Example: three selected items, one with expired ctime 6 and two others, leave
                // pendingDeleteCount at 2, so the listener fires only after both unbind replies
                // arrive.
                pendingDeleteCount++;
                IndoorRecUnbindingModelManager model = (IndoorRecUnbindingModelManager)
                        RequestDataEngine.getInstance().findByInfo(unbindModelType);
                // The shared unbind model's input carries the task id and main POI id for this
                // request; the task then copies the id into mTaskId so requestUnbindSuccess can
                // find the matching item.
                model.mInput.put(item.getTaskId(), item.getRawData().getmMainPoiId());
                IndoorUnbindingReqInfoTask task = new IndoorUnbindingReqInfoTask(unbindModelType
                        , 1, 20, -1, handler, requestSeq++);
                task.mTaskId = model.mInput.getmTaskId();
                RequestDataEngine.getInstance().RequestData(task);
            }
        }
        // When no request was sent, no reply will arrive, so the view is refreshed and the
        // listener is called here.
        if (pendingDeleteCount == 0) {
            if (view != null)
                view.refreshView();
            if (deleteListener != null)
                deleteListener.onDeleteFinished();
        }
    }

    @Override
    public List<IndoorPreSubmitItemData> getData() {
        // Returns a copy so callers cannot change items.
        return new LinkedList<IndoorPreSubmitItemData>(items);
    }

    public void requestFail(ReqInfoTaskBase taskBase) {
        // Only failed unbind requests change the counter; a failed list request just refreshes the
        // view with the data already loaded.
        boolean unbind = taskBase.getModelManagerType() == unbindModelType;
        if (unbind) {
            pendingDeleteCount--;
        }
        if (view != null)
            view.refreshView();
        if (unbind && pendingDeleteCount == 0 && deleteListener != null) {
            deleteListener.onDeleteFinished();
        }
    }

    public void requestUnbindSuccess(ReqInfoTaskBase taskBase) {
        // Matches the reply to an item by the task id stored in the request task.
        String taskId = ((IndoorUnbindingReqInfoTask) taskBase).mTaskId;
        for (IndoorPreSubmitItemData item : items) {
            if (item.getTaskId().equals(taskId)) {
                // Removing from items inside the for-each loop happens at most once, because break
                // ends the loop before the iterator is used again.
                items.remove(item);
                IndoorTaskUtils.deleteTaskInfo(taskId);
                pendingDeleteCount--;
                break;
            }
        }
        if (view != null)
            view.refreshView();
        if (pendingDeleteCount == 0 && deleteListener != null) {
            deleteListener.onDeleteFinished();
        }
    }

    public void requestUpdateSuccess(ReqInfoTaskBase taskBase) {
        CPIndoorRecListModelManager model = (CPIndoorRecListModelManager)
                RequestDataEngine.getInstance().findByInfo(listModelType);
        // Works on a copy of the model's result list.
        List<IndoorRecResultInfo> netData = new ArrayList<>(model.mIndoorRecResultInfos);
        if (netData.size() > 0) {
            for (IndoorRecResultInfo netItem : netData) {
                String taskId = netItem.getmTaskId();
                // Linear search over items; the result is null when the server returns a task that
                // was not loaded locally.
                IndoorPreSubmitItemData localItem = findItemByTaskId(taskId);

                //更新图片数量
                if (localItem != null && localItem.getRawData() != null ) {
                    IndoorTaskInfo info = localItem.getRawData();
                    // The picture count is the door pictures, plus every floor's pictures, plus
                    // the packed records for the task. For example, 2 door pictures, floors with 3
                    // and 4 pictures, and 1 packed record give 10.
                    int picNums = info.mBuildingInfo.mDoorPath.size();
                    Map<String,IndoorTaskInfo.BuildingFloorInfo> floorMap = info.mFloorsMap;
                    Set<Map.Entry<String,IndoorTaskInfo.BuildingFloorInfo>>  mset =  floorMap.entrySet();
                    for (Map.Entry<String, IndoorTaskInfo.BuildingFloorInfo> mEntry : mset) {
                        picNums += mEntry.getValue().mFloorPicPath.size();
                    }
                    info.setPicNum(picNums+ IndoorTaskPackDataManager.getInstance().queryIndoorDataCountById(taskId));
                }

                if (localItem != null && localItem.getRawData() != null) {
                    //更新状态
                    int state = netItem.getmPassFlag();
                    localItem.getRawData().setmTaskState(state);
                    localItem.getRawData().setmExpiredCtime(netItem.getmSubmitTime());//用修改任务状态来记录提交时间
                    localItem.getRawData().setmExpiredStime(TimeUtil.getTimestampToDateHour(netItem.getmSubmitTime(),null));
                    // Persists the updated state and submit time to the local database.
                    IndoorTaskDataManager.getInstance().updateIndoorTaskData(localItem.getRawData());
                } else {//本地数据库无该任务，新增项
                    // Server-only records are added to items only; nothing is written to the
                    // database here, so a later local load will not contain them.
                    IndoorTaskInfo info = new IndoorTaskInfo(GlobalCacheKt.getUserInfo().mUserId, taskId, null);
                    info.setmExpiredCtime(netItem.getmSubmitTime());
                    info.setmExpiredStime(TimeUtil.getTimestampToDateHour(netItem.getmSubmitTime(),null));
                    info.setmTaskId(netItem.getmTaskId());
                    info.setmMainPoiId(netItem.getmMainPoiId());
                    info.setmName(netItem.getmName());
                    info.setmTaskState(netItem.getmPassFlag());
                    items.add(new IndoorPreSubmitItemData(info));
                }
            }
        }

        if (view != null)
            view.refreshView();
    }

    @Override
    public void requireData(boolean isForce) {
        // The loading indicator is shown even when a load is already running. In that case no new
        // task starts, and the running one refreshes the view when it finishes.
        if (view != null)
            view.showLoading();
        if (!loading) {
            // Any earlier task is cancelled before a new one replaces loadTask.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            loadTask = new LoadLocalDataTask();
            loadTask.execute();
        }
    }

    @Override
    public void requireMore() {
        //不处理
    }

    @Override
    public void setView(RecordListView view) {
        this.view = view;
    }

    public void updateLocalDataByNetwork() {
        CPIndoorRecListModelManager model = (CPIndoorRecListModelManager)
                RequestDataEngine.getInstance().findByInfo(listModelType);
        // Puts the current task ids from buildTaskIdArray into the shared list model's input
        // before the request is sent; requestUpdateSuccess handles the reply through handler.
        model.mInput.put(4, null, 50, buildTaskIdArray());
        IndoorRecListReqInfoTask task = new IndoorRecListReqInfoTask(listModelType, 1, 20, -1, handler, requestSeq++);
        RequestDataEngine.getInstance().RequestData(task);
    }


    /**
     * 加载本地任务数据，返回值加载成功与否
     * */
    public class LoadLocalDataTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Filled on the background thread and handed over to items in onPostExecute, so items is
         * only replaced on the main thread.
         */
        public List<IndoorPreSubmitItemData> results = new LinkedList<IndoorPreSubmitItemData>();

        private LoadLocalDataTask() {
        }

        @Override
        public Boolean doInBackground(Integer... params) {

            // Runs on a background thread and fills the marked and total pack data counts for each
            // stored task.
            for (IndoorTaskInfo info : IndoorTaskDataManager.getInstance().getAllIndoorTaskData()) {
                info.setmMarkedCount(IndoorTaskPackDataManager.getInstance().queryIndoorTaskPackDataCount(info.getmTaskId(), true));
                info.setmTotalCount(IndoorTaskPackDataManager.getInstance().queryIndoorTaskPackDataCount(info.getmTaskId()));
                //新格式任务按标注数目计算总价
                IndoorPreSubmitItemData data = new IndoorPreSubmitItemData(info);
                if (data.isNewFormat()) {
                    // Example: 12 tags at a POI price of 2 give a total price of 24.
                    data.getRawData().setTotalPrice(IndoorTaskPackDataManager.getInstance().getTagCount(data.getTaskId()) * data.getRawData().getPoiPrice());
                }
                results.add(data);
            }
            return true;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Clearing loading on cancel lets the next requireData start a fresh load.
            loading = false;
        }

        @Override
        public void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            loading = false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Replaces items with the loaded results on the main thread, then may start the server
            // update.
            items.clear();
            items.addAll(results);
            results.clear();
            if (!dataFetched) {
                updateLocalDataByNetwork();
            }
            if (view != null)
                view.refreshView();
            loading = false;
        }

        @Override
        public void onPreExecute() {
            // Set before doInBackground runs, so that overlapping requireData calls do not start a
            // second task.
            loading = true;
            super.onPreExecute();
        }
    }

    private String buildTaskIdArray() {
        // Returns an empty string when there are no items. Otherwise it returns JSON array text of
        // the non-null task ids; for example, ids a and b give ["a","b"].
        String taskIds = "";
        if (items.size() > 0) {
            JSONArray array = new JSONArray();
            for (IndoorPreSubmitItemData item : items) {
                String id = item.getTaskId();
                if (id != null)
                    array.put(id);
            }
            taskIds = array.toString();
        }
        return taskIds;
    }

    private IndoorPreSubmitItemData findItemByTaskId(String taskId) {
        for (IndoorPreSubmitItemData item : items) {
            // Returns the first item whose task id is equal.
            if (item.getTaskId().equals(taskId)) {
                return item;
            }
        }
        return null;
    }

    public static class IndoorRecordPreSubmitHandler extends Handler {
        private IndoorRecordPreSubmitPresent presenter;

        public IndoorRecordPreSubmitHandler(IndoorRecordPreSubmitPresent presenter) {
            this.presenter = presenter;
        }

        @Override
        public void handleMessage(Message msg) {
            if (presenter == null) {
                return;
            }
            // Replies whose obj is not a ReqInfoTaskBase are dropped.
            if (msg.obj == null
                    || !(msg.obj instanceof ReqInfoTaskBase)) {
                return;
            }
            ReqInfoTaskBase task = (ReqInfoTaskBase) msg.obj;
            switch (msg.what) {
                // A success reply is routed by model type; a success for any other model type is
                // ignored.
                case CPConst.PARSER_SUCCESS:
                    if (task.getModelManagerType() == unbindModelType) {
                        presenter.requestUnbindSuccess(task);
                    } else if (task.getModelManagerType() == listModelType) {
                        presenter.requestUpdateSuccess(task);
                    }
                    break;
                case CPConst.NETWORK_FAILURE:
                case CPConst.PARSER_FAILURE:
                // Every other message code, including network and parser failures, goes to
                // requestFail.
                default:
                    presenter.requestFail(task);
                    break;
            }
        }
    }
}
