/*
 * Talks to the edit backend through the global AnyNetwork to load edit-task lists, the
 * finished-task count, task claims and full task syncs, and reports each outcome to a listener.
 * The request methods at the bottom send the calls; their callbacks pass the AnyResponse to
 * AsyncTasks whose doInBackground parses the JSON and writes task, group and picture rows through
 * the database managers, and whose onPostExecute calls the listener on the UI thread. Claim and
 * sync share a list-item view model that supplies the task id, name and times for the stored
 * records, and a successful claim also changes that model's status and download text. The list
 * path with local tasks matches server entries against stored EditTaskInfo objects, then updates
 * or deletes local data to match.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.tools;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.autonavi.gxdtaojin.data.EditTaskGroupPoiInfo;
import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.GTEditTaskDownloader;
import com.autonavi.gxdtaojin.function.record.editrecord.models.GTNewEditRecordListViewItemViewModel;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupPoiManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and nested types, so it keeps no state between requests; every request
 * carries its own listener and view model through its callback.
 */
public class GTNewEditRecordNetworkHelper {

    /**
     * Outcome of a task sync as seen by the listener: on success the reason is null, and on
     * failure it is the server's errinfo or a fixed message from a caught exception. The getters
     * are static and take the instance as an argument.
     */
    public static class SynchronousTaskResult {
        private boolean success;
        private String failureReason;

        public SynchronousTaskResult(boolean success, String failureReason) {
            this.success = success;
            this.failureReason = failureReason;
        }

        public static boolean getSuccess(SynchronousTaskResult _this) {
            return _this.success;
        }

        public static String getFailureReason(SynchronousTaskResult _this) {
            return _this.failureReason;
        }
    }

    /**
     * Outcome of a task claim, with the same shape as the sync result: a null reason on success,
     * and the server's errinfo or a fixed exception message on failure.
     */
    public static class ReceiveTaskResult {
        private boolean success;
        private String failureReason;

        public ReceiveTaskResult(boolean success, String failureReason) {
            this.success = success;
            this.failureReason = failureReason;
        }

        public static boolean getSuccess(ReceiveTaskResult _this) {
            return _this.success;
        }

        public static String getFailureReason(ReceiveTaskResult _this) {
            return _this.failureReason;
        }
    }

    /**
     * Parsed task list handed to UpdateEditListListener. Every failure path inside doInBackground
     * builds it with null view models, an empty dbId and success false.
     */
    public static class EditListResult {
        private ArrayList<GTNewEditRecordListViewItemViewModel> viewModels;
        private String dbId;
        private boolean success;

        public EditListResult(ArrayList<GTNewEditRecordListViewItemViewModel> viewModels, String db_id, boolean success) {
            this.viewModels = viewModels;
            this.dbId = db_id;
            this.success = success;
        }

        public static String getDbId(EditListResult _this) {
            return _this.dbId;
        }

        public static boolean isSuccess(EditListResult _this) {
            return _this.success;
        }

        public static ArrayList getViewModels(EditListResult _this) {
            return _this.viewModels;
        }
    }


    /**
     * Used for search type 0: it parses the list and matches it against the caller's stored tasks,
     * so local rows may be updated or deleted as a side effect.
     */
    public static void handleEditListResponse(AnyResponse anyResponse, ArrayList editTasks, GTNewEditRecordNetworkHelperInterface.UpdateEditListListener listener) {
        parseEditListWithLocalTasks(anyResponse, editTasks, listener);
    }

    /**
     * Used for search type 1: it builds view models from the server list alone and does not touch
     * local storage.
     */
    public static void parseEditListResponse(AnyResponse anyResponse, GTNewEditRecordNetworkHelperInterface.UpdateEditListListener listener) {
        parseEditListAsync(anyResponse, listener);
    }

    /**
     * Called when the network request itself fails; the listener gets null models, an empty db id
     * and false.
     */
    public static void notifyEditListFailure(GTNewEditRecordNetworkHelperInterface.UpdateEditListListener listener) {
        notifyEditListEmpty(listener);
    }

    /**
     * Never returns null. Malformed JSON yields the entries parsed before the error, or an empty
     * list.
     */
    public static ArrayList parseCollectTasks(String taskInfo) {
        return buildCollectTaskList(taskInfo);
    }

    /**
     * Returns null only for null input; any other string yields a list, which may be empty.
     */
    public static ArrayList parseEditNames(String editInfo) {
        return buildEditNameList(editInfo);
    }

    /**
     * Handles a claim response off the main thread: it stores the newly claimed task with its
     * groups and pictures, then reports back through the callback's listener.
     */
    public static class ReceiveTaskAsyncTask extends AsyncTask<Integer, Integer, ReceiveTaskResult> {
        final private ReceiveTaskCallback callback;
        final private AnyResponse anyResponse;
        /**
         * Set by doInBackground in every handled path and returned through the finally block.
         */
        public ReceiveTaskResult result = null;

