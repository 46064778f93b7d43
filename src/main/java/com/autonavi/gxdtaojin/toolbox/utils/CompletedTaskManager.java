/*
 * Detects tasks whose status has changed to one the user should hear about, shows dialogs listing
 * them, and submits claims for them. netGetCompletedTasks fetches the task list, and
 * processCompletedTasks compares each task with the status last stored in preferences under a
 * per-user, per-task key. New status-2 tasks (type 2 excepted) go into unreceivedTasks and new
 * status-4 tasks go into completedMyTasks; both dialogs are then shown on the UI thread. Each
 * dialog's confirm button sends the listed task IDs to requestGetTask or requestGetReward. The
 * matching handle method turns the response into a toast naming the tasks that succeeded or
 * failed, then closes the dialogs.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.base.view.CompletedTaskDialog;
import com.autonavi.gxdtaojin.base.view.ProgressDlg;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPMyTaskGetNetworkResultParser;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPMyTaskNetworkUtil;
import com.autonavi.gxdtaojin.function.taskdialogs.TaskDialog;
import com.autonavi.gxdtaojin.function.taskdialogs.TaskDialogContract;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompletedTaskManager {

    private AppCompatActivity activity = null;
    private CompletedTaskDialog completedTaskDialog = null;
    private TaskDialog taskDialog = null;
    /**
     * Tasks that newly reached status 4; the reward dialog lists them, and their IDs form the
     * reward request and are matched in handleMyTaskReward.
     */
    private ArrayList<CPMyTaskItemInfo> completedMyTasks = new ArrayList<>();
    private ArrayList<CPMyTaskItemInfo> completedTypeTwoTasks = new ArrayList<>();
    /**
     * Tasks of any type but 2 that newly reached status 2; the task dialog gets a copy, while the
     * claim request and result messages read this live list.
     */
    private ArrayList<CPMyTaskItemInfo> unreceivedTasks = new ArrayList<>();
    /**
     * Name of the preferences file that removeStoredStatus edits.
     */
    public static final String COMPLETED_TASK = "completed_task";

    public CompletedTaskManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Works on the parsed task list in its original order; a null response leaves every list and
     * stored status untouched and shows no dialog.
     */
    private void processCompletedTasks(JSONObject root_object) {
        if (root_object == null) {
            return;
        }
        root_object.optInt("user_level");

        ArrayList<CPMyTaskItemInfo> arrayList = CPMyTaskNetworkUtil.transNetworkResultToListWithOriginalOrder(
                root_object);
        int nLen = arrayList.size();
        for (int i = 0; i < nLen; ++i) {
            CPMyTaskItemInfo pItemInfo = arrayList.get(i);
            if (pItemInfo != null) {
                // The key is "mytoast" plus the user ID plus the task ID, so each user's record of
                // a task is kept separately. The stored value is the last status announced, or 0
                // when none is stored.
                String key = "mytoast" + UserInfoManager.getInstance().getUserInfoId() + pItemInfo.taskId;

                // Each check below re-reads the stored status, so a save made by an earlier check
                // is visible to the later ones. Example: a task of type 1 with status 2 and
                // nothing stored joins unreceivedTasks and stores 2. On the next fetch, the same
                // task is skipped because 2 is already stored.
                if (getStoredStatus(activity, key) != 2
                        && pItemInfo.status == 2
                        && pItemInfo.taskType != 2) {
                    unreceivedTasks.add(pItemInfo);
                    saveStoredStatus(activity, key, pItemInfo.status);
                }
                // Type-2 tasks reaching status 4 are collected separately here; the next check
                // tests status 4 regardless of type.
                if (getStoredStatus(activity, key) != 4 && pItemInfo.status == 4
                        && pItemInfo.taskType == 2) {
                    completedTypeTwoTasks.add(pItemInfo);
                    saveStoredStatus(activity, key, pItemInfo.status);
                }
                if (getStoredStatus(activity, key) != 4 && pItemInfo.status == 4) {
                    completedMyTasks.add(pItemInfo);
                    saveStoredStatus(activity, key, pItemInfo.status);
                }

                // Clearing the key once the status has moved on lets the task be announced again
                // if it returns. Example: 2 is stored and the server now reports 3, so the key is
                // removed. A later fetch reporting status 2 then adds the task to unreceivedTasks
                // again.
                if ((getStoredStatus(activity, key) == 2 && pItemInfo.status != 2)
                        || (getStoredStatus(activity, key) == 4 && pItemInfo.status != 4)) {
                    removeStoredStatus(activity, key);
                }
            }
        }
        // Dialog work is posted to the UI thread whichever thread delivers the response; each show
        // method does nothing when its list is empty.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMyTaskDialog();
                showTaskDialog();
            }
        });
    }

    /**
     * These static forwarders and the getters below let the anonymous callbacks reach private
     * members through a manager reference.
     */
    public static void forwardCompletedTasks(CompletedTaskManager manager, JSONObject root_object) {
        manager.processCompletedTasks(root_object);
    }

    /**
     * Reads through CPSharedPreferences with a default of 0, whereas removal edits the
     * COMPLETED_TASK preferences file directly.
     */
    private static int getStoredStatus(Context context, String key) {
        return new CPSharedPreferences(context).getIntValue(key, 0);
    }

    private static void removeStoredStatus(Context context, String key) {
        context.getSharedPreferences(COMPLETED_TASK, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    private static void saveStoredStatus(Context context, String key, int status) {
        new CPSharedPreferences(context).putIntValue(key, status);
    }

    public static void forwardTaskReward(CompletedTaskManager manager, final ProgressDlg dlg,
                                         JSONObject root_object, String type) {
        manager.handleTaskReward(dlg, root_object, type);
    }

    private void handleTaskReward(final ProgressDlg dlg, JSONObject root_object,
                                  String type) {
        try {
            if (root_object != null) {
                CPMyTaskGetNetworkResultParser parser = new CPMyTaskGetNetworkResultParser(root_object);
                // An empty failed-ID list counts as full success; the success IDs are not examined
                // in that case.
                if (parser.getAllFailedTaskIds().size() == 0) {
                    //全部领取成功

                    KxToast.show("任务领取成功");

                    dlg.dismiss();
                    if (this.taskDialog != null) {
                        this.taskDialog.dismiss();
                    }
                } else {
                    //部分领取成功，部分领取失败
                    List<String> successTaskIds = parser.getAllSuccessTaskIds();
                    List<String> failedTaskIds = parser.getAllFailedTaskIds();
                    StringBuilder sb_success = new StringBuilder();
                    StringBuilder sb_failed = new StringBuilder();
                    StringBuilder sb_result = new StringBuilder();
                    StringBuilder sb_text = new StringBuilder(); // 最终显示的文字

                    // Names are found by matching the returned IDs against unreceivedTasks and
                    // joined with commas, following the order of the returned IDs. An ID not in
                    // the list adds nothing, and a task that appears twice in the list is named
                    // twice.
                    if (successTaskIds.size() > 0 && unreceivedTasks.size() > 0) {
                        for (String taskId : successTaskIds) {
                            for (int i = 0; i < unreceivedTasks.size(); i++) {
                                if (taskId.equals(unreceivedTasks.get(i).taskId)) {
                                    if (sb_success.length() > 0) {
                                        sb_success.append(",");
                                    }
                                    sb_success.append(unreceivedTasks.get(i).taskName);
                                }
                            }
                        }
                    }
                    if (failedTaskIds.size() > 0 && unreceivedTasks.size() > 0) {
                        for (String taskId : failedTaskIds) {
                            for (int i = 0; i < unreceivedTasks.size(); i++) {
                                if (taskId.equals(unreceivedTasks.get(i).taskId)) {
                                    if (sb_failed.length() > 0) {
                                        sb_failed.append(",");
                                    }
                                    sb_failed.append(unreceivedTasks.get(i).taskName);
                                }
                            }
                        }
                    }

                    // sb_result aliases sb_success, so these appends extend the success names.
                    // Example: success X and failure Y give "X领取成功,Y领取失败"; failure Y alone gives
                    // "Y领取失败". If no returned ID matches a held task, no branch runs and sb_text
                    // stays empty.
                    if (sb_success.length() > 0 && sb_failed.length() > 0) {
                        sb_result = sb_success;
                        sb_result.append("领取成功");
                        sb_result.append(",");
                        sb_result.append(sb_failed);
                        sb_result.append("领取失败");
                        sb_text = sb_result;
                    } else if (sb_success.length() <= 0 && sb_failed.length() > 0) {
                        sb_failed.append("领取失败");
                        sb_text = sb_failed;
                    } else if (sb_success.length() > 0 && sb_failed.length() <= 0) {
                        sb_success.append("领取成功");
                        sb_text = sb_success;
                    }
                    KxToast.show(sb_text.toString());
                    dlg.dismiss();
                    if (this.taskDialog != null) {
                        this.taskDialog.dismiss();
                    }

                }
            } else {
                // With no response to parse, the failure toast is shown and the task dialog is
                // closed; the progress dialog is dismissed at the end.
                KxToast.show("任务领取失败，稍后请在任务中重试领取");
                if (this.taskDialog != null) {
                    this.taskDialog.dismiss();
                }
            }
        } catch (Exception e) {
            // An exception leaves the task dialog open; only this toast and the final dismiss run.
            KxToast.show("任务领取失败，稍后请在任务中重试领取");
        }

        // Also runs after the catch, so the progress dialog is closed on every path.
        dlg.dismiss();
    }


    public static void forwardMyTaskReward(CompletedTaskManager manager, final ProgressDlg dlg,
                                           JSONObject root_object, String type) {
        manager.handleMyTaskReward(dlg, root_object, type);
    }

    /**
     * Same flow as handleTaskReward, except that names come from completedMyTasks and
     * completedTaskDialog is the dialog that gets closed.
     */
    private void handleMyTaskReward(final ProgressDlg dlg, JSONObject root_object,
                                    String type) {
        try {
            if (root_object != null) {
                CPMyTaskGetNetworkResultParser parser = new CPMyTaskGetNetworkResultParser(root_object);
                if (parser.getAllFailedTaskIds().size() == 0) {
                    KxToast.show("奖励领取成功");

                    dlg.dismiss();
                    if (this.completedTaskDialog != null) {
                        this.completedTaskDialog.dismiss();
                    }
                } else {
                    //部分领取成功，部分领取失败
                    List<String> successTaskIds = parser.getAllSuccessTaskIds();
                    List<String> failedTaskIds = parser.getAllFailedTaskIds();
                    StringBuilder sb_success = new StringBuilder();
                    StringBuilder sb_failed = new StringBuilder();
                    StringBuilder sb_result = new StringBuilder();
                    StringBuilder sb_text = new StringBuilder(); // 最终显示的文字

                    if (successTaskIds.size() > 0 && completedMyTasks.size() > 0) {
                        for (String taskId : successTaskIds) {
                            for (int i = 0; i < completedMyTasks.size(); i++) {
                                if (taskId.equals(completedMyTasks.get(i).taskId)) {
                                    if (sb_success.length() > 0) {
                                        sb_success.append(",");
                                    }
                                    sb_success.append(completedMyTasks.get(i).taskName);
                                }
                            }
                        }
                    }
                    if (failedTaskIds.size() > 0 && completedMyTasks.size() > 0) {
                        for (String taskId : failedTaskIds) {
                            for (int i = 0; i < completedMyTasks.size(); i++) {
                                if (taskId.equals(completedMyTasks.get(i).taskId)) {
                                    if (sb_failed.length() > 0) {
                                        sb_failed.append(",");
                                    }
                                    sb_failed.append(completedMyTasks.get(i).taskName);
                                }
                            }
                        }
                    }

                    if (sb_success.length() > 0 && sb_failed.length() > 0) {
                        sb_result = sb_success;
                        sb_result.append("领取成功");
                        sb_result.append(",");
                        sb_result.append(sb_failed);
                        sb_result.append("领取失败");
                        sb_text = sb_result;
                    } else if (sb_success.length() <= 0 && sb_failed.length() > 0) {
                        sb_failed.append("领取失败");
                        sb_text = sb_failed;
                    } else if (sb_success.length() > 0 && sb_failed.length() <= 0) {
                        sb_success.append("领取成功");
                        sb_text = sb_success;
                    }
                    KxToast.show(sb_text.toString());
                    dlg.dismiss();
                    if (this.completedTaskDialog != null) {
                        this.completedTaskDialog.dismiss();
                    }

                }
            } else {
                KxToast.show("奖励领取失败，稍后请在奖励中重试领取");
                if (this.completedTaskDialog != null) {
                    this.completedTaskDialog.dismiss();
                }
            }
        } catch (Exception e) {
            KxToast.show("奖励领取失败，稍后请在奖励中重试领取");
        }

        // Runs on every path, including after an exception, which leaves completedTaskDialog open.
        dlg.dismiss();
    }

    public void netGetCompletedTasks() {
        // A failed fetch is ignored: no dialog is shown and no stored status changes.
        CPMyTaskNetworkUtil.requestTaskList("recent", 50, 0,
                new CPMyTaskNetworkUtil.NetworkResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        forwardCompletedTasks(CompletedTaskManager.this, jsonObject);
                    }

                    @Override
                    public void onFail(int i, String s) {
                    }
                });
    }

    /**
     * Called from the reward dialog's button. On failure, both the progress dialog and the reward
     * dialog are closed before the toast is shown.
     */
    public void netGetRewards(List<String> list, final ProgressDlg dlg, String type) {
        CPMyTaskNetworkUtil.requestGetReward(list, new CPMyTaskNetworkUtil.NetworkResult() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                forwardMyTaskReward(CompletedTaskManager.this, dlg, jsonObject, type);
            }

            @Override
            public void onFail(int i, String s) {
                dlg.dismiss();
                getCompletedTaskDialog(CompletedTaskManager.this).dismiss();
                KxToast.show("奖励领取失败，稍后请在奖励中重试领取");
            }
        });
    }

    /**
     * Called from the task dialog's button; failure handling mirrors netGetRewards, but closes the
     * task dialog.
     */
    public void netGetTasksRewards(List<String> list, final ProgressDlg dlg, String type) {
        CPMyTaskNetworkUtil.requestGetTask(list, new CPMyTaskNetworkUtil.NetworkResult() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                forwardTaskReward(CompletedTaskManager.this, dlg, jsonObject, type);
            }

            @Override
            public void onFail(int i, String s) {
                dlg.dismiss();
                getTaskDialog(CompletedTaskManager.this).dismiss();
                KxToast.show("任务领取失败，稍后请在任务中重试领取");
            }
        });
    }

    public void showMyTaskDialog() {
        if (completedMyTasks.size() > 0) {
            // A new dialog is built only when none exists or the existing one is not added, so a
            // dialog already on screen is not duplicated; it receives completedMyTasks itself
            // rather than a copy.
            if (completedTaskDialog == null || !completedTaskDialog.isAdded()) {
                completedTaskDialog = new CompletedTaskDialog(activity, completedMyTasks);
                completedTaskDialog.setGetRewardClickListener(new CompletedTaskDialog.GetRewardClickListener() {
                    @Override
                    public void onGetRewardClick(View v) {
                        // The event value is "1" for a single task and "2" for several, counted
                        // from the list at click time.
                        if (getCompletedMyTasks(CompletedTaskManager.this).size() == 1) {
                            MobclickAgent.onEvent(getActivity(CompletedTaskManager.this), "TJ43_MINING_REWARDGETDIALOG_CONFORM_CLICK", "1");
                        } else {
                            MobclickAgent.onEvent(getActivity(CompletedTaskManager.this), "TJ43_MINING_REWARDGETDIALOG_CONFORM_CLICK", "2");
                        }

                        final ProgressDlg dlg = new ProgressDlg(
                                getActivity(CompletedTaskManager.this), "正在领取奖励", "1", "no");
                        dlg.show();
                        ArrayList<String> list = new ArrayList<>();
                        // IDs are read from the live list at click time, not from the moment the
                        // dialog was built.
                        for (int i = 0; i < getCompletedMyTasks(CompletedTaskManager.this).size(); i++) {
                            list.add(((CPMyTaskItemInfo) getCompletedMyTasks(CompletedTaskManager.this).get(i)).taskId);
                        }
                        netGetRewards(list, dlg, "奖励");
                        MobclickAgent.onEvent(getActivity(CompletedTaskManager.this), "ID_CP_MAIN_GAIN");
                    }
                });
                completedTaskDialog.show(activity.getSupportFragmentManager());
            }
        }
    }

    public void showTaskDialog() {
        if (unreceivedTasks == null) {
            return;
        }
        if (unreceivedTasks.size() > 0) {
            // Unlike the reward dialog, a new task dialog is built on every call from a copy of
            // the list, and it replaces the taskDialog reference that the result handlers close.
            taskDialog = new TaskDialog(activity, new ArrayList<>(unreceivedTasks));
            taskDialog.setOKBtnClickListener(new TaskDialogContract.OKBtnClickListener() {
                @Override
                public void onClick() {
                    if (getUnreceivedTasks(CompletedTaskManager.this).size() == 1) {
                        MobclickAgent.onEvent(getActivity(CompletedTaskManager.this), "TJ43_MINING_TASKGETDIALOG_CONFORM_CLICK", "1");
                    } else {
                        MobclickAgent.onEvent(getActivity(CompletedTaskManager.this), "TJ43_MINING_TASKGETDIALOG_CONFORM_CLICK", "2");
                    }

                    ProgressDlg dlg = new ProgressDlg(
                            getActivity(CompletedTaskManager.this),
                            "正在领取任务", "1", "no");
                    dlg.show();

                    ArrayList<String> taskIds = new ArrayList<>();
                    for (int i = 0; i < getUnreceivedTasks(CompletedTaskManager.this).size(); i++) {
                        taskIds.add(((CPMyTaskItemInfo) getUnreceivedTasks(CompletedTaskManager.this).get(i)).taskId);
                    }

                    netGetTasksRewards(taskIds, dlg, "任务");
                }
            });

            // The dialog is queued under the tag "UnReceivedTask" rather than shown directly, so
            // CPCommonDialog decides when it appears.
            CPCommonDialog.addToDialogQueue(taskDialog, "UnReceivedTask");
        }
    }

    public void OnDestroy() {

    }

    public static TaskDialog getTaskDialog(CompletedTaskManager manager) {
        return manager.taskDialog;
    }

    public static CompletedTaskDialog getCompletedTaskDialog(CompletedTaskManager manager) {
        return manager.completedTaskDialog;
    }

    /**
     * Returns a raw ArrayList, so callers cast its items to CPMyTaskItemInfo, as the click
     * listeners do.
     */
    public static ArrayList getCompletedMyTasks(CompletedTaskManager manager) {
        return manager.completedMyTasks;
    }

    public static ArrayList getUnreceivedTasks(CompletedTaskManager manager) {
        return manager.unreceivedTasks;
    }

    public static AppCompatActivity getActivity(CompletedTaskManager manager) {
        return manager.activity;
    }
}
