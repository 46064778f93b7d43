/*
 * Home dialog that lists completed tasks and claims their rewards in one request. readArguments
 * turns the content into TaskItem rows, and setupRecyclerView shows them through
 * CompletedTaskListAdapter. The reward button collects every item's taskId, shows a progress
 * dialog and calls claimRewards. handleRewardResult maps the returned success and failure ids back
 * to task names for a summary toast, then closes. taskItems is the shared state: readArguments
 * fills it during onCreateView, and both the adapter and the result handler read it later.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CompletedTaskInfo;
import unnamed.JsonUtils2;
import com.autonavi.gxdtaojin.base.view.ProgressDlg;
import unnamed.TagSpanner;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPMyTaskGetNetworkResultParser;
import unnamed.TaskRepository;
import unnamed.ToastUtils;

public class CompletedTaskListHomeDialog extends CommonHomeDialog {
    public View closeIcon;
    public RecyclerView taskRecyclerView;
    public Button rewardButton;
    /**
     * Filled by readArguments before the views are bound; the list rows, the claimed ids and the
     * result names all come from it.
     */
    public List<TaskItem> taskItems = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_home_page_completed_task_list;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        String contentJson = displayData.getContent();
        List<CompletedTaskInfo> taskListData = JsonUtils2.parseList(contentJson, CompletedTaskInfo.class);
        // A null or empty parse result leaves taskItems empty, so the list shows no rows and a tap
        // on the button sends an empty id list.
        if (taskListData == null || taskListData.isEmpty()) return;
        for (CompletedTaskInfo details : taskListData) {
            // Entries without taskDetail are dropped, so they are neither shown nor claimed; for
            // example, three entries with one lacking taskDetail give two rows and two ids.
            if (details.taskDetail == null) continue;
            TaskItem item = new TaskItem();
            item.taskId = details.taskId;
            item.taskName = details.taskDetail.name;
            item.rewardType = details.taskDetail.rewardType;
            item.rewardDescription = details.taskDetail.rewardDescription;
            taskItems.add(item);
        }
    }

    @Override
    public void bindViews(View itemView) {
        super.bindViews(itemView);
        closeIcon = itemView.findViewById(R.id.icon_dialog_close);
        taskRecyclerView = itemView.findViewById(R.id.recycler_view_task_list);
        rewardButton = itemView.findViewById(R.id.get_reward_btn);
    }

    @Override
    public void bindContent() {
        // Replaces the base HTML content binding with the task list; the base title and
        // first-button steps still run if the layout has those ids.
        setupRecyclerView();
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new progress dialog is made for each tap; onError or handleRewardResult closes
                // it.
                ProgressDlg progressDlg = new ProgressDlg(getContext(), "正在领取奖励", "1", "no");
                progressDlg.show();
                ArrayList<String> taskIds = new ArrayList<>();
                for (int i = 0; i < taskItems.size(); i++) {
                    taskIds.add(taskItems.get(i).taskId);
                }
                claimRewards(taskIds, progressDlg, "奖励");
            }
        });
    }

    @Override
    public void setupSecondButton() {
        // The close icon stands in for the second button and dismisses without any routing.
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        taskRecyclerView.setLayoutManager(layoutManager);
        CompletedTaskListAdapter adapter = new CompletedTaskListAdapter();
        taskRecyclerView.setAdapter(adapter);
        // Passes the same list instance the dialog holds, so adapter rows and handleRewardResult
        // look at the same items.
        adapter.setList(taskItems);
    }

    /**
     * Flat copy of the CompletedTaskInfo fields needed by a row and by the result summary.
     */
    public static class TaskItem {
        public String rewardType;   // 奖励类型
        public String taskId;     // 任务ID
        public String taskName;     // 任务名称
        public String rewardDescription; // 奖励描述
    }

    public static class CompletedTaskListAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

        public CompletedTaskListAdapter() {
            super(R.layout.dialog_home_page_completed_task_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, @NonNull TaskItem item) {
            // The name goes through TagSpanner.highlightTags with a fixed highlight color, white
            // and the "<b>" tag.
            helper.setText(R.id.tv_item_task_name,
                    TagSpanner.highlightTags(item.taskName, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
            // The reward line is written only when rewardDescription is non-empty, as type and
            // description joined by a comma; for example type "cash" and description "5" give
            // "cash,5".
            if (!TextUtils.isEmpty(item.rewardDescription)) {
                helper.setText(R.id.tv_item_task_reward,
                        TagSpanner.highlightTags(item.rewardType + "," + item.rewardDescription, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
            }
        }
    }


    /**
     * 发起领取奖励请求
     */
    public void claimRewards(List<String> taskIdList, final ProgressDlg progressDlg, String name) {
        // On error, the progress dialog and this dialog both close and a failure toast shows. On
        // success, the JSON goes to handleRewardResult.
        TaskRepository.fetchTasksByIds(taskIdList, new TaskRepository.TaskCallback() {

            @Override
            public void onError(int code, String message) {
                progressDlg.dismiss();
                dismiss();
                ToastUtils.show("奖励领取失败，稍后请在奖励中重试领取");
            }

            @Override
            public void onSuccess(JSONObject content) {
                handleRewardResult(progressDlg, content, name);
            }
        });
    }

    /**
     * 处理奖励结果，并根据不同的结果进行提示
     */
    public final void handleRewardResult(final ProgressDlg progressDlg, JSONObject jsonObject,
                                         String name) {
        try {
            if (jsonObject != null) {
                CPMyTaskGetNetworkResultParser checker = new CPMyTaskGetNetworkResultParser(jsonObject);
                // 成功
                if (checker.getAllFailedTaskIds().size() == 0) {
                    ToastUtils.show("奖励领取成功");
                    progressDlg.dismiss();
                    dismiss();
                } else {  // 不成功
                    List<String> successList = checker.getAllSuccessTaskIds();
                    List<String> failList = checker.getAllFailedTaskIds();
                    StringBuilder successStrBuilder = new StringBuilder();
                    StringBuilder failStrBuilder = new StringBuilder();
                    StringBuilder allStrBuilder = new StringBuilder();
                    // Each success id is matched against every item, and each match appends that
                    // task's name with a comma between names. Ids with no local item add nothing,
                    // and an id repeated in the response adds its name twice.
                    if (successList.size() > 0 && taskItems.size() > 0) {
                        for (String successId : successList) {
                            for (int i = 0; i < taskItems.size(); i++) {
                                if (successId.equals(taskItems.get(i).taskId)) {
                                    if (successStrBuilder.length() > 0) {
                                        successStrBuilder.append(",");
                                    }
                                    successStrBuilder.append(taskItems.get(i).taskName);
                                }
                            }
                        }
                    }

                    if (failList.size() > 0 && taskItems.size() > 0) {
                        for (String failId : failList) {
                            for (int i = 0; i < taskItems.size(); i++) {
                                if (failId.equals(taskItems.get(i).taskId)) {
                                    if (failStrBuilder.length() > 0) {
                                        failStrBuilder.append(",");
                                    }
                                    failStrBuilder.append(taskItems.get(i).taskName);
                                }
                            }
                        }
                    }

                    // 部分成功
                    if (successStrBuilder.length() > 0 && failStrBuilder.length() > 0) {
                        successStrBuilder.append("领取成功");
                        successStrBuilder.append(",");
                        successStrBuilder.append(failStrBuilder);
                        successStrBuilder.append("领取失败");
                        allStrBuilder = successStrBuilder;
                    } else if (successStrBuilder.length() <= 0 && failStrBuilder.length() > 0) { // 全部失败
                        failStrBuilder.append("领取失败");
                        allStrBuilder = failStrBuilder;
                    } else if (successStrBuilder.length() > 0 && failStrBuilder.length() <= 0) { // 全部成功
                        successStrBuilder.append("领取成功");
                        allStrBuilder = successStrBuilder;
                    }
                    // If no returned id matched any item, none of the three branches ran and
                    // allStrBuilder is still empty, so the toast text is empty.
                    ToastUtils.show(allStrBuilder.toString());
                    progressDlg.dismiss();
                    dismiss();
                }
            } else {
                // A null response shows the failure toast and closes this dialog; the progress
                // dialog is closed by the last line.
                ToastUtils.show("奖励领取失败，稍后请在奖励中重试领取");
                dismiss();
            }
        } catch (Exception e) {
            // An exception here only shows the failure toast; this dialog stays open and the last
            // line closes the progress dialog.
            ToastUtils.show("奖励领取失败，稍后请在奖励中重试领取");
        }
        // Runs after every path, including the null-response and catch paths, which do not close
        // the progress dialog themselves.
        progressDlg.dismiss();
    }

}