        public ReceiveTaskAsyncTask(final ReceiveTaskCallback callback, final AnyResponse anyResponse) {
            this.callback = callback;
            this.anyResponse = anyResponse;
        }

        @Override
        protected ReceiveTaskResult doInBackground(Integer... integers) {
            try {
                // The response body is parsed as one JSON object; a null body or data ends up in
                // the null-pointer branch below.
                JSONObject jsonResult = new JSONObject(anyResponse.getData().toString());
                int error = jsonResult.optInt("errno");
                // optInt yields 0 when errno is absent, so a reply without errno goes down the
                // success path.
                if (error == 0) {
                    /**
                     * 当任务收入工作跟新成功后，再去跟新任务收入以及任务中的组信息，即跟新本地数据库
                     */
                    EditTaskManager editTaskManager;
                    EditTaskGroupManager editTaskGroupManager;
                    EditTaskGroupPoiManager editTaskGroupPoiManager;
                    ArrayList<EditTaskGroupInfo> arrEditTaskGroupInfo = new ArrayList<>();
                    ArrayList<EditTaskGroupPoiInfo> arrTaskPoi = new ArrayList<>();

                    // The task row is built from the view model the user tapped, with status
                    // forced to 1. Both submit counts start at 0 because the task has only just
                    // been claimed; group and picture totals come from the list entry, not from
                    // this response.
                    EditTaskInfo taskInfo = new EditTaskInfo();
                    taskInfo.mTaskId = callback.viewModel.edit_task_id;
                    taskInfo.mTaskName = callback.viewModel.edit_task_name;
                    taskInfo.mStatus = 1;
                    // getString throws when caiji_task_list is missing, so the whole claim is then
                    // reported as a JSON failure and nothing is written.
                    taskInfo.mArrCollectTaskInfo = parseCollectTasks(jsonResult.getString("caiji_task_list"));
                    taskInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
                    taskInfo.mExpiredTime = callback.viewModel.expiredTime;
                    taskInfo.mGroupNum = callback.viewModel.total_group_num;
                    taskInfo.mPicNum = callback.viewModel.total_pic_num;
                    taskInfo.mSubmitGroupNum = 0;
                    taskInfo.mSubmitPicNum = 0;
                    taskInfo.mFinishTime = callback.viewModel.finishTime;


                    // A missing group_list gives "" from optString, and new JSONArray("") throws,
                    // so every successful reply must carry this array.
                    String groupList = jsonResult.optString("group_list");
                    JSONArray arrayGroup = new JSONArray(groupList);

                    for (int i = 0; i < arrayGroup.length(); i++) {
                        JSONObject temp = arrayGroup.getJSONObject(i);
                        EditTaskGroupInfo editTaskGroupInfo = new EditTaskGroupInfo();

                        editTaskGroupInfo.mTaskId = taskInfo.mTaskId;
                        editTaskGroupInfo.mUserId = taskInfo.mUserId;
                        editTaskGroupInfo.mGroupId = temp.optString("group_id");
                        editTaskGroupInfo.mGroupName = temp.optString("group_name");

                        String picList = temp.optString("pic_list");
                        JSONArray array = new JSONArray(picList);
                        // The group's picture count is simply the length of its pic_list; for
                        // example, three picture objects give mPicNum 3.
                        editTaskGroupInfo.mPicNum = array.length();
                        arrEditTaskGroupInfo.add(editTaskGroupInfo);

                        // Each picture becomes a row keyed by user, task and group id, so the rows
                        // can later be looked up by task id.
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject poiInfoTemp = array.getJSONObject(j);
                            EditTaskGroupPoiInfo groupPoiInfo = new EditTaskGroupPoiInfo();
                            groupPoiInfo.mPicId = poiInfoTemp.optString("pic_id");
                            groupPoiInfo.mPolygon = poiInfoTemp.optString("polygon");
                            groupPoiInfo.mPicUrl = poiInfoTemp.optString("pic_url");
                            // optDouble yields NaN, not 0, when lat or lng is absent.
                            groupPoiInfo.mLat = poiInfoTemp.optDouble("lat");
                            groupPoiInfo.mLng = poiInfoTemp.optDouble("lng");
                            groupPoiInfo.mUserId = taskInfo.mUserId;
                            groupPoiInfo.mTaskId = taskInfo.mTaskId;
                            groupPoiInfo.mGroupId = editTaskGroupInfo.mGroupId;
                            arrTaskPoi.add(groupPoiInfo);
                        }
                    }

                    // Nothing is written until every group and picture has parsed, so a JSON error
                    // in any group leaves the database unchanged. The task row is inserted first,
                    // then the groups, then the pictures.
                    editTaskManager = EditTaskManager.getInstance();
                    editTaskManager.insertData(taskInfo);
                    editTaskGroupManager = EditTaskGroupManager.getInstance();
                    editTaskGroupManager.insertDataList(arrEditTaskGroupInfo);
                    editTaskGroupPoiManager = EditTaskGroupPoiManager.getInstance();
                    editTaskGroupPoiManager.insertDataList(arrTaskPoi);
                    result = new ReceiveTaskResult(true, null);
                } else {
                    // On a non-zero errno the server's errinfo becomes the failure reason, or ""
                    // if the reply has none.
                    String errinfo = jsonResult.optString("errinfo");
                    result = new ReceiveTaskResult(false, errinfo);
                }
            } catch (JSONException e) {
                // Parse errors are mapped to a fixed message, so the listener gets a non-null
                // reason.
                e.printStackTrace();
                result = new ReceiveTaskResult(false, "JSON解析异常");
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
                result = new ReceiveTaskResult(false, "空指针异常");
            } finally {
                // Returning from finally hands back whatever result the try or catch blocks set.
                return result;
            }
        }

