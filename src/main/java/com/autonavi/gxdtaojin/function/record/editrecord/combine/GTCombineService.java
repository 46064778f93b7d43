/*
 * Combines an edit task's picture groups from the server with the copy in the local database, then
 * reports the merged groups and the task info through a Callback. run() sets a counter of two
 * pending jobs. One job is the network request, or an immediate tick when no request is needed.
 * The other is a background load of the local groups. Each job ends in tryFinish, and the job that
 * finishes last triggers completeCombine, which is moved off the main thread if needed.
 * completeCombine returns the local groups unchanged when there is no usable reply; otherwise it
 * merges the groups, saves the server's counters into the stored task, and calls back.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.combine;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.autonavi.gxdtaojin.data.EditTaskGroupPoiInfo;
import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupPoiManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;
import com.google.gson.Gson;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 编辑任务的合并服务。
 * <p>
 * 使用方式：
 * 1. new GTCombineService 创建服务请求
 * 2. 启动服务：{@link #run()}
 * 3. 等待服务结束，获取结果：{@link Callback#onCombineFinish(EditTaskInfo, List)}
 * 4. 如果不想使用它了，就不用手动销毁它了
 * <p>
 * 这个类仅提供了合并逻辑，其它逻辑需要自行实现！
 */
public class GTCombineService {
    /**
     * Always invoked off the main thread, because tryFinish moves completeCombine to the
     * concurrent queue when the last job finishes on the main thread.
     */
    public interface Callback {
        /**
         * 合并服务完成。
         *
         * @param task   编辑任务基础信息。注意：本地不存在此ID的任务时，会丢失部分信息，如：subId. 如果为空的话，请丢弃合并结果！
         * @param groups 编辑任务分组信息。
         */
        void onCombineFinish(@Nullable EditTaskInfo task, @NonNull List<EditTaskGroupInfo> groups);
    }

    private static final String LOG_TAG = "编辑任务合并";

    private String userId;
    private String taskId;
    private Callback callback;
    /**
     * When false, no request is made and response stays null, so completeCombine hands back the
     * local groups and the stored task unchanged.
     */
    private boolean needRequestServer;

    /**
     * Filled by loadLocalGroups on a background thread, then replaced by the list that mergeGroups
     * returns.
     */
    private List<EditTaskGroupInfo> localGroups;
    /**
     * Jobs still outstanding; run sets it to 2 and tryFinish decrements it under the instance
     * lock, so reaching 0 means both the server step and the local load are done.
     */
    private int pendingCount;

    /**
     * Stays null on network failure, parse failure or when no request is made, and completeCombine
     * treats null as "keep local data only".
     */
    private ResponseModel response;
    private boolean started = false;/* 标识该服务是否已经运行过了，以次方案运行多次，数据错乱 */

    /**
     * 初始化
     *
     * @param userId            用户ID
     * @param editId            编辑任务ID
     * @param needRequestServer 是否真正需要请求服务器，如果为 false, 仅调取本地数据，合并 edit_task_group 表！
     * @param callback          服务完成后的回调
     */
    public GTCombineService(String userId, String editId, boolean needRequestServer, Callback callback) {
        this.userId = userId;
        this.taskId = editId;
        this.callback = callback;
        this.needRequestServer = needRequestServer;
    }

