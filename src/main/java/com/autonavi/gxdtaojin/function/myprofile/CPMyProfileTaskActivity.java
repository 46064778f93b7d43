/*
 * Shows the user's task list and lets them claim tasks and collect rewards. On creation or a new
 * intent it sends a task-list request, type 8020, with the activity's requestHandler. When
 * updateSuccessData is called back for that request, loadTasks copies the model's task list into
 * tasks and attaches a new TaskAdapter. Each row's button depends on the task's mStatus; claim and
 * reward buttons record the row index in the activity's position field before sending their
 * request. The matching success callback then changes that row's status and refreshes the list.
 * progress and maxProgress are also shared: getView writes them for each row just before
 * bindStatus reads them.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.util.ArrayList;

import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.ProgressUtils;
import com.autonavi.gxdtaojin.model.CPGetRewardInfoModelManager;
import unnamed.StatTracker;
import unnamed.TaskBackListener;
import com.autonavi.gxdtaojin.model.CPGetMyTaskInfoModelManager;
import unnamed.TaskManager;
import com.autonavi.gxdtaojin.data.TaskInfo;
import unnamed.TaskRightListener;
import unnamed.TitleBarHelper;
import unnamed.WillGetRewardListener;

public class CPMyProfileTaskActivity extends CPBaseActivity {

    private Context context;
    private FrameLayout titleLayout;
    ListView taskListView;
    private TaskAdapter adapter;
    /**
     * Owned by the activity and filled in place by loadTasks. The adapter and the success
     * callbacks read and modify the same list.
     */
    private ArrayList<TaskInfo> tasks = new ArrayList<TaskInfo>();
    /**
     * Row index of the last claim or reward button clicked. A later click overwrites it before the
     * earlier request's success callback reads it.
     */
    private int position;
    /**
     * Written by getView for the row being bound and read by bindStatus right after. Outside that
     * call they hold the last bound row's values.
     */
    private int progress;
    private int maxProgress;

    // Entry points used by the title bar and dialog listeners
    public static void toastFrom(CPMyProfileTaskActivity activity, String text) {
        activity.showToast(text);
    }

    public static boolean hasNetwork(CPMyProfileTaskActivity activity) {
        return activity.isNetworkAvailable();
    }

    public static void refreshTaskList(CPMyProfileTaskActivity activity) {
        activity.requestTaskList();
    }

    public static void messageFrom(CPMyProfileTaskActivity activity, String text) {
        activity.showToast(text);
    }

    /**
     * Returns the activity itself as stored in onCreate; it is null if read before onCreate runs.
     */
    public static Context contextOf(CPMyProfileTaskActivity activity) {
        return activity.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile_task_activity);

        context = this;

        bindViews();
        initTitle();

        // Without a network no request is sent, so no adapter is attached and the list stays empty
        // until a new intent retries.
        if (isNetworkAvailable()) {
            requestTaskList();
        } else {
            showToast(getResources().getString(R.string.poi_no_netwrok));
        }
    }

    private void bindViews() {
        taskListView = (ListView) findViewById(R.id.task_listview);
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
    }

    private void initTitle() {
        TitleBarHelper titleBarHelper = new TitleBarHelper(context, titleLayout);
        titleBarHelper.getTitle().setText("我的任务");
        titleBarHelper.setBackListener(new TaskBackListener(this));
        titleBarHelper.setRightEnabled(true);
        titleBarHelper.setRightTextSize(11);
        titleBarHelper.setRightClickListener(new TaskRightListener(this));
    }

    /**
     * Runs from the 8020 success callback. It clears and refills tasks from the model, then
     * attaches a fresh adapter. For example, a model list of 3 tasks yields 3 rows, replacing
     * whatever was shown before.
     */
    private void loadTasks() {
        tasks.clear();
        // The cast relies on the engine keeping a CPGetMyTaskInfoModelManager under 8020, the same
        // type number requestTaskList builds its request with.
        CPGetMyTaskInfoModelManager model = (CPGetMyTaskInfoModelManager) RequestDataEngine.getInstance().findByInfo(8020);
        tasks.addAll(model.mTaskInfoList);
        adapter = new TaskAdapter(this);
        taskListView.setAdapter(adapter);
    }

    /**
     * Bound to status-4 rows; the click submits a claim for the row's task id.
     */
    class TaskClickListener implements View.OnClickListener {

        Long id;
        int position;

        public TaskClickListener(Long id, int position) {
            super();
            this.id = id;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showLoadingDialog("正在领取任务……");
            // Recorded before the request goes out, so the success callback that calls resetStatus
            // updates this row.
            CPMyProfileTaskActivity.this.position = this.position;
            int code = TaskManager.getInstance().submit(requestHandler, getRequestTag(), String.valueOf(id));
            // On any of these four codes the dialog is closed and an error shown at once. On any
            // other code the dialog stays open until updateSuccessData or onNetworkFailure closes
            // it.
            if (code == -1 || code == RequestDataEngine.ENGINE_HAVE_THE_REQUEST ||
                    code == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || code == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
                dismissLoadingDialog();
                showErrorToast("领取任务失败！ ");
            }

            // The tracking event is recorded whether or not the submit returned a failure code.
            StatTracker.track(context, "GXD_ID_CP_TASK_GET");
        }

    }

    /**
     * Bound to status-1 rows; the click requests the reward for the row's task id.
     */
    class RewardClickListener implements View.OnClickListener {

        Long id;
        int position;

        public RewardClickListener(Long id, int position) {
            super();
            this.id = id;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showLoadingDialog("正在领取奖励……");
            CPMyProfileTaskActivity.this.position = this.position;
            CPGetRewardInfoModelManager model = (CPGetRewardInfoModelManager) RequestDataEngine.getInstance().findByInfo(8017);
            CPGetRewardInfoModelManager.InputParam selected = new CPGetRewardInfoModelManager.InputParam();
            selected.strTaskID = id;
            // Cleared first so the shared model's input holds exactly one entry, the clicked task,
            // when the request is sent.
            model.mRewardInput.clear();
            model.mRewardInput.add(selected);

            // Built like the task-list request in requestTaskList, but with model type 8017, so
            // its result arrives under case 8017 in updateSuccessData.
            CPGetRewardInfoModelManager.RewardInfoReqInfoTask request = new CPGetRewardInfoModelManager.RewardInfoReqInfoTask(8017, 1, -1L, 20, requestHandler, getRequestTag());
            int code = RequestDataEngine.getInstance().RequestData(request);
            if (code == -1 || code == RequestDataEngine.ENGINE_HAVE_THE_REQUEST ||
                    code == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || code == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
                dismissLoadingDialog();
                showErrorToast("领取奖励失败！ ");
            }

            StatTracker.track(context, "GXD_ID_CP_REWARD_GET");
        }

    }

    class TaskViewHolder {
        TextView type;
        TextView typeContent;
        TextView incomeNum;
        TextView exp;
        TextView yuan;
        TextView jingyan;
        TextView availableTime;
        TextView rewardStatus;
        ProgressBar greenProgress;
        ProgressBar grayProgress;

        private TaskViewHolder() {}
    }

    public class TaskAdapter extends BaseAdapter {

        /**
         * Used for the inflater and for resolving status colours; it shadows the activity's own
         * context field.
         */
        Context context = null;
        /**
         * Holds the holder of the row being bound. bindStatus writes through it, so it must run
         * right after getView assigns it.
         */
        TaskViewHolder holder = null;
        /**
         * taskId, taskType and statusText are copied from the current item in getView for
         * bindStatus to use.
         */
        private Long taskId;
        private int taskType;
        private String statusText;

        public TaskAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is assumed to carry the holder stored as its tag when it was
            // inflated.
            if (convertView == null) {
                holder = new TaskViewHolder();
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.myprofile_task_listview_layout, null);

                holder.type = (TextView) convertView.findViewById(R.id.task_type);
                holder.typeContent = (TextView) convertView.findViewById(R.id.task_type_content);
                holder.incomeNum = (TextView) convertView.findViewById(R.id.task_income_num);
                holder.exp = (TextView) convertView.findViewById(R.id.task_exp);
                holder.yuan = (TextView) convertView.findViewById(R.id.task_yuan);
                holder.jingyan = (TextView) convertView.findViewById(R.id.task_jingyan);
                holder.availableTime = (TextView) convertView.findViewById(R.id.task_availablity_time);
                holder.rewardStatus = (TextView) convertView.findViewById(R.id.mytask_reward_status);

                holder.greenProgress = (ProgressBar) convertView.findViewById(R.id.mytask_progressLayout_green);
                holder.grayProgress = (ProgressBar) convertView.findViewById(R.id.mytask_progressLayout_gray);

                convertView.setTag(holder);
            } else {
                holder = (TaskViewHolder) convertView.getTag();
            }

            TaskInfo item = tasks.get(position);
            holder.type.setText(item.mName);
            if (!TextUtils.isEmpty(item.mDesc)) {
                holder.typeContent.setVisibility(View.VISIBLE);
                holder.typeContent.setText(item.mDesc);
            } else {
                holder.typeContent.setVisibility(View.GONE);
            }
            // The label is reset on every bind, so recycled rows always show it next to the money
            // value.
            holder.yuan.setText("元" + " + ");
            holder.incomeNum.setText(item.mMoney);
            holder.yuan.setVisibility(View.VISIBLE);
            holder.exp.setText(String.valueOf(item.mExp));
            holder.jingyan.setVisibility(View.VISIBLE);
            holder.availableTime.setText(item.mTime);

            taskId = item.mId;
            taskType = item.mStatus;
            statusText = item.mContent;
            progress = item.mDoneNumber;
            maxProgress = item.mTaskNumber;
            // Must follow the assignments above, since bindStatus reads taskId, statusText,
            // progress and maxProgress rather than the item.
            bindStatus(taskType, position);

            return convertView;
        }

        /**
         * type is the task's mStatus; values 0 to 5 set a label and style, and any other value
         * leaves the cleared, empty status label.
         */
        private void bindStatus(int type, final int position) {
            // Cleared first because a recycled row still holds the previous row's text and
            // progress bars.
            holder.rewardStatus.setText("");
            holder.greenProgress.setVisibility(View.GONE);
            holder.grayProgress.setVisibility(View.GONE);
            switch (type) {
                // Status 0: with status text, the text is shown and the green bar is filled from
                // progress out of maxProgress. Otherwise a grey "未完成" label is shown.
                case 0:
                    holder.rewardStatus.setEnabled(false);
                    holder.grayProgress.setVisibility(View.GONE);
                    // statusText must not be null here or in case 3, because equals is called on
                    // it.
                    if (!statusText.equals("")) {
                        holder.rewardStatus.setText(statusText);
                        holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.my_exp_progress));
                        holder.rewardStatus.setBackgroundResource(0);
                        holder.rewardStatus.setVisibility(View.VISIBLE);

                        holder.greenProgress.setVisibility(View.VISIBLE);
                        holder.greenProgress.setProgress(ProgressUtils.calcProgress(progress, maxProgress));
                    } else {
                        holder.rewardStatus.setText("未完成");
                        holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.half_white));
                        holder.rewardStatus.setBackgroundResource(R.drawable.my_task_progress_gray);
                    }
                    break;
                // Status 1: an enabled button whose click requests this row's reward; success then
                // moves the row to status 2.
                case 1:
                    holder.rewardStatus.setText("领取奖励");
                    holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.white));
                    holder.rewardStatus.setBackgroundResource(R.drawable.login_btn_bg);
                    holder.rewardStatus.setEnabled(true);

                    holder.rewardStatus.setOnClickListener(new RewardClickListener(taskId, position));
                    break;
                // Status 2, which markRewardReceived sets: a disabled grey label.
                case 2:
                    holder.rewardStatus.setText("奖励已领");
                    holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.half_white));
                    holder.rewardStatus.setBackgroundResource(R.drawable.my_task_progress_gray);
                    holder.rewardStatus.setEnabled(false);
                    break;
                // Status 3: a disabled row. With no status text, or with progress 0, it shows a
                // grey "已过期". Otherwise it shows the text with the grey bar filled, e.g. progress
                // 2 of maxProgress 5.
                case 3:
                    holder.rewardStatus.setEnabled(false);
                    if (statusText.equals("")) {
                        holder.rewardStatus.setText("已过期");
                        holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.half_white));
                        holder.rewardStatus.setBackgroundResource(R.drawable.my_task_progress_gray);
                    } else {
                        holder.greenProgress.setVisibility(View.GONE);
                        if (progress == 0) {
                            holder.rewardStatus.setText("已过期");
                            holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.half_white));
                            holder.rewardStatus.setBackgroundResource(R.drawable.my_task_progress_gray);
                        } else {
                            holder.rewardStatus.setText(statusText);
                            holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.heavy_heavy_gray));
                            holder.rewardStatus.setBackgroundResource(0);
                            holder.grayProgress.setProgress(ProgressUtils.calcProgress(progress, maxProgress));
                            holder.grayProgress.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Status 4: an enabled button whose click submits a claim for this task.
                case 4:
                    holder.rewardStatus.setText("领取任务");
                    holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.white));
                    holder.rewardStatus.setBackgroundResource(R.drawable.login_btn_bg);
                    holder.rewardStatus.setEnabled(true);

                    holder.rewardStatus.setOnClickListener(new TaskClickListener(taskId, position));
                    break;
                // Status 5: a gold enabled label whose click handler receives the adapter.
                case 5:
                    holder.rewardStatus.setText("即将可领");
                    holder.rewardStatus.setTextColor(context.getResources().getColor(R.color.will_getreward_gold));
                    holder.rewardStatus.setBackgroundResource(R.drawable.mytask_will_getreward);
                    holder.rewardStatus.setEnabled(true);

                    holder.rewardStatus.setOnClickListener(new WillGetRewardListener(this));
                    break;
                default:
                    break;
            }
        }

        /**
         * Uses the activity's position recorded by RewardClickListener. For example, if row 3 was
         * clicked, its mStatus goes from 1 to 2, and notifyDataSetChanged redraws it as "奖励已领".
         */
        private void markRewardReceived() {
            tasks.get(position).mStatus = 2;
            adapter.notifyDataSetChanged();
        }

        /**
         * Sets the recorded row to status 0. On redraw it shows its status text with the green
         * bar, or "未完成" when the text is empty.
         */
        private void resetStatus() {
            tasks.get(position).mStatus = 0;
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Same check and request as onCreate, so a reused instance reloads the list.
        if (isNetworkAvailable()) {
            requestTaskList();
        } else {
            showToast(getResources().getString(R.string.poi_no_netwrok));
        }
    }

    /**
     * The result arrives in updateSuccessData under 8020 on success, or in onNetworkFailure
     * otherwise. Both paths close the loading dialog opened here.
     */
    private void requestTaskList() {
        CPGetMyTaskInfoModelManager.MyTaskInfoReqInfoTask request = new CPGetMyTaskInfoModelManager.MyTaskInfoReqInfoTask(8020, 1, -1L, 20, requestHandler, getRequestTag());
        // Cancelling the dialog calls cancel on this same request object.
        showLoadingWithCancel(getResources().getString(R.string.poi_request_loading), request::cancel);
        int code = RequestDataEngine.getInstance().RequestData(request);
        if (code == -1 || code == RequestDataEngine.ENGINE_HAVE_THE_REQUEST ||
                code == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || code == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissLoadingDialog();
            showErrorToast("数据请求失败: " + code);
        }
    }

    @Override
    public boolean updateSuccessData(int w, Object o) {
        // w is not used; dispatch depends only on the model type of the finished request.
        int model = ((ModelManagerBase.ReqInfoTaskBase) o).getModelManagerType();
        switch (model) {
            case 8020:
                loadTasks();
                dismissLoadingDialog();
                break;
            case 8017:
                dismissLoadingDialog();
                // Copies the reward model's list and reads its first entry for the toast, so
                // mRewardList must hold at least one item.
                ArrayList<TaskInfo> items = new ArrayList<TaskInfo>();
                items.clear();
                items.addAll(((CPGetRewardInfoModelManager) RequestDataEngine.getInstance().findByInfo(8017)).mRewardList);
                TaskInfo item = items.get(0);
                showToast("已领取奖励，现金：" + item.mMoney + "经验值：" + item.mExp);
                // adapter is non-null here because reward buttons exist only in rows bound after
                // loadTasks attached it.
                adapter.markRewardReceived();
                break;
            case 8038:
                dismissLoadingDialog();
                showToast("任务领取成功！");
                adapter.resetStatus();
                break;
            default:
                break;
        }
        // Returns true for every model type, including ones with no case.
        return true;
    }

    /**
     * A server-error toast appears only when w is 1 and the request was the task list (8020) or a
     * task claim (8038). Every failure closes the loading dialog the claims left open.
     */
    @Override
    public void onNetworkFailure(int w, Object o) {
        super.onNetworkFailure(w, o);
        dismissLoadingDialog();
        if (w == 1) {
            if (((ModelManagerBase.ReqInfoTaskBase) o).getModelManagerType() == 8020) {
                onServerError(w, o);
            }
            if (((ModelManagerBase.ReqInfoTaskBase) o).getModelManagerType() == 8038) {
                onServerError(w, o);
            }
        }
    }

    /**
     * Styles the first c.length() characters of text black, bold and 16 dp, so c must not be
     * longer than text. For example, with c = "12" and text "12元", only "12" is styled.
     * EXCLUSIVE_INCLUSIVE means text inserted right after the styled run also takes the style.
     */
    private SpannableStringBuilder createStyledText(String c, String text) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(text);
        int length = c.length();
        spanTxt.setSpan(new ForegroundColorSpan(Color.BLACK), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanTxt.setSpan(new AbsoluteSizeSpan(16, true), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanTxt;
    }

    /**
     * Closes the dialog again, which the failure path already did, then shows the server-error
     * message; subclasses may override this.
     */
    protected void onServerError(int w, Object o) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.poi_no_server));
    }

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CPMyProfileTaskActivity.class);
        context.startActivity(intent);
    }

}