        /**
         * Runs on the UI thread. After a successful claim the view model is marked status 1 and
         * its download text is set to the not-downloaded label, so the list row changes before the
         * listener is told.
         */
        protected void onPostExecute(ReceiveTaskResult result) {
            super.onPostExecute(result);
            if (ReceiveTaskResult.getSuccess(result)) {
                callback.viewModel.status = 1;
                callback.viewModel.downloadText = "未下载";
            }
            if (null != callback.listener) {
                callback.listener.receiveTask(ReceiveTaskResult.getSuccess(result), ReceiveTaskResult.getFailureReason(result));
            }

        }
    }

    /**
     * Bridges the network call to the AsyncTask. A transport failure goes straight to the listener
     * as false with a null reason, while a response is parsed in a ReceiveTaskAsyncTask so JSON
     * work and database writes stay off the calling thread.
     */
    public static final class ReceiveTaskCallback implements IAnyAsyncCallback {
        final GTNewEditRecordNetworkHelperInterface.ReceiveTaskListener listener;
        final GTNewEditRecordListViewItemViewModel viewModel;

        public ReceiveTaskCallback(final GTNewEditRecordNetworkHelperInterface.ReceiveTaskListener listener, final GTNewEditRecordListViewItemViewModel viewModel) {
            this.listener = listener;
            this.viewModel = viewModel;
        }

        @Override
        public void onFailure(Throwable error) {
            if (null != listener) {
                listener.receiveTask(false, null);
            }
        }

        @Override
        public void onSuccess(final AnyResponse anyResponse) {
            new ReceiveTaskAsyncTask(this, anyResponse).execute();
        }
    }

    /**
     * Handles a group_detail response off the main thread: all stored data for the task is
     * deleted, and the task, groups and pictures are rebuilt from the reply.
     */
    public static class SynchronousTaskAsyncTask extends AsyncTask<Integer, Integer, SynchronousTaskResult> {
        final private SynchronousTaskCallback callback;
        final private AnyResponse anyResponse;
        public SynchronousTaskResult result = null;

        public SynchronousTaskAsyncTask(final SynchronousTaskCallback callback, final AnyResponse anyResponse) {
            this.callback = callback;
            this.anyResponse = anyResponse;
        }

        @Override
        protected SynchronousTaskResult doInBackground(Integer... integers) {
            try {
                JSONObject jsonResult = new JSONObject(anyResponse.getData().toString());
                int error = jsonResult.optInt("errno");
                if (error == 0) {
                    EditTaskManager editTaskManager;
                    EditTaskGroupManager editTaskGroupManager;
                    EditTaskGroupPoiManager editTaskGroupPoiManager;

                    /**
                     * 先删除原有的所有任务数据，然后再下载插入
                     * 一个任务的所有数据都一起删除来的
                     */
                    EditTaskManager.getInstance().deleteAllData(callback.viewModel.edit_task_id);

                    ArrayList<EditTaskGroupInfo> arrEditTaskGroupInfo = new ArrayList<>();
                    ArrayList<EditTaskGroupPoiInfo> arrTaskPoi = new ArrayList<>();

                    // Unlike the claim path, the counts and status here come from the server
                    // reply, so a sync also picks up progress submitted elsewhere; only the name
                    // and times come from the view model.
                    EditTaskInfo taskInfo = new EditTaskInfo();
                    taskInfo.mTaskId = callback.viewModel.edit_task_id;
                    taskInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
                    taskInfo.mTaskName = callback.viewModel.edit_task_name;
                    taskInfo.mExpiredTime = callback.viewModel.expiredTime;
                    taskInfo.mFinishTime = callback.viewModel.finishTime;
                    taskInfo.mGroupNum = jsonResult.optInt("total_pic_group_num");
                    taskInfo.mPicNum = jsonResult.optInt("total_pic_num");
                    taskInfo.mSubmitGroupNum = jsonResult.optInt("submit_pic_group_num");
                    taskInfo.mSubmitPicNum = jsonResult.optInt("submit_pic_num");
                    taskInfo.mStatus = jsonResult.optInt("status");
                    // Missing caiji_task_list throws here, after the earlier delete of the task's
                    // stored data.
                    taskInfo.mArrCollectTaskInfo = parseCollectTasks(jsonResult.getString("caiji_task_list"));

                    /**
                     * update 一下任务
                     */
                    GTEditTaskDownloader.sharedDownloader().updateDatabaseForTask(taskInfo);

                    String groupList = jsonResult.optString("group_list");
                    JSONArray arrayGroup = new JSONArray(groupList);

                    for (int i = 0; i < arrayGroup.length(); i++) {
                        JSONObject temp = arrayGroup.getJSONObject(i);
                        EditTaskGroupInfo editTaskGroupInfo = new EditTaskGroupInfo();

                        editTaskGroupInfo.mTaskId = taskInfo.mTaskId;
                        editTaskGroupInfo.mUserId = taskInfo.mUserId;
                        editTaskGroupInfo.mGroupId = temp.optString("group_id");
                        editTaskGroupInfo.mGroupName = temp.optString("group_name");

                        String picList = temp.optString("pic_list");
                        JSONArray array = new JSONArray(picList);
                        editTaskGroupInfo.mPicNum = array.length();
                        // The names are the edit_name values in edit_info order; the branches
                        // below use the first name to choose the edit type.
                        editTaskGroupInfo.mNameList = parseEditNames(temp.optString("edit_info"));

                        // `optString` returns "" for a missing key, so an absent `edit_info` takes
                        // the empty branch: not submitted, names cleared, edit type 1. A non-empty
                        // `edit_info` marks the group submitted. The edit type is 0 when there is
                        // no first edit name or it is empty, and 1 otherwise; for example `[{"edit_name":""}]`
                        // gives type 0.
                        if (null == temp.optString("edit_info")) {
                            editTaskGroupInfo.mSubmitStatus = 0;
                            if (null != editTaskGroupInfo.mNameList)
                                editTaskGroupInfo.mNameList.clear();
                            editTaskGroupInfo.mEditType = 1;
                        } else if (TextUtils.isEmpty(temp.optString("edit_info"))) {
                            editTaskGroupInfo.mSubmitStatus = 0;
                            if (null != editTaskGroupInfo.mNameList)
                                editTaskGroupInfo.mNameList.clear();
                            editTaskGroupInfo.mEditType = 1;
                        } else {
                            editTaskGroupInfo.mSubmitStatus = 1;
                            if (editTaskGroupInfo.mNameList.isEmpty() || editTaskGroupInfo.mNameList.get(0).length() == 0) {
                                editTaskGroupInfo.mEditType = 0;
                            } else {
                                editTaskGroupInfo.mEditType = 1;
                            }
                        }


                        // Each group is added whatever its submit state; the submit state and edit
                        // type only change how the stored row is flagged.
                        arrEditTaskGroupInfo.add(editTaskGroupInfo);

                        for (int j = 0; j < array.length(); j++) {
                            JSONObject poiInfoTemp = array.getJSONObject(j);
                            EditTaskGroupPoiInfo groupPoiInfo = new EditTaskGroupPoiInfo();

                            groupPoiInfo.mPicId = poiInfoTemp.optString("pic_id");
                            groupPoiInfo.mPolygon = poiInfoTemp.optString("polygon");
                            groupPoiInfo.mPicUrl = poiInfoTemp.optString("pic_url");
                            groupPoiInfo.mLat = poiInfoTemp.optDouble("lat");
                            groupPoiInfo.mLng = poiInfoTemp.optDouble("lng");

                            groupPoiInfo.mUserId = editTaskGroupInfo.mUserId;
                            groupPoiInfo.mTaskId = editTaskGroupInfo.mTaskId;
                            groupPoiInfo.mGroupId = editTaskGroupInfo.mGroupId;
                            arrTaskPoi.add(groupPoiInfo);
                        }
                    }

                    // The rows are reinserted in the same order as on claim. Because the delete
                    // ran before parsing began, a parse failure after the delete leaves this call
                    // without inserting anything.
                    editTaskManager = EditTaskManager.getInstance();
                    editTaskManager.insertData(taskInfo);
                    editTaskGroupManager = EditTaskGroupManager.getInstance();
                    editTaskGroupManager.insertDataList(arrEditTaskGroupInfo);
                    editTaskGroupPoiManager = EditTaskGroupPoiManager.getInstance();
                    editTaskGroupPoiManager.insertDataList(arrTaskPoi);


                    result = new SynchronousTaskResult(true, null);
                } else {
                    String errinfo = jsonResult.optString("errinfo");
                    result = new SynchronousTaskResult(false, errinfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = new SynchronousTaskResult(false, "JSON解析异常");
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
                result = new SynchronousTaskResult(false, "空指针异常");
            } catch (RuntimeException e) {
                e.printStackTrace();
                result = new SynchronousTaskResult(false, "未知异常");
            } finally {
                return result;
            }
        }

        /**
         * Runs on the UI thread and forwards only the success flag and reason; unlike the claim
         * path, the view model is left unchanged here.
         */
        protected void onPostExecute(SynchronousTaskResult result) {
            super.onPostExecute(result);
            if (null != callback.listener) {
                callback.listener.synchronousTask(SynchronousTaskResult.getSuccess(result), SynchronousTaskResult.getFailureReason(result));
            }

        }
    }

    /**
     * Same bridge as ReceiveTaskCallback: a transport failure reports false with a null reason,
     * and a response is parsed in a SynchronousTaskAsyncTask.
     */
    public static final class SynchronousTaskCallback implements IAnyAsyncCallback {
        final GTNewEditRecordNetworkHelperInterface.SynchronousTaskListener listener;
        final GTNewEditRecordListViewItemViewModel viewModel;

        public SynchronousTaskCallback(final GTNewEditRecordNetworkHelperInterface.SynchronousTaskListener listener, final GTNewEditRecordListViewItemViewModel viewModel) {
            this.listener = listener;
            this.viewModel = viewModel;
        }

        @Override
        public void onFailure(Throwable error) {
            if (null != listener) {
                listener.synchronousTask(false, null);
            }
        }

        @Override
        public void onSuccess(final AnyResponse anyResponse) {
            new SynchronousTaskAsyncTask(this, anyResponse).execute();
        }
    }

    /**
     * Builds list rows purely from the server for search type 1. Submit counts are always 0, every
     * row is marked conforming, and nothing in local storage is read or written.
     */
    private static void parseEditListAsync(final AnyResponse anyResponse, final GTNewEditRecordNetworkHelperInterface.UpdateEditListListener listener) {
        AsyncTask<Integer, Integer, EditListResult> task = new AsyncTask<Integer, Integer, EditListResult>() {
            @Override
            protected EditListResult doInBackground(Integer... integers) {
                try {
                    JSONObject jsonResult = new JSONObject(anyResponse.getData().toString());
                    int error = jsonResult.optInt("errno");
                    if (error == 0) {
                        // A missing task_list becomes "" and makes the JSONArray constructor
                        // throw, which returns the failure result.
                        String taskList = jsonResult.optString("task_list");
                        JSONArray taskListArray = new JSONArray(taskList);
                        ArrayList<GTNewEditRecordListViewItemViewModel> viewModels = new ArrayList<>();
                        for (int i = 0; i < taskListArray.length(); i++) {
                            JSONObject temp = (JSONObject) taskListArray.get(i);
                            GTNewEditRecordListViewItemViewModel viewModel = new GTNewEditRecordListViewItemViewModel();
                            viewModel.edit_task_id = temp.optString("edit_task_id");
                            viewModel.edit_task_name = temp.optString("edit_task_name");
                            viewModel.total_group_num = temp.optInt("total_group_num");
                            viewModel.total_pic_num = temp.optInt("total_pic_num");
                            viewModel.submit_group_num = 0;
                            viewModel.submit_pic_num = 0;
                            viewModel.status = temp.optInt("status");
                            // Both times are Unix seconds; they are multiplied by 1000 before
                            // formatting because TimeUtil.format receives milliseconds here.
                            viewModel.expiredTime = temp.optLong("expire_time");
                            viewModel.finishTime = temp.optLong("finish_time");

                            // Status picks the label: 2 shows the submission time from
                            // finish_time, 3 and 4 get fixed texts, and every other status,
                            // including 1, shows a deadline built from expire_time.
                            switch (viewModel.status) {
                                case 2:
                                    viewModel.time = "提交时间：" + TimeUtil.format("yyyy年MM月dd日HH时", temp.optLong("finish_time") * 1000, true);
                                    break;
                                case 3:
                                    viewModel.time = "已超期，任务收回。相关任务收入打折";
                                    break;
                                case 4:
                                    viewModel.time = "已取消";
                                    break;
                                default:
                                    viewModel.time = "请于" + TimeUtil.format("yyyy年MM月dd日HH时", temp.optLong("expire_time") * 1000, true) + "前完成";
                            }

                            viewModel.isConforming = true;
                            viewModel.downloadText = "";
                            viewModels.add(viewModel);
                        }

                        // A missing db_id gives "" from optString, so the listener always receives
                        // a non-null id on success.
                        String db_id = jsonResult.optString("db_id");
                        if (db_id == null) {
                            db_id = "";
                        }
                        return new EditListResult(viewModels, db_id, true);
                    } else {
                        // failed
                        return new EditListResult(null, "", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return new EditListResult(null, "", false);
                } catch (Throwable e) {

                }
                return null;
            }

            // Hands the parsed rows, db id and success flag to the listener on the UI thread.
            protected void onPostExecute(EditListResult result) {
                super.onPostExecute(result);
                if (null != listener) {
                    listener.updateEditList(EditListResult.getViewModels(result), EditListResult.getDbId(result), EditListResult.isSuccess(result));
                }
            }
        };
        task.execute();
    }

    /**
     * Used for transport failures, so the listener sees the same null, empty, false triple as a
     * parse failure.
     */
    private static void notifyEditListEmpty(final GTNewEditRecordNetworkHelperInterface.UpdateEditListListener listener) {
        if (null != listener) {
            listener.updateEditList(null, "", false);
        }
    }

    /**
     * Parses the search-type-0 list and reconciles it with the caller's stored tasks. Entries the
     * server reports as claimed, or that have no local copy, become list rows; local copies whose
     * server status is no longer 1 are deleted with their cached images and left out of the list.
     */
    private static void parseEditListWithLocalTasks(final AnyResponse anyResponse, final ArrayList<EditTaskInfo> editTasks, final GTNewEditRecordNetworkHelperInterface.UpdateEditListListener listener) {
        AsyncTask<Integer, Integer, EditListResult> task = new AsyncTask<Integer, Integer, EditListResult>() {
            @Override
            protected EditListResult doInBackground(Integer... integers) {
                try {
                    JSONObject jsonResult = new JSONObject(anyResponse.getData().toString());
                    int error = jsonResult.optInt("errno");
                    if (error == 0) {
                        String taskList = jsonResult.optString("task_list");
                        JSONArray taskListArray = new JSONArray(taskList);
                        ArrayList<GTNewEditRecordListViewItemViewModel> viewModels = new ArrayList<>();
                        for (int i = 0; i < taskListArray.length(); i++) {
                            JSONObject temp = (JSONObject) taskListArray.get(i);

                            // Matches by task id with a linear scan of the local list, taking the
                            // first match; a null list means no entry has a local copy.
                            String edit_task_id = temp.optString("edit_task_id");
                            EditTaskInfo editTask = null;
                            if (null != editTasks) {
                                for (EditTaskInfo editTaskTemp : editTasks) {
                                    if (editTaskTemp.mTaskId.equals(edit_task_id)) {
                                        editTask = editTaskTemp;
                                        break;
                                    }
                                }
                            }
                            int status = temp.optInt("status");
                            // 具体处理的列表
                            if (status == 1 || null == editTask) {
                                GTNewEditRecordListViewItemViewModel viewModel = new GTNewEditRecordListViewItemViewModel();
                                viewModel.edit_task_id = edit_task_id;
                                viewModel.edit_task_name = temp.optString("edit_task_name");
                                viewModel.total_group_num = temp.optInt("total_group_num");
                                viewModel.total_pic_num = temp.optInt("total_pic_num");
                                viewModel.submit_group_num = temp.optInt("submit_group_num");
                                viewModel.submit_pic_num = temp.optInt("submit_pic_num");
                                viewModel.status = status;
                                viewModel.expiredTime = temp.optLong("expire_time");
                                viewModel.finishTime = temp.optLong("finish_time");
                                // Every kept row shows the deadline text built from expire_time,
                                // whatever its status; submitted-time and cancelled labels appear
                                // only in the search-type-1 path.
                                viewModel.time = "请于" + TimeUtil.format("yyyy年MM月dd日HH时", temp.optLong("expire_time") * 1000, true) + "前完成";

                                // A row is non-conforming only when the server says it is claimed
                                // but the device has no stored copy. For example, status 1 with no
                                // local task gives false, status 2 with no local task gives true,
                                // and status 1 with a local task gives true.
                                boolean isConforming = true;
                                if ((editTask == null) && (viewModel.status == 1)) {
                                    isConforming = false;
                                }

                                viewModel.isConforming = isConforming;
                                if (editTask != null) {
                                    // The download label comes from the downloader's state for the
                                    // stored task. When idle, the share of downloaded groups is
                                    // used: 0 gives not downloaded, all groups gives complete, and
                                    // otherwise a two-decimal percentage, so 3 of 8 groups gives
                                    // 37.50%.
                                    EditTaskInfo.DownloadStatus downloadStatus = GTEditTaskDownloader.sharedDownloader().getEditTaskInfoDownloadStatus(editTask);
                                    if (downloadStatus == EditTaskInfo.DownloadStatus.DownloadStatusNone) {
                                        if (editTask.mDownloadedPicGroupCount == 0) {
                                            viewModel.downloadText = "未下载";
                                        } else if (editTask.mDownloadedPicGroupCount == editTask.mGroupNum) {
                                            viewModel.downloadText = "下载完成";
                                        } else {
                                            viewModel.downloadText = "下载" + String.format("%.2f", editTask.mDownloadedPicGroupCount * 100.0 / editTask.mGroupNum) + "%";
                                        }
                                    } else if (downloadStatus == EditTaskInfo.DownloadStatus.DownloadStatusDownloading) {
                                        viewModel.downloadText = "下载中...";
                                    } else if (downloadStatus == EditTaskInfo.DownloadStatus.DownloadStatusWaitDownlaod) {
                                        viewModel.downloadText = "待下载...";
                                    }
                                }

                                // update local data
                                if (editTask != null && isConforming) {
                                    editTask.mTaskName = viewModel.edit_task_name;
                                    editTask.mExpiredTime = temp.optInt("expire_time");
                                    editTask.mFinishTime = temp.optInt("finish_time");
                                    editTask.mGroupNum = viewModel.total_group_num;
                                    editTask.mPicNum = viewModel.total_pic_num;
                                    editTask.mStatus = viewModel.status;

                                    EditTaskManager.getInstance().updateData(editTask);
                                }

                                // Only rows from this branch are returned, so deleted tasks
                                // disappear from the list the listener receives.
                                viewModels.add(viewModel);
                            } else {
                                /**
                                 * 数据库中编辑任务的状态非已领取，是要将本地数据库中的状态清除。
                                 */
                                EditTaskManager.getInstance().deleteData(editTask.mTaskId);
                                // The picture rows are read by task id after the task row is
                                // deleted, and each non-null picture URL is used to evict that
                                // image from the downloader's cache.
                                ArrayList<EditTaskGroupPoiInfo> arrEditTaskPicInfo = EditTaskGroupPoiManager.getInstance().getDatasByTaskId(editTask.mTaskId);

                                for (EditTaskGroupPoiInfo editTaskGroupPoiInfo : arrEditTaskPicInfo) {
                                    if (null != editTaskGroupPoiInfo.mPicUrl) {
                                        GTEditTaskDownloader.sharedDownloader().removeCacheImageForUrl(editTaskGroupPoiInfo.mPicUrl);
                                    }
                                }
                            }
                        }
                        // As in the other parser, a missing db_id becomes "", so the listener gets
                        // a non-null id on success.
                        String db_id = jsonResult.optString("db_id");
                        if (db_id == null) {
                            db_id = "";
                        }
                        return new EditListResult(viewModels, db_id, true);
                    } else {
                        // failed
                        return new EditListResult(null, "", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return new EditListResult(null, "", false);
                } catch (Throwable e) {

                }
                return null;
            }

            // The listener receives the reconciled rows; local changes made during parsing have
            // already happened by this point.
            protected void onPostExecute(EditListResult result) {
                super.onPostExecute(result);
                if (null != listener) {
                    listener.updateEditList(EditListResult.getViewModels(result), EditListResult.getDbId(result), EditListResult.isSuccess(result));
                }
            }
        };
        task.execute();
    }

    /**
     * Parses caiji_task_list into collect-task entries. Any error stops the loop silently and
     * keeps the entries already added, so the caller always gets a list.
     */
    private static ArrayList<EditTaskInfo.EditCollectTaskInfo> buildCollectTaskList(String taskInfo) {
        ArrayList<EditTaskInfo.EditCollectTaskInfo> arrResult = new ArrayList<EditTaskInfo.EditCollectTaskInfo>();
        try {
            JSONArray jsonArray = new JSONArray(taskInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                EditTaskInfo.EditCollectTaskInfo taskInfoTemp = new EditTaskInfo.EditCollectTaskInfo();
                taskInfoTemp.mCollectId = temp.optString("caiji_task_id");
                taskInfoTemp.mDisplayId = temp.optString("display_id");
                taskInfoTemp.mProductType = temp.optString("product_type");
                arrResult.add(taskInfoTemp);
            }
        } catch (Throwable e) {

        }

        return arrResult;
    }

    /**
     * Turns edit_info into its edit_name values in order; an element without edit_name contributes
     * "".
     */
    private static ArrayList<String> buildEditNameList(String editInfo) {
        if (null == editInfo) {
            return null;
        }
        ArrayList<String> arrResult = new ArrayList<String>();
        try {
            // For the empty edit_info that optString returns when the key is absent, the
            // constructor throws and an empty list comes back, not null.
            JSONArray jsonArray = new JSONArray(editInfo);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject editInfoTemp = jsonArray.getJSONObject(j);
                arrResult.add(editInfoTemp.optString("edit_name"));
            }
        } catch (Throwable e) {

        }
        return arrResult;
    }

    /**
     * Requests up to 50 tasks from task_detail. Search type 0 sends the local task ids and db_id,
     * and its reply is reconciled with editTasks; type 1 sends only db_id and is parsed without
     * local data. Any other type sends neither search_type nor db_id, and its reply reaches no
     * parser, so the listener is then called only if the request fails.
     */
    static public void requestEditList(final int searchType, final String db_id, final ArrayList<EditTaskInfo> editTasks, final GTNewEditRecordNetworkHelperInterface.UpdateEditListListener listener) {
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.editBase + "/bianji/task_detail");
        request.addParam("task_num", "50");

        switch (searchType) {
            case 0:
                request.addParam("search_type", "0");
                JSONArray array = new JSONArray();
                if (null != editTasks) {
                    for (EditTaskInfo editTask : editTasks) {
                        // The local ids go in as a JSON array string; for example, tasks "a" and
                        // "b" give ["a","b"], and a null list gives [].
                        array.put(editTask.mTaskId);
                    }
                }
                request.addParam("edit_task_list", array.toString());
                // A null db_id is sent as "", so the parameter is always present for types 0 and
                // 1.
                request.addParam("db_id", (null == db_id) ? "" : db_id);
                break;

            case 1:
                request.addParam("search_type", "1");
                request.addParam("db_id", (null == db_id) ? "" : db_id);
                break;

            default:
                break;
        }

        // The same searchType picks how the reply is parsed, so the request parameters and the
        // parser always match.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                notifyEditListFailure(listener);
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                switch (searchType) {
                    case 0:
                        handleEditListResponse(anyResponse, editTasks, listener);
                        break;
                    // Case 1 falls into default, which only breaks, so the fall-through has no
                    // effect.
                    case 1:
                        parseEditListResponse(anyResponse, listener);
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fetches the finished-task count. The listener is notified before the count is stored through
     * GTTaskRecordDatabaseTool; a missing finish_task_num reports 0 as a success, and a transport
     * or parse failure reports 0 with false.
     */
    static public void requestFinishNumber(final GTNewEditRecordNetworkHelperInterface.UpdateFinishNumberListener listener) {
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.editBase + "/bianji/task_num");
        request.addParam("search_type", "0");
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                if (null != listener) {
                    listener.updateFinishNumber(0, false);
                }
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject jsonResult = new JSONObject(anyResponse.getData().toString());
                    int finishNumTaskStr = jsonResult.optInt("finish_task_num");
                    if (null != listener) {
                        listener.updateFinishNumber(finishNumTaskStr, true);
                    }
                    new GTTaskRecordDatabaseTool().updateEditResult(finishNumTaskStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != listener) {
                        listener.updateFinishNumber(0, false);
                    }
                }
            }
        });
    }

    /**
     * Claims a task by POSTing its id to lingqu. A null view model or empty id returns without a
     * request and without calling the listener, so the caller gets no callback in that case.
     */
    static public void requestReceiveTask(final GTNewEditRecordListViewItemViewModel viewModel, final GTNewEditRecordNetworkHelperInterface.ReceiveTaskListener listener) {
        if (null == viewModel || TextUtils.isEmpty(viewModel.edit_task_id)) {
            return;
        }
        AnyRequest request = new AnyRequest();

        request.setUrl(Urls.editBase + "/bianji/lingqu");
        request.setRequestType(AnyRequest.Method.POST);
        request.addParam("edit_task_id", viewModel.edit_task_id);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new ReceiveTaskCallback(listener, viewModel));
    }

    /**
     * Requests the full group and picture detail for one task with search_type 2. The view model
     * must be non-null, since its id is read at once and it is later read again by the sync task.
     */
    static public void requestSynchronousTask(final GTNewEditRecordListViewItemViewModel viewModel, final GTNewEditRecordNetworkHelperInterface.SynchronousTaskListener listener) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.editBase + "/bianji/group_detail");
        request.setRequestType(0);
        request.addParam("edit_task_id", viewModel.edit_task_id);
        request.addParam("search_type", "2");

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new SynchronousTaskCallback(listener, viewModel));
    }
}