    /**
     * 请求指定编辑任务的编辑任务详情分组信息。
     *
     * @param taskId 编辑任务ID
     */
    private void requestGroupDetail(@NonNull String taskId) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.editBase + "/bianji/group_detail");
        request.setRequestType(0);
        request.addParam("edit_task_id", taskId);
        request.addParam("search_type", "2");

        // Both outcomes end in tryFinish, failure through failWithMessage, so the pending count
        // drops even when the network call fails.
        IAnyAsyncCallback callback = new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                dispatchError(GTCombineService.this, "网络异常");
            }

            @Override
            public void onSuccess(AnyResponse response) {
                dispatchResponse(GTCombineService.this, response);
            }
        };

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, callback);
    }

    /**
     * Static bridge from the anonymous network callback back into the instance; parsing and the
     * pending-count update happen in parseResponse.
     */
    public static void dispatchResponse(GTCombineService self, AnyResponse response) {
        self.parseResponse(response);
    }

    public static void dispatchError(GTCombineService self, String message) {
        self.failWithMessage(message);
    }

    private void completeCombine() {
        // Read before the checks so the fallback paths can still report the stored task, which may
        // be null here.
        EditTaskInfo taskInfo = EditTaskManager.getInstance().getData(taskId);

        // A missing reply or a nonzero errno skips merging and leaves the stored task untouched.
        if(response == null){
            notifyCallback(taskInfo, localGroups);
            return;
        }

        if (response.errno != 0) {
            notifyCallback(taskInfo, localGroups);
            return;
        }

        List<ResponseModel.GroupListItem> serverGroups = response.groupList;
        if (serverGroups == null) {
            Logger.log(LogLevel.Info, LOG_TAG, "", "服务端返回的errno==0, 但是group_list却为null！");
            notifyCallback(taskInfo, localGroups);
            return;
        }

        // mergeGroups edits the loaded list in place and returns that same list.
        localGroups = mergeGroups(userId, taskId, serverGroups, this.localGroups);

        // With no stored task, a fresh one carrying only user and task id is built, so other
        // stored fields are absent from what is saved and reported.
        if (taskInfo == null) {
            taskInfo = new EditTaskInfo();
            Logger.log(LogLevel.Info, LOG_TAG, "合并数据", "编辑任务合并数据时，未查询到指定的编辑任务");

            taskInfo.mUserId = userId;
            taskInfo.mTaskId = taskId;
        }

        taskInfo.mGroupNum = response.totalPicGroupNum;
        taskInfo.mPicNum = response.totalPicNum;
        taskInfo.mSubmitGroupNum = response.submitPicGroupNum;
        taskInfo.mSubmitPicNum = response.submitPicNum;
        taskInfo.mStatus = response.status;
        taskInfo.mArrCollectTaskInfo = convertCollectTasks(response.caijiTaskList);

        EditTaskManager.getInstance().updateData(taskInfo);

        if (callback != null) {
            callback.onCombineFinish(taskInfo, localGroups);
        }
    }

    /**
     * 合并指定编辑任务的编辑详情。
     * <p>
     * 合并分为三个步骤：
     * <ol>
     *     <li>将服务端新增的插入本地数据库</li>
     *     <li>将服务端删除的（逻辑删除）本地数据库</li>
     *     <li>从本地列表中移除被删除的分组</li>
     * </ol>
     *
     * @param userId       用户ID
     * @param taskId       需要合并任务ID
     * @param serverGroups 服务端最新的任务分组信息
     * @return 如果想预知本地保存的数据，应该使用此函数分析，而不是自行分析！
     */
    @NonNull
    private static List<EditTaskGroupInfo> mergeGroups(
            String userId, String taskId,
            @NonNull List<ResponseModel.GroupListItem> serverGroups,
            @NonNull List<EditTaskGroupInfo> localGroups) {

        // 插入服务端新增的数据
        List<ResponseModel.GroupListItem> insertGroups = findNewGroups(serverGroups, localGroups);
        // Inserting first means the new groups join localGroups, and since each matches a server
        // id, findRemovedGroups never picks them. Example: local {A,B}, server {B,C}, so C is
        // inserted giving {A,B,C}, then A is marked and removed, giving {B,C}.
        KXLog.i(LOG_TAG, "待插入的数据有" + insertGroups.size() + "个");
        localGroups.addAll(insertGroups(userId, taskId, insertGroups));

        // 标识删除服务端删除了的数据
        List<EditTaskGroupInfo> deleteGroups = findRemovedGroups(serverGroups, localGroups);
        KXLog.i(LOG_TAG, "待删除的数据有" + deleteGroups.size() + "个");
        markDeleted(deleteGroups);

        localGroups.removeAll(deleteGroups);
        return localGroups;
    }

    /**
     * Deleted groups keep their rows: mSubmitStatus is set to 1 and the row is updated; null
     * entries are skipped.
     */
    private static void markDeleted(List<EditTaskGroupInfo> deleteGroups) {
        for (EditTaskGroupInfo groupInfo : deleteGroups) {
            if (groupInfo == null) {
                continue;
            }

            Logger.log(LogLevel.Info, LOG_TAG, "逻辑删除", "编辑任务(" + groupInfo.mGroupId + ")被删除");
            groupInfo.mSubmitStatus = 1;
            EditTaskGroupManager.getInstance().updateData(groupInfo);
        }
    }

    /**
     * 找到所有需要插入本地数据库的分组信息。
     *
     * @param serverGroups 服务端最新的分组信息
     * @param localGroups  本地数据库中的分组信息
     * @return 需要插入本地的分组信息
     */
    @NonNull
    private static List<ResponseModel.GroupListItem> findNewGroups(
            @NonNull List<ResponseModel.GroupListItem> serverGroups,
            @NonNull List<EditTaskGroupInfo> localGroups) {
        // Pairwise scan comparing group ids, so the cost is server count times local count; null
        // entries on either side are skipped, and non-null local groups need a non-null mGroupId.
        List<ResponseModel.GroupListItem> newGroups = new LinkedList<>();

        for (ResponseModel.GroupListItem serverGroup : serverGroups) {
            if (serverGroup == null) {
                continue;
            }
            boolean exist = false;
            for (EditTaskGroupInfo localGroup : localGroups) {
                if (localGroup == null) {
                    continue;
                }

                if (localGroup.mGroupId.equals(serverGroup.groupID)) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                newGroups.add(serverGroup);
            }
        }

        return newGroups;
    }

    /**
     * 找到所有需要标识删除的分组信息。
     *
     * @param serverGroups 服务端最新的分组信息
     * @param localGroups  本地数据库中的分组信息
     * @return 需要标识删除的分组信息
     */
    @NonNull
    private static List<EditTaskGroupInfo> findRemovedGroups(
            @NonNull List<ResponseModel.GroupListItem> serverGroups,
            @NonNull List<EditTaskGroupInfo> localGroups) {
        // Mirror of findNewGroups: a local group is returned when no non-null server group has its
        // id; server groups need a non-null groupID.
        List<EditTaskGroupInfo> removedGroups = new LinkedList<>();

        for (EditTaskGroupInfo localGroup : localGroups) {
            if (localGroup == null) {
                continue;
            }

            boolean exist = false;
            for (ResponseModel.GroupListItem serverGroup : serverGroups) {
                if (serverGroup == null) {
                    continue;
                }

                if (serverGroup.groupID.equals(localGroup.mGroupId)) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                removedGroups.add(localGroup);
            }
        }

        return removedGroups;
    }

    private static List<EditTaskGroupInfo> insertGroups(
            String userId, String taskId,
            List<ResponseModel.GroupListItem> serverGroups) {

        // Builds group rows and their picture rows, batch-inserts both tables, and returns only
        // the group rows for mergeGroups to append; an empty input inserts two empty batches.
        ArrayList<EditTaskGroupInfo> localGroups = new ArrayList<>();
        ArrayList<EditTaskGroupPoiInfo> localPOIs = new ArrayList<>();
        for (ResponseModel.GroupListItem serverGroup : serverGroups) {
            EditTaskGroupInfo newGroupInfo = toGroupInfo(userId, taskId, serverGroup);
            localGroups.add(newGroupInfo);

            // Each picture row carries its group's id, which links it to the group row inserted
            // above.
            localPOIs.addAll(toPoiInfos(userId, taskId, serverGroup.groupID, serverGroup.picList));
        }

        EditTaskGroupManager.getInstance().insertDataList(localGroups);
        EditTaskGroupPoiManager.getInstance().insertDataList(localPOIs);

        return localGroups;
    }

    private static List<EditTaskGroupPoiInfo> toPoiInfos(
            String userId, String taskId,
            String groupId,
            List<ResponseModel.GroupListItem.PicListItem> pics) {

        // A null or empty picture list gives an empty list; otherwise each picture is copied field
        // by field and tagged with user, task and group ids.
        List<EditTaskGroupPoiInfo> pois = new LinkedList<>();
        if (pics == null || pics.isEmpty()) {
            return pois;
        }

        for (ResponseModel.GroupListItem.PicListItem pic : pics) {
            EditTaskGroupPoiInfo poi = new EditTaskGroupPoiInfo();
            poi.mPicId = pic.picID;
            poi.mPolygon = pic.polygon;
            poi.mPicUrl = pic.picUrl;
            poi.mLat = pic.lat;
            poi.mLng = pic.lng;

            poi.mUserId = userId;
            poi.mTaskId = taskId;
            poi.mGroupId = groupId;

            pois.add(poi);
        }

        return pois;
    }

    @NonNull
    private static EditTaskGroupInfo toGroupInfo(
            String userId, String taskId,
            @NonNull ResponseModel.GroupListItem groupInfo) {
        EditTaskGroupInfo localGroupInfo = new EditTaskGroupInfo();
        localGroupInfo.mUserId = userId;
        localGroupInfo.mTaskId = taskId;
        localGroupInfo.mGroupId = groupInfo.groupID;
        localGroupInfo.mGroupName = groupInfo.groupName;
        // Picture count is the server list size, 0 when the list is absent.
        localGroupInfo.mPicNum = groupInfo.picList != null ? groupInfo.picList.size() : 0;
        localGroupInfo.mNameList = collectEditNames(groupInfo);

        // Submit status is 1 when the server sent any edit info, else 0.
        if (groupInfo.editInfoList == null || groupInfo.editInfoList.size() == 0) {
            localGroupInfo.mSubmitStatus = 0;
        } else {
            localGroupInfo.mSubmitStatus = 1;
        }

        // fixme: 需要排查边界问题
        if (groupInfo.editInfoList == null || groupInfo.editInfoList.size() == 0) {
            localGroupInfo.mEditType = 1;
        } else {
            // Edit type is 0 only when edit info exists and the first collected name is empty.
            // Example: [{editName:null}] gives names [""], so the type is 0; [{editName:"x"}]
            // gives 1; no edit info gives 1.
            if (localGroupInfo.mNameList.size() > 0 && localGroupInfo.mNameList.get(0).length() == 0) {
                localGroupInfo.mEditType = 0;
            } else {
                localGroupInfo.mEditType = 1;
            }
        }

        return localGroupInfo;
    }

    @NonNull
    private static ArrayList<String> collectEditNames(ResponseModel.GroupListItem groupInfo) {
        // One name per edit entry, with null names stored as "", so positions match editInfoList.
        ArrayList<String> nameList = new ArrayList<>();
        if (groupInfo.editInfoList == null) {
            return nameList;
        }

        for (ResponseModel.GroupListItem.EditInfo pic : groupInfo.editInfoList) {
            nameList.add(pic.editName == null ? "" : pic.editName);
        }
        return nameList;
    }

    @NonNull
    private static ArrayList<EditTaskInfo.EditCollectTaskInfo> convertCollectTasks(
            @Nullable List<ResponseModel.CaijiTaskListItem> serverTasks) {
        // A null or empty server list gives an empty list, which clears the stored collect tasks
        // once completeCombine assigns it.
        ArrayList<EditTaskInfo.EditCollectTaskInfo> infos = new ArrayList<>();
        if (serverTasks == null || serverTasks.size() == 0) {
            return infos;
        }

        for (ResponseModel.CaijiTaskListItem serverTask : serverTasks) {
            EditTaskInfo.EditCollectTaskInfo info = new EditTaskInfo.EditCollectTaskInfo();
            info.mCollectId = serverTask.caijiTaskID;
            info.mDisplayId = serverTask.displayID;
            info.mProductType = serverTask.productType;
            infos.add(info);
        }

        return infos;
    }

    private void parseResponse(AnyResponse anyResponse) {
        // A missing reply counts as a finished job, via failWithMessage, with response left null.
        if (anyResponse == null || anyResponse.getData() == null) {
            failWithMessage("网络异常");
            return;
        }

        String json = anyResponse.getData().toString();
        if (json == null) {
            failWithMessage("网络异常");
            return;
        }

        // On a parse error response keeps its null value, so completeCombine falls back to local
        // data.
        try {
            response = new Gson().fromJson(json, ResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            failWithMessage("数据格式不正确");
            return;
        }

        tryFinish();
    }

    private void tryFinish() {
        // The decrement and test happen under the lock so only one caller can see zero and run
        // completeCombine.
        synchronized (this) {
            pendingCount = pendingCount - 1;
            if (pendingCount != 0) {
                return;
            }
        }

        // 在主线程被调用时，切换到子线程继续处理合并
        boolean calledInMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (calledInMainThread) {
            ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(() -> {
                completeCombine();
            });
        } else {
            completeCombine();
        }
    }

    private void failWithMessage(String message) {
        KXLog.i(LOG_TAG, message);
        tryFinish();
    }

    private void loadLocalGroups() {
        // Whatever getDatas returns becomes the base list that mergeGroups edits.
        localGroups = EditTaskGroupManager.getInstance().getDatas(taskId);
        tryFinish();
    }

    private void notifyCallback(EditTaskInfo task, List<EditTaskGroupInfo> groups) {
        if (callback != null) {
            callback.onCombineFinish(task, groups);
        }
    }

    /**
     * 开始服务
     */
    public void run() {
        // The check and set are done under the lock so a second call, even from another thread,
        // logs an error and returns.
        synchronized (this) {
            if (started) {
                KXLog.e(LOG_TAG, "合并服务已经被执行过了，请勿再次调用。");
                return;
            }

            started = true;
        }

        // Set before either job starts. Example without a request: tryFinish takes it to 1, then
        // loadLocalGroups takes it to 0 and the combine runs.
        pendingCount = 2;

        if (needRequestServer) {
            requestGroupDetail(taskId);
        } else {
            KXLog.i(LOG_TAG, "这次合并服务不需要请求网络");
            tryFinish();
        }

        // The local load always runs on the concurrent queue, whether or not the server is asked.
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(() -> {
            loadLocalGroups();
        });
    }
}
