/*
 * Shows the locally stored road tasks waiting to be submitted and reflects background submit
 * progress in each row. The user can submit tasks one at a time, or pick several in an edit mode
 * and delete them. Rows come from the local task table through LoadTaskTask and are then merged
 * with the server record list in onRequestSuccess. taskList holds what the adapter draws,
 * selectableList is rebuilt from it by refreshSelectableList after each change, and selectedList
 * holds the user's picks. Submission goes through PoiRoadSubmitAllManager, whose callbacks update
 * rows and show a summary dialog. Deleting either removes a task at once or first sends an
 * unbinding request whose success starts DeleteTaskTask.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitAllManager;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.base.view.TaskSubmitOperDialog;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecResultInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.function.poiroadsubmit.CPPoiRoadSubmitAllController;
import com.autonavi.gxdtaojin.function.poiroadsubmit.IPoiRoadSubmitAllUIListener;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import com.autonavi.gxdtaojin.function.settings.messageremind.GTUserSettingProcessManager;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import unnamed.ConfirmDialog;
import unnamed.ToastUtil;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadRecListModelManager;
import com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecUnbindingModelManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import unnamed.FileUtils;
import unnamed.WifiUtil;
import unnamed.StatTracker;
import unnamed.Logger;
import unnamed.LogModules;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

/**
 * Implements the submit controller's state listener, the submit manager's UI listener and the list
 * view's listener, so all three sources call into the same list state and adapter.
 */
public class PoiRoadRecSubmitFragment extends PoiRoadRecFragment
implements CPPoiRoadSubmitAllController.ISubmitStateListener, IPoiRoadSubmitAllUIListener, XListView.XListViewListener {

    /**
     * Submit type handed to CPPoiRoadSubmitAllController when it is built in onCreateView.
     */
    public static final int TYPE_SUBMIT = 1;
    /**
     * Handler message codes: messageHandler maps MSG_DISMISS_TOAST to hideToast and
     * MSG_DISMISS_PROGRESS to dismissProgress.
     */
    private static final int MSG_DISMISS_TOAST = 1;
    private static final int MSG_DISMISS_PROGRESS = 2;
    /**
     * Delay in milliseconds before those messages run, so a toast shown by the delete button is
     * cancelled 300 ms later instead of staying for its full duration.
     */
    private static final int DELAY_MS = 300;

    /**
     * Display modes held in mode: in MODE_NORMAL each row has its own submit button, and in
     * MODE_EDIT rows show check boxes for picking several tasks to delete.
     */
    public static int MODE_NORMAL = 0;
    public static int MODE_EDIT = 1;

    /**
     * Rows drawn by TaskAdapter, in the order last set by LoadTaskTask or by the server merge in
     * onRequestSuccess; it is always cleared and refilled, never replaced.
     */
    private ArrayList<PoiRoadTaskInfo> taskList = new ArrayList<PoiRoadTaskInfo>();
    /**
     * Subset of taskList that may be picked right now, rebuilt from scratch by
     * refreshSelectableList; its size is compared with selectedList to drive the select-all
     * control.
     */
    private ArrayList<PoiRoadTaskInfo> selectableList = new ArrayList<PoiRoadTaskInfo>();
    /**
     * Tasks the user has ticked; the same list object is handed to the submit controller in
     * onCreateView, so it is cleared and refilled in place rather than reassigned.
     */
    private ArrayList<PoiRoadTaskInfo> selectedList = new ArrayList<PoiRoadTaskInfo>();

    /**
     * Current mode, read by refreshSelectableList and by every row bind and click, so changing it
     * without refreshing the selectable list leaves stale isSelectable flags.
     */
    private int mode = MODE_NORMAL;
    /**
     * Set while the result dialog is built; when true, closing that dialog starts the message
     * reminder flow.
     */
    private boolean showRewardNotice = false;

    private TextView selectAllText;
    private Button deleteButton;
    private RelativeLayout editLayout;
    private ImageView editIcon;
    private TextView editText;
    private ConfirmDialog deleteDialog;
    private RelativeLayout deleteAllLayout;
    private FrameLayout submitBtnsLayout;
    private ImageView selectAllIcon;
    /**
     * Created only in onCreateView, so showProgress requires that method to have run first.
     */
    private ConfirmDialog progressDialog;
    /**
     * Non-null while a summary dialog is open; showResultDialog ignores further results until the
     * dialog's button sets it back to null.
     */
    private CPSubmitResultDialog resultDialog;
    /**
     * Most recent load; startLoadTask cancels it before starting another, and releaseResources
     * cancels it when the view is destroyed.
     */
    private LoadTaskTask loadTask;
    private CPPoiRoadSubmitAllController submitController;
    /**
     * A single Toast reused by showToast, so a new message replaces the text of the one on screen
     * instead of stacking another.
     */
    private Toast toast;

    /**
     * Receives the delayed dismiss messages queued with DELAY_MS by the click handlers and
     * onRequestError.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_DISMISS_TOAST:
                hideToast();
                break;
            case MSG_DISMISS_PROGRESS:
                dismissProgress();
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are built only when no root layout exists yet, so a recreated view keeps its
        // earlier widgets and progress dialog.
        if (rootLayout == null) {
            initViews();
            initSubmitViews();
            progressDialog = new ConfirmDialog(context, R.style.custom_chry_dlg, -2, 70);
        }

        // Every onCreateView reloads tasks from the local table and builds a fresh submit
        // controller; onDestroyView undoes the receiver and listener registration so they are not
        // doubled.
        startLoadTask(LoadTaskTask.LOAD_TYPE_INIT);
        // The controller gets this fragment's handler and selectedList, and calls onSubmitState
        // back through this.
        submitController = new CPPoiRoadSubmitAllController(context, handler, TYPE_SUBMIT, selectedList, this);
        submitController.regReceiver();
        // Makes this fragment receive onSubmitOneOver, onProgressUpdate and onSubmitAllOver from
        // the shared submit manager.
        PoiRoadSubmitAllManager.getInstance().setListener(this);
        return getRootLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the manager and from the controller's receiver, then cancels any load
        // still running.
        PoiRoadSubmitAllManager.getInstance().removeListener();
        if (submitController != null) {
            submitController.unRegReceiver();
        }
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showProgress (String message) {
        // Touching outside must not close it, because the delete flow closes it itself once every
        // selected task is gone.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message, null).show();
    }

    public void dismissProgress () {
        // Any exception from dismissing is printed and swallowed, so the delete and error paths
        // can call this without checks.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSubmitViews() {
        // Finds the multi-select bar and the submit button area; the bar starts hidden and
        // switchMode shows it in MODE_EDIT.
        submitBtnsLayout = (FrameLayout) contentView.findViewById(R.id.fly_submit_btns);
        deleteAllLayout = (RelativeLayout) contentView.findViewById(R.id.lay_delete_all);
        deleteButton = (Button) deleteAllLayout.findViewById(R.id.btn_edit_all);
        selectAllIcon = (ImageView) deleteAllLayout.findViewById(R.id.select_all_iv);
        selectAllText = (TextView) deleteAllLayout.findViewById(R.id.select_all_tv);
        RelativeLayout selectAllRay = (RelativeLayout) deleteAllLayout.findViewById(R.id.select_all_ray);
        deleteAllLayout.setVisibility(View.GONE);

        adapter = new TaskAdapter();
        // Pull-to-refresh is off, so the list changes only through loads, merges and submit
        // callbacks.
        listView.setPullRefreshEnable(false);
        listView.setFooterDividersEnabled(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(TimeUtil.now());
        listView.setAdapter(adapter);

        // Select-all toggle: if fewer tasks are picked than are selectable, every selectable task
        // is selected; otherwise everything is deselected. With 5 selectable and 3 picked, a tap
        // selects all 5, and a second tap with 5 of 5 picked clears the selection.
        selectAllRay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList.size() != selectableList.size()) {
                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_BATCHSUBMIT_CHOOSEALL");
                    try {
                        if (selectedList != null) {
                            // Cleared first so tasks picked earlier are not added a second time.
                            selectedList.clear();
                        }
                        for (PoiRoadTaskInfo task : selectableList) {
                            task.isSelected = true;
                            selectedList.add(task);
                        }
                        selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                        selectAllText.setText(R.string.cancle_select_all);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        if (selectedList != null) {
                            selectedList.clear();
                        }
                        // Deselection walks taskList, not selectableList, so the flag is also
                        // cleared on tasks that stopped being selectable.
                        for (PoiRoadTaskInfo task : taskList) {
                            task.isSelected = false;
                        }

                        selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
                        selectAllText.setText(R.string.select_all);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        });

        // Delete button: it needs a connection and, in MODE_EDIT, at least one picked task before
        // the confirm dialog appears; in MODE_NORMAL a tap does nothing beyond the network check.
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnect(context)) {
                    showToast(context.getResources().getString(R.string.poi_no_netwrok));
                    // The toast is cancelled DELAY_MS later through messageHandler.
                    Message toastMessage = messageHandler.obtainMessage(MSG_DISMISS_TOAST);
                    messageHandler.sendMessageDelayed(toastMessage, DELAY_MS);
                    return;
                }

                if (mode == MODE_EDIT) {
                    if (!(selectedList.size() > 0)) {
                        showToast(context.getResources().getString(R.string.poi_road_rec_road_unselected));
                        Message toastMessage = messageHandler.obtainMessage(MSG_DISMISS_TOAST);
                        messageHandler.sendMessageDelayed(toastMessage, DELAY_MS);
                        return;
                    }

                    showDeleteConfirm();
                }
            }
        });

    }

    /**
     * Controller callback after a batch submit: pushes a channel 3 notification, reloads from the
     * local table and returns to MODE_NORMAL using the views stored by switchMode.
     */
    @Override
    public void onSubmitState() {
        DataNumObserver.getInstance().notifyObserver(3, 0);
        startLoadTask(LoadTaskTask.LOAD_TYPE_INIT);
        switchMode(editLayout, editIcon, editText, PoiRoadRecSubmitFragment.MODE_NORMAL);
    }

    /**
     * Submits one task through the shared manager. On a mobile network the user must confirm
     * first, and cancelling leaves the task untouched. The second argument to submit is true on
     * the confirmed mobile path and false otherwise.
     */
    private void startSubmit(final PoiRoadTaskInfo task) {
        if (!NetworkUtils.isConnect(context)) {
            showToast(context.getResources().getString(R.string.poi_no_netwrok));
            return;
        }

        if (WifiUtil.isMobileNetwork()) {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.setContent(null, getString(R.string.packdata_check_wifi_text),
                    getString(R.string.reward_submit_ok),
                    getString(R.string.reward_submit_cancel),
                    new ConfirmDialog.OnButtonClickListener() {

                        @Override
                        public void onConfirm() {
                            StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM", "1");
                            dialog.dismiss();

                            PoiRoadSubmitAllManager.getInstance().submit(task, true);
                            // Recomputes selectability after the task is handed to the manager; in
                            // MODE_EDIT this is what marks a task unselectable while its request
                            // is in state 0, 1 or 2.
                            refreshSelectableList();
                        }

                        @Override
                        public void onCancel() {
                            StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM", "2");
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            PoiRoadSubmitAllManager.getInstance().submit(task, false);
            refreshSelectableList();
        }
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Switches between MODE_NORMAL and MODE_EDIT and remembers the three edit views, which later
     * calls pass back in. If any view is null it returns without changing the mode, so calls that
     * pass the fields before the first real call have no effect.
     */
    public void switchMode(RelativeLayout layEdit, ImageView ivEdit, TextView tvEdit, int newMode) {
        if (tvEdit == null || ivEdit == null
                || layEdit == null) {
            return;
        }

        editText = tvEdit;
        editIcon = ivEdit;
        editLayout = layEdit;
        mode = newMode;
        if (mode == MODE_EDIT) {
            tvEdit.setText(context.getResources().getString(R.string.cancel));
            // Recomputed under the new mode, because edit mode decides selectability from the
            // submit manager rather than from the task's stored states.
            refreshSelectableList();
            adapter.notifyDataSetChanged();

            deleteAllLayout.setVisibility(View.VISIBLE);
            submitBtnsLayout.setVisibility(View.VISIBLE);
            // The view that opened edit mode is hidden while the multi-select bar is shown.
            editLayout.setVisibility(View.GONE);

            selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
            selectAllText.setText(R.string.select_all);
            deleteButton.setText(R.string.task_delete);
        } else {
            // Leaving edit mode resets every task's selected flag and empties selectedList, so
            // re-entering edit mode starts with nothing picked.
            tvEdit.setText(R.string.task_delete);
            deleteAllLayout.setVisibility(View.GONE);
            submitBtnsLayout.setVisibility(View.GONE);
            refreshSelectableList();

            try {
                for (PoiRoadTaskInfo task : taskList) {
                    task.isSelected = false;
                }

                if (selectedList != null) {
                    selectedList.clear();
                }
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Entry point for a row's submit button. It refuses while reward tasks are submitting, then
     * asks for confirmation with a message chosen from mEditTask and mStreetGate; only a confirmed
     * dialog reaches startSubmit.
     */
    private void confirmSubmit(final PoiRoadTaskInfo task) {
        StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_CLICKSUBMIT");

        if (RewardSubmitAllManager.getInstance().isSubmitting()) {
            showToast("请将悬赏任务提交完成后再提交道路任务");
            return;
        }

        // With passed points and a connection, the message depends only on mStreetGate; without a
        // connection no dialog is shown, and startSubmit reports the missing network.
        if (task.getmPassPoints() > 0) {
            boolean networkConnected = NetworkUtils.isConnect(context);
            if (networkConnected) {
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                dialog.setContent(
                        null,
                        (task.mStreetGate == 0) ? getString(R.string.task_submit_not_edited_confirm)
                                : getString(R.string.task_submit_not_edit_gate_confirm),
                                getString(R.string.reward_submit_ok),
                                getString(R.string.reward_submit_cancel), new ConfirmDialog.OnButtonClickListener() {

                                    @Override
                                    public void onConfirm() {
                                        StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_EVERNAMEEDIT_CONFIRM", "1");
                                        dialog.dismiss();

                                        startSubmit(task);
                                    }

                                    @Override
                                    public void onCancel() {
                                        StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_EVERNAMEEDIT_CONFIRM", "2");
                                        dialog.dismiss();
                                    }
                                }).show();
            } else {
                startSubmit(task);
            }
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // Covers the four combinations of 0 and 1, and any other flag value gives a null
            // message; for example mEditTask 1 with mStreetGate 0 uses the edit-without-gate text.
            dialog.setContent(
                    null,
                    (task.mEditTask == 0 && task.mStreetGate == 0) ? getString(R.string.task_submit_not_edited_confirm)
                            : ((task.mEditTask == 1 && task.mStreetGate == 0) ? getString(R.string.task_submit_edit_not_gate_confirm)
                                    : ((task.mEditTask == 0 && task.mStreetGate == 1) ? getString(R.string.task_submit_not_edit_gate_confirm)
                                            : ((task.mEditTask == 1 && task.mStreetGate == 1) ? getString(R.string.task_submit_edit_gate_confirm)
                                                    : null))),
                                                    getString(R.string.reward_submit_ok),
                                                    getString(R.string.reward_submit_cancel), new ConfirmDialog.OnButtonClickListener() {

                                                        @Override
                                                        public void onConfirm() {
                                                            StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_NONAMEEDIT_CONFIRM", "1");
                                                            dialog.dismiss();

                                                            startSubmit(task);
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_NONAMEEDIT_CONFIRM", "2");
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
        }
    }

    /**
     * List type 4 reported to the base fragment.
     */
    @Override
    protected int getListType() {
        return 4;
    }

    /**
     * The same value that onRequestSuccess and onRequestError test to recognise the record list
     * response.
     */
    @Override
    protected int getRequestType() {
        return 8098;
    }

    /**
     * Cancelling the load keeps a finished background query from touching the adapter after the
     * view is gone, since AsyncTask skips onPostExecute for a cancelled task.
     */
    @Override
    public void releaseResources() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Only the newest load may publish: the previous task is cancelled, so its onPostExecute never
     * runs and its rows are dropped.
     */
    public void startLoadTask(int type) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new LoadTaskTask();
        Integer[] args = { type };
        // Runs on the shared thread pool rather than the serial executor, so it does not wait
        // behind DeleteTaskTask, which uses execute.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
    }

    /**
     * Reads all tasks from the local task table on a worker thread, computes each price there, and
     * replaces taskList on the main thread.
     */
    class LoadTaskTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Only this load type closes the loading indicator when the load finishes.
         */
        public static final int LOAD_TYPE_INIT = 1;

        /**
         * Filled in doInBackground and used once by onTasksLoaded, which copies it into taskList
         * and then clears it.
         */
        ArrayList<PoiRoadTaskInfo> tasks;
        private int type;

        private void queryTasks() {
            tasks = PoiRoadTaskManager.getInstance().getDatas();
            for (PoiRoadTaskInfo task : tasks) {
                // Stops pricing early once cancelled; the partly priced list is never published,
                // because a cancelled task gets no onPostExecute.
                if (isCancelled()) {
                    break;
                }

                task.computePrice();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onTasksLoaded(Boolean param) {
            super.onPostExecute(param);
            // taskList is cleared and refilled rather than replaced, so the adapter keeps reading
            // the same object.
            taskList.clear();
            taskList.addAll(tasks);
            tasks.clear();

            // After the swap, selectable flags and the adapter are refreshed and channel 0
            // receives the new count.
            refreshSelectableList();
            adapter.notifyDataSetChanged();

            if (taskList != null) {
                DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            }

            if (type == LOAD_TYPE_INIT) {
                dismissLoading();
            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // The load type is kept for onTasksLoaded, which runs after this method returns.
            type = params[0];
            queryTasks();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onTasksLoaded(result);
        }
    }

    /**
     * Rebuilds selectableList and every task's isSelectable flag from scratch. In MODE_NORMAL a
     * task qualifies only with task state 3, submit-failed state 0 and a nonzero check state. In
     * MODE_EDIT it qualifies unless the submit manager holds a request for it in submit state 0, 1
     * or 2. For example, a state-3 task with check state 1 is selectable in normal mode, but not
     * in edit mode if it has a request in state 2.
     */
    private void refreshSelectableList() {
        try {
            selectableList.clear();
            for (PoiRoadTaskInfo task : taskList) {
                if (mode == MODE_NORMAL) {
                    if (task.getmTaskState() == 3) {
                        if (task.getmSubmitFailedState() != 0) {
                            task.isSelectable = false;
                        } else {
                            if (task.getmCheckState() == 0) {
                                task.isSelectable = false;
                            } else {
                                task.isSelectable = true;
                                selectableList.add(task);
                            }
                        }
                    } else {
                        task.isSelectable = false;
                    }
                } else {
                    // A missing request means the task is not queued, so it can be picked; request
                    // states other than 0, 1 and 2 also leave it pickable.
                    PoiRoadSubmitRequest taskState = PoiRoadSubmitAllManager.getInstance().findRequest(task.getmTaskId());
                    if (taskState == null) {
                        task.isSelectable = true;
                        selectableList.add(task);
                    } else if (taskState.submitState == 0
                            || taskState.submitState == 1
                            || taskState.submitState == 2) {
                        task.isSelectable = false;
                    } else {
                        task.isSelectable = true;
                        selectableList.add(task);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Number of rows listed, including those that are not selectable.
     */
    public int getTaskCount() {
        return taskList.size();
    }

    /**
     * Builds the confirm dialog once and reuses it; later calls only show it when it is not
     * already open, so a double tap does not stack two dialogs.
     */
    private void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(context);
            deleteDialog.setContent(null,
                    context.getResources().getString(R.string.poi_road_rec_road_delete),
                    context.getResources().getString(R.string.submitscreen_ok),
                    context.getResources().getString(R.string.submitscreen_cancel),
                    new ConfirmDialog.OnButtonClickListener() {

                        @Override
                        public void onCancel() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            StatTracker.onEvent(context, "TJ30_ROADTASK_RECORD_PRESUBMIT_DELETETASK");
                            // Deletion starts before the dialog closes; the progress dialog that
                            // deleteSelectedTasks shows then stays up until the last picked task
                            // is gone.
                            deleteSelectedTasks();
                            deleteDialog.dismiss();
                        }
                    }).show();
        } else {
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }

    //删除选中的任务
    private void deleteSelectedTasks() {
        showProgress("正在删除");
        // Iterates over a copy because the loop removes tasks from selectedList.
        ArrayList<PoiRoadTaskInfo> tasks = new ArrayList<PoiRoadTaskInfo>();
        tasks.addAll(selectedList);

        for (PoiRoadTaskInfo task : tasks) {
            if (task.getmTaskState() == 6) {
                String taskId = task.getmTaskId();
                selectedList.remove(task);
                taskList.remove(task);
                Logger logger = LogModules.getInstance().getLogger("gtag_module_database");
                if(logger != null){
                    logger.debug((Object)("PoiRoadDetailManager deleteDataByTaskId is called in PoiRoadRecSubmitFragment delData"+ System.currentTimeMillis()));
                }
                // 删除该task下的所有点数据
                PoiRoadDetailManager.getInstance().deleteDataByTaskId(taskId);
                // 删除任务
                PoiRoadTaskManager.getInstance().deleteDataByTaskId(taskId);
                // 删除标记
                UserCaptureTrackManager.getInstance().deleteUserCaptureData(taskId, System.currentTimeMillis() / 1000);

                try {
                    // Images sit in a folder named after the task id under the road image root; a
                    // failure here is only printed, and the table rows are already deleted by
                    // then.
                    FileUtils.deleteDir(GlobalValue.getInstance().getPoiRoadRootPathImage() + task.getmTaskId() + File.separator);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This branch finishes the whole operation only when it removed the last picked
                // task; while server deletions are pending, DeleteTaskTask finishes it instead.
                if (selectedList.size() == 0) {
                    DataNumObserver.getInstance().notifyObserver(0, taskList.size());
                    dismissProgress();
                    switchMode(editLayout, editIcon, editText, MODE_NORMAL);
                    ToastUtil.show("删除成功");
                }
            } else {
                // The task id and road id go onto the shared unbinding model, from which
                // loadTaskList reads the task id for the request.
                PoiRoadRecUnbindingModelManager taskModel = (PoiRoadRecUnbindingModelManager) RequestDataEngine.getInstance().findByInfo(8097);
                taskModel.mInput.put(task.getmTaskId(), task.getmRoadId());
                // One request per task, each sent right after its id is stored on the model.
                refreshTasks();
            }

        }
    }

    /**
     * After the server confirms an unbinding, removes that task's local rows, capture marks and
     * image folder on a worker thread, then updates the bar and the count on the main thread.
     */
    class DeleteTaskTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs for every finished deletion, but leaves MODE_EDIT and shows the success toast only
         * once selectedList is empty. With three tasks being unbound, each response removes one
         * task from selectedList before its own task starts, so the first deletion to finish after
         * the third removal closes the progress.
         */
        protected void onTasksDeleted(Boolean param) {
            super.onPostExecute(param);
            deleteAllLayout.setVisibility(View.GONE);
            selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
            selectAllText.setText(R.string.cancle_select_all);
            DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            adapter.notifyDataSetChanged();

            if (selectedList.size() == 0) {
                dismissProgress();
                switchMode(editLayout, editIcon, editText, MODE_NORMAL);
                ToastUtil.show("删除成功");
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String taskId = params[0];

            // A null id skips the deletion but still reports success.
            if (taskId != null) {
                deleteTaskData(taskId);
            }
            return true;
        }

        private void deleteTaskData(String id) {
            Logger logger = LogModules.getInstance().getLogger("gtag_module_database");
            if(logger != null){
                logger.debug((Object)("PoiRoadDetailManager deleteDataByTaskId is called in PoiRoadRecSubmitFragment delTaskInfoByTaskId"+ System.currentTimeMillis()));
            }
            // 删除该task下的所有点数据
            PoiRoadDetailManager.getInstance().deleteDataByTaskId(id);
            // 删除任务
            PoiRoadTaskManager.getInstance().deleteDataByTaskId(id);
            // 删除标记
            UserCaptureTrackManager.getInstance().deleteUserCaptureData(id, System.currentTimeMillis() / 1000);

            try {
                // Same folder layout as in deleteSelectedTasks: the image root, then the task id
                // and a separator.
                FileUtils.deleteDir(new StringBuilder(GlobalValue.getInstance().getPoiRoadRootPathImage()).append(id).append(File.separator).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onTasksDeleted(result);
        }
    }

    /**
     * Caches one row's widgets so recycled rows skip the view lookups.
     */
    class ViewHolder {
        SubmitAllProgressLayout progressLayout;

        ImageView checkIcon;
        TextView nameText;
        TextView failText;
        TextView stateText;

        ImageView passIcon;
        ImageView editFlagIcon;
        ImageView doorFlagIcon;

        RelativeLayout priceLayout;
        TextView pointCountText;
        TextView priceText;

        RelativeLayout realPriceLayout;
        TextView mileText;
        TextView finishRateText;
        TextView realPriceText;

        TextView expireText;
        TextView submitButton;

        ViewHolder (View converView) {
            progressLayout = (SubmitAllProgressLayout) converView.findViewById(R.id.mProgressLayout);

            checkIcon = (ImageView) converView.findViewById(R.id.ivCheck);
            nameText = (TextView) converView.findViewById(R.id.tvName);
            passIcon = (ImageView) converView.findViewById(R.id.ivCheckPass);
            editFlagIcon = (ImageView) converView.findViewById(R.id.ivEditFlag);
            doorFlagIcon = (ImageView) converView.findViewById(R.id.ivDoorFlag);
            failText = (TextView) converView.findViewById(R.id.tvFaild);

            priceLayout = (RelativeLayout) converView.findViewById(R.id.rlPriceModel);
            pointCountText = (TextView) converView.findViewById(R.id.tvCount);
            priceText = (TextView) converView.findViewById(R.id.tvPrice);

            realPriceLayout = (RelativeLayout) converView.findViewById(R.id.rlPriceModel1);
            mileText = (TextView) converView.findViewById(R.id.tvMile);
            finishRateText = (TextView) converView.findViewById(R.id.tvFinishRate);
            realPriceText = (TextView) converView.findViewById(R.id.tvRealPrice);

            expireText = (TextView) converView.findViewById(R.id.tvExpireTime);
            submitButton = (TextView) converView.findViewById(R.id.tvSubmitBtn);

            stateText = (TextView)converView.findViewById(R.id.tvSubmitState);
        }

        /**
         * Restores the defaults of a recycled row and drops its old submit listener, before
         * getView sets everything for the new task.
         */
        public void reset() {
            checkIcon.setVisibility(View.GONE);
            editFlagIcon.setVisibility(View.VISIBLE);
            doorFlagIcon.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            passIcon.setVisibility(View.VISIBLE);
            failText.setVisibility(View.VISIBLE);

            priceLayout.setVisibility(View.VISIBLE);
            pointCountText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);

            realPriceLayout.setVisibility(View.GONE);

            expireText.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);

            stateText.setVisibility(View.VISIBLE);

            submitButton.setOnClickListener(null);
        }
    }

    // Sends the pending delete request prepared on the delete model
    protected int refreshTasks() {
        // Flag 1 selects the unbinding branch of loadTaskList; the status that method returns is
        // passed through.
        return loadTaskList(1);
    }

    @Override
    protected boolean onRequestSuccess(int reqId, Object object) {
        int type = ((ModelManagerBase.ReqInfoTaskBase)object).getModelManagerType();
        if (type == 8098) {
            // Page 1 starts the accumulated items afresh; other pages append to them.
            if (items != null) {
                if (pageIndex == 1) {
                    items.clear();
                }
            }

            CPPoiRoadRecListModelManager response = (CPPoiRoadRecListModelManager) RequestDataEngine.getInstance().findByInfo(getRequestType());
            items.addAll(response.mPoiRoadRecResultInfos);
            // When there are records, taskList is rebuilt in server order. Local tasks with a
            // matching id are updated and saved, and records with no local match become new tasks.
            // Local tasks missing from the server list drop off the display but stay in the table.
            // With no records, taskList stays as it was.
            if (items.size() > 0) {
                ArrayList<PoiRoadTaskInfo> data = new ArrayList<PoiRoadTaskInfo>();
                data.addAll(taskList);
                taskList.clear();

                for (PoiRoadRecResultInfo item : items) {
                    String taskId = item.getmTaskId();
                    // A match is removed from the copy, so a task id listed twice by the server
                    // matches once and its second entry becomes a new task.
                    PoiRoadTaskInfo dbItem = findAndRemove(data, taskId);
                    if (dbItem != null) {
                        // This assumes the global user info is already set while the list is
                        // loading. The record list (road_detail) sends no task state or point
                        // count, and PoiRoadTaskInfo keeps no finish time: the local values stay.
                        dbItem.setmUserId(GlobalCacheKt.getUserInfo().mUserId);
                        dbItem.setmTaskId(taskId);
                        dbItem.setDoneMiles(item.getDoneMiles());

                        // The updated local task is saved back before it is shown.
                        PoiRoadTaskManager.getInstance().updateData(dbItem);
                        taskList.add(dbItem);
                    } else {
                        PoiRoadTaskInfo taskItem = new PoiRoadTaskInfo(taskId, item.getmRoadId(), GlobalCacheKt.getUserInfo().mUserId);
                        taskItem.setmTaskId(item.getmTaskId());
                        taskItem.setDoneMiles(item.getDoneMiles());
                        // mCaijiType is read as bit flags: bit 0x0001 sets mEditTask and bit
                        // 0x0002 sets mStreetGate. A value of 3 sets both to 1, and a value of 2
                        // gives mEditTask 0 and mStreetGate 1.
                        if ((item.mCaijiType & 0x0001) != 0) {
                            taskItem.setmEditTask(1);
                        } else {
                            taskItem.setmEditTask(0);
                        }

                        if ((item.mCaijiType & 0x0002) != 0) {
                            taskItem.setmStreetGate(1);
                        } else {
                            taskItem.setmStreetGate(0);
                        }

                        // Tasks built from server records are only listed, not saved to the local
                        // table.
                        taskList.add(taskItem);
                    }
                }
            }

            refreshSelectableList();
            adapter.notifyDataSetChanged();

            if (taskList != null) {
                DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            }
            dismissLoading();
        } else if (type == 8097) {
            // The response carries the id the request was built with. Only a task still in
            // selectedList is removed and deleted locally, so an id not found there leaves the
            // tables untouched.
            String taskId = ((PoiRoadRecUnbindingModelManager.PoiRoadUnbindingReqInfoTask)object).mTaskId;
            boolean found = false;
            for (int index = 0; index < selectedList.size(); index++) {
                PoiRoadTaskInfo task = selectedList.get(index);
                if (task.getmTaskId().equals(taskId)) {
                    found = true;
                    selectedList.remove(task);
                    taskList.remove(task);
                    break;
                }
            }

            if (found) {
                DeleteTaskTask deleteTaskTask = new DeleteTaskTask();
                // Runs on AsyncTask's default serial executor, so several deletions run one after
                // another.
                deleteTaskTask.execute(taskId);
            }
        } else if (type == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL || type == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL) {
            // Submit and submit-finish responses go on to the controller's network module with
            // their request id.
            submitController.submitController.mNetModule.updateSuccessData(reqId, object);
        } else if (type == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
            // The check controller's state is reset before the check module hears of success;
            // onRequestError does the same on failure.
            CPPOIRoadCheckController.getInstance().resetRoadCheckState();
            submitController.submitController.mCheckModule.updateSuccess();
        }
        return true;
    }

    /**
     * Returns the first task in data with the given id and removes it from data, or returns null
     * if none matches. Each element's id must be non-null, since equals is called on it.
     */
    private PoiRoadTaskInfo findAndRemove(ArrayList<PoiRoadTaskInfo> data, String taskId) {
        PoiRoadTaskInfo item = null;
        for (PoiRoadTaskInfo i : data) {
            if (i.getmTaskId().equals(taskId)) {
                item = i;
                break;
            }
        }

        if (item != null) {
            data.remove(item);
        }
        return item;
    }

    @Override
    protected void onRequestError(int reqId, Object object) {
        try {
            int type = ((ModelManagerBase.ReqInfoTaskBase)object).getModelManagerType();
            if (type == 8097) {
                ToastUtil.show(context.getResources().getString(R.string.poi_no_server));
                // The progress dialog closes DELAY_MS later through messageHandler.
                Message message = messageHandler.obtainMessage(MSG_DISMISS_PROGRESS);
                messageHandler.sendMessageDelayed(message, DELAY_MS);

                deleteAllLayout.setVisibility(View.GONE);
                selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                selectAllText.setText(R.string.cancle_select_all);
                // Leaving edit mode also clears selectedList, so unbinding responses that still
                // arrive find no match and delete nothing locally.
                switchMode(editLayout, editIcon, editText, MODE_NORMAL);

                DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            } else if (type == 8098) {
                dismissLoading();
                ToastUtil.show(context.getResources().getString(R.string.poi_no_server));
            } else if (type == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL || type == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL) {
                submitController.submitController.mNetModule.networkFailed(reqId, object);
            } else if(type == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
                CPPOIRoadCheckController.getInstance().resetRoadCheckState();
                int code = CPPOIRoadCheckController.getInstance().getModel().getErrno();
                String message = CPPOIRoadCheckController.getInstance().getModel().getErrinfo();
                submitController.submitController.mCheckModule.checkFailed(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the Toast on first use and afterwards only swaps its text, always with the short
     * duration.
     */
    public void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void hideToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onSubmitOneOver(String id, PoiRoadSubmitRequest state) {
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getmTaskId().equals(id)) {
                PoiRoadTaskInfo task = taskList.get(i);

                if (state.resultState == 3) {
                    taskList.remove(i);
                    DataNumObserver.getInstance().notifyObserver(3, 0);
                    DataNumObserver.getInstance().notifyObserver(0, taskList.size());
                } else {
                    if (state.resultState == 1) {
                        task.setmSubmitFailedState(0);
                        task.setmSubmitState(1);
                        task.setmCheckState(2);
                    } else if (state.resultState == 2) {
                        task.setmCheckState(1);
                    } else {
                        task.setmCheckState(0);
                    }
                    PoiRoadTaskManager.getInstance().updateData(task, false);
                    refreshSelectableList();
                }

                break;
            }
        }
        // The adapter is refreshed even when no task matched, since the manager's request state
        // also drives each row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProgressUpdate(String id, PoiRoadSubmitRequest state) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitAllOver(List<PoiRoadSubmitRequest> states) {
        showResultDialog(states);

        Intent intent = new Intent();
        intent.setAction("android.intent.action.taskrecord.MyBroadcastReceiver");
        context.sendBroadcast(intent);
    }

    /**
     * Builds the summary only when none is open. Each request becomes one TaskSubmitResult holding
     * the road id, a result code, the success count and dataSize minus successSize. Result state 3
     * maps to type 0 and result 3, state 1 to type 2 and result 2, state 2 to type 1 and result 2,
     * and anything else to type 0 and result 2.
     */
    private void showResultDialog(List<PoiRoadSubmitRequest> states) {
        if (resultDialog == null) {
            ArrayList<TaskSubmitResult> results = new ArrayList<TaskSubmitResult>();
            for (PoiRoadSubmitRequest state : states) {
                int type;
                int result;
                if (state.resultState == 3) {
                    type = 0;
                    result = 3;
                } else if (state.resultState == 1) {
                    type = 2;
                    result = 2;
                } else if (state.resultState == 2) {
                    type = 1;
                    result = 2;
                } else {
                    type = 0;
                    result = 2;
                }
                results.add(new TaskSubmitResult(state.taskInfo.getmRoadId(), result, state.successSize, (state.dataSize - state.successSize), type));
            }

            // showRewardNotice ends true as soon as one edit task has failedNum 0, and false
            // otherwise; an edit task with failures followed by a non-edit task leaves it false.
            // With an empty list the loop does not run and the earlier value stays.
            for (int i = 0; i < states.size(); i++) {
                PoiRoadSubmitRequest state = states.get(i);
                TaskSubmitResult result = results.get(i);
                if (state.taskInfo.isEditTask()
                        && result.failedNum == 0) {
                    showRewardNotice = true;
                    break;
                } else {
                    showRewardNotice = false;
                }
            }

            resultDialog = new CPSubmitResultDialog(context, context.getResources().getString(R.string.poi_road_rec_road),
                    buildResultMessage(states),
                    results);
            resultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {

                @Override
                public void onPressed() {
                    // Closing clears the manager's stored results and frees resultDialog, so the
                    // next batch can show a new summary.
                    PoiRoadSubmitAllManager.getInstance().clearResults();
                    resultDialog.dismiss();
                    resultDialog = null;

                    if (showRewardNotice) {
                        GTUserSettingProcessManager.startMessageRemindProcess(getContext(), GTClientConfigModel.globalConfigModel().sms_inform);
                    }
                }
            });
            resultDialog.setCancelable(false);
            resultDialog.show();
        }
    }

    /**
     * Counts requests with result state 3 as successes and all the others as failures; with 5
     * requests of which 3 succeeded, it shows 3 in orange and 2 in red.
     */
    private Spanned buildResultMessage(List<PoiRoadSubmitRequest> states) {
        int finished = 0;
        for (PoiRoadSubmitRequest state : states) {
            if (state.resultState == 3) {
                finished++;
            }
        }

        return Html.fromHtml("<font color=#666666>任务提交成功</font><font color=#fe8b07>" + finished
                + "</font><font color=#666666>个,失败</font><font color=#ff3b60>" + (states.size() - finished)
                + "</font><font color=#666666>个</font>");
    }

    /**
     * Draws one row per entry in taskList; getItem returns the position itself rather than a task.
     */
    public class TaskAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return taskList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PoiRoadTaskInfo task = taskList.get(position);
            String expirePrice = context.getResources().getString(R.string.poi_road_rec_no_estimate);

            ViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.poiroad_record_submit_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row is reset and stripped of its click listeners before this task's
                // listeners are attached, so no handler from an earlier task survives.
                holder = (ViewHolder) convertView.getTag();
                holder.reset();
                convertView.setOnClickListener(null);
                convertView.setOnLongClickListener(null);
            }

            final ViewHolder itemHolder = holder;
            // The submit listener is attached before visibility is decided; the button stays
            // hidden in MODE_EDIT and while a request is active.
            holder.submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    confirmSubmit(task);
                }
            });

            itemHolder.checkIcon.setVisibility(View.GONE);
            itemHolder.failText.setText("");
            itemHolder.failText.setTextColor(PoiRoadRecSubmitFragment.this.getResources().getColor(R.color.red));
            itemHolder.submitButton.setVisibility(View.GONE);
            itemHolder.stateText.setText("");
            itemHolder.stateText.setTextColor(PoiRoadRecSubmitFragment.this.getResources().getColor(R.color.xml_small_submit));

            // The row title is a prefix string followed by the road id; the same text titles the
            // cancel and continue dialogs below.
            final StringBuilder builder = new StringBuilder(context.getResources().getString(R.string.poi_road_rec_road)).append(task.getmRoadId());
            itemHolder.nameText.setText(builder);
            if (task.getmCheckState() == 1) {
                itemHolder.passIcon.setVisibility(View.VISIBLE);
                itemHolder.passIcon.setEnabled(true);
            } else {
                itemHolder.passIcon.setVisibility(View.GONE);
            }

            if (task.mEditTask == 1) {
                itemHolder.editFlagIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.editFlagIcon.setVisibility(View.GONE);
            }

            if (task.mStreetGate == 1) {
                itemHolder.doorFlagIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.doorFlagIcon.setVisibility(View.GONE);
            }

            // 价格模式
            if (task.getmTaskState() == 4
                    || task.getmTaskState() == 5
                    || task.getmTaskState() == 6) {
                itemHolder.priceLayout.setVisibility(View.GONE);
                itemHolder.realPriceLayout.setVisibility(View.GONE);
            } else if (task.getPriceMode() == 1) {
                itemHolder.priceLayout.setVisibility(View.GONE);
                itemHolder.realPriceLayout.setVisibility(View.VISIBLE);

                itemHolder.mileText.setText(task.getmPassMiles());
                float finishRate = task.getFinishRate();
                itemHolder.finishRateText.setText("(完成度" + String.format("%.0f", (finishRate * 100)) + "%)");

                String realPrice = "--元";
                try {
                    realPrice = String.format("%.2f", (Double.parseDouble(task.getmTotalPrice()) * finishRate)) + "元";
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                itemHolder.realPriceText.setText(realPrice);
            } else {
                // Other price modes show the point count, and show an estimate only while submit
                // state is 0; once submitted, the not-finished text goes into failText and the
                // price is hidden.
                itemHolder.priceLayout.setVisibility(View.VISIBLE);
                itemHolder.realPriceLayout.setVisibility(View.GONE);

                if (task.mEditTask == 1) {
                    // Edit tasks hide the point count, although its text is still filled in below.
                    itemHolder.pointCountText.setVisibility(View.GONE);
                }

                itemHolder.pointCountText.setText(task.getmPassPoints() + "个点");
                if (task.getmSubmitState() == 0) {
                    // When the stored price equals the no-estimate text, edit tasks still show
                    // their total price in the estimate format, while other tasks show the
                    // no-estimate text as is.
                    if (expirePrice.equals(task.getmPrices())) {
                        if (task.mEditTask == 1) {
                            itemHolder.priceText.setText(String.format(context.getResources().getString(R.string.poi_road_rec_estimate_price), task.getmTotalPrice()));//预估价
                        } else {
                            itemHolder.priceText.setText(expirePrice);
                        }
                    } else {
                        String text;
                        if (task.mEditTask == 1) {
                            text = task.getmTotalPrice();
                        } else {
                            text = task.getmPrices();
                        }

                        // An empty price or the literal string null is shown as 0.0.
                        if (TextUtils.isEmpty(text) || "null".equals(text)) {
                            text = "0.0";
                        }
                        itemHolder.priceText.setText(String.format(context.getResources().getString(R.string.poi_road_rec_estimate_price), text));
                    }
                    itemHolder.priceText.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.failText.setText(R.string.poi_road_rec_not_finished);
                    itemHolder.priceText.setVisibility(View.GONE);
                }
            }

            // Task states 4 and 6 show the red invalid text. Otherwise state 5 or a past expiry
            // time shows the red expired text, and only a live task shows its deadline.
            if (task.getmTaskState() == 4 || task.getmTaskState() == 6) {
                itemHolder.expireText.setTextColor(context.getResources().getColor(R.color.red));
                itemHolder.expireText.setText(context.getResources().getString(R.string.reward_record_task_invalid));
            } else {
                // The expiry is stored in seconds and multiplied by 1000 in long arithmetic before
                // comparing with the millisecond clock, so 1,700,000,000 becomes 1,700,000,000,000
                // without int overflow.
                if (task.getmTaskState() == 5
                        || task.getmExpiredCTime() * (long)1000 < System.currentTimeMillis()) {
                    itemHolder.expireText.setTextColor(context.getResources().getColor(R.color.red));
                    itemHolder.expireText.setText(context.getResources().getString(R.string.reward_record_area_expired));
                } else {
                    itemHolder.expireText.setTextColor(context.getResources().getColor(R.color.plot_address));
                    StringBuilder expireText = new StringBuilder("请于" + task.getmExpiredTime() + "前完成");
                    itemHolder.expireText.setText(expireText);
                }
            }

            // submit text
            if (task.getmTaskState() == 4 || task.getmTaskState() == 6) {
                itemHolder.failText.setText(R.string.reward_record_invalid_task);
            } else {
                // Failure texts appear only for a submitted task that carries a failure state;
                // failure states other than 1 and 2 leave failText as it was set above.
                if (task.getmSubmitState() != 0 && task.getmSubmitFailedState() != 0) {
                    if (task.getmSubmitFailedState() == 1) {
                        itemHolder.failText.setText(R.string.task_submit_fail_lostpic);
                    } else if (task.getmSubmitFailedState() == 2) {
                        itemHolder.failText.setText(R.string.task_submit_fail_unchecked);
                    }
                }
            }

            // check control
            if (mode == MODE_NORMAL) {
                // In MODE_NORMAL every row shows a submit button, enabled only for selectable
                // tasks. In MODE_EDIT selectable rows show a check box, and others get a gray
                // background with the box space kept.
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
                itemHolder.submitButton.setVisibility(View.VISIBLE);
                if (task.isSelectable) {
                    itemHolder.submitButton.setEnabled(true);
                } else {
                    itemHolder.submitButton.setEnabled(false);
                }
            } else {
                if (task.isSelectable) {
                    itemHolder.checkIcon.setVisibility(View.VISIBLE);
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    if (task.isSelected) {
                        itemHolder.checkIcon.setImageResource(R.drawable.ic_img_checkbox_checked);
                    }else {
                        itemHolder.checkIcon.setImageResource(R.drawable.ic_img_checkbox_normal);
                    }
                } else {
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.font_light_gray));
                    itemHolder.checkIcon.setVisibility(View.INVISIBLE);
                }
                itemHolder.submitButton.setVisibility(View.GONE);
            }

            // Progress starts at zero on every bind, so a recycled row never shows another task's
            // bar.
            itemHolder.progressLayout.setProgress(0, 0);
            PoiRoadSubmitRequest state = PoiRoadSubmitAllManager.getInstance().findRequest(task.getmTaskId());
            if (state != null) {
                // A request in state 0, 1 or 2 overrides the row: its state label replaces the
                // failure text, the submit button is hidden and the bar is drawn, greyed in
                // MODE_EDIT.
                if (state.submitState == 1
                        || state.submitState == 2
                        || state.submitState == 0) {
                    if (state.submitState == 1) {
                        itemHolder.stateText.setText("提交中");
                    } else if (state.submitState == 2) {
                        itemHolder.stateText.setText("暂停");
                    } else {
                        itemHolder.stateText.setText("等待");
                    }

                    itemHolder.submitButton.setVisibility(View.GONE);
                    itemHolder.failText.setText("");
                    // Below MAX_RETRY_TIMES retries, progress counts successful plus missed items;
                    // from that point on, the request's own progress value is used.
                    int itemCount = state.retryTimes < PoiRoadSubmitRequest.MAX_RETRY_TIMES ? (state.successSize + state.missedSize) : state.progress;

                    // The drawn progress never moves backwards. With displayProgress 5 and
                    // itemCount 3 it stays at 5. The value is written back into the manager's
                    // shared PoiRoadSubmitRequest, so it persists across rebinds.
                    if (state.viewProgress < itemCount) {
                        state.viewProgress = itemCount;
                    }

                    itemHolder.progressLayout.setProgress(state.viewProgress, state.dataSize);
                    convertView.setBackgroundColor(0xfffffaf1);
                    itemHolder.progressLayout.setGrayColor(false);
                    if (mode != MODE_NORMAL) {
                        itemHolder.failText.setTextColor(getResources().getColor(R.color.plot_address));
                        itemHolder.stateText.setTextColor(getResources().getColor(R.color.plot_address));
                        convertView.setBackgroundColor(0xffebebeb);
                        itemHolder.progressLayout.setGrayColor(true);
                    }
                }
            }

            // Row tap: in MODE_EDIT it toggles the task's selection and keeps the select-all
            // control in step. In MODE_NORMAL it opens the working screen, or offers to cancel or
            // resume a queued request.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode != MODE_NORMAL) {
                        if (task.isSelectable) {
                            if (task.isSelected) {
                                task.isSelected = false;
                                itemHolder.checkIcon.setImageResource(R.drawable.task_checkbox_default);
                                selectedList.remove(task);
                                // A difference of exactly one after removal means every selectable
                                // task was picked before this tap: with 4 selectable and 4 picked,
                                // deselecting one leaves 3, so the select-all control is reset.
                                if (selectableList.size() - selectedList.size() == 1) {
                                    selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
                                    selectAllText.setText(R.string.select_all);
                                }
                            } else {
                                task.isSelected = true;
                                itemHolder.checkIcon.setImageResource(R.drawable.task_checkbox_selected);
                                selectedList.add(task);
                                if (selectableList.size() == selectedList.size()) {
                                    selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                                    selectAllText.setText(R.string.cancle_select_all);
                                }
                            }
                            TaskAdapter.this.notifyDataSetChanged();
                        } else {
                            showToast("不可选择此任务");
                        }
                    } else {
                        // Tasks in states 4 and 6 cannot be opened; only a toast is shown.
                        if (task.getmTaskState() == 4
                                || task.getmTaskState() == 6) {
                            showToast(context.getResources().getString(R.string.poi_road_rec_task_reget));
                            return;
                        }

                        final PoiRoadSubmitRequest state1 = PoiRoadSubmitAllManager.getInstance().findRequest(task.getmTaskId());
                        // With no request, or one in state 4, the task opens in the working screen
                        // through the fragment currently shown, with the task id as argument and
                        // request code 1001; if no fragment is shown, nothing happens.
                        if (state1 == null || state1.submitState == 4) {
                            if (PlugBaseFragment.mCurrShowFragment == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("PoiRoadTaskDataInfo", task.getmTaskId());
                            CPPOIRoadWorkingFragment mPOIRoadWorkingLayout = new CPPOIRoadWorkingFragment();
                            mPOIRoadWorkingLayout.setArguments(bundle);
                            PlugBaseFragment.mCurrShowFragment.startFragmentForResult(mPOIRoadWorkingLayout, 1001);
                        } else if (state1.submitState == 0
                                || state1.submitState == 1) {
                            // States 0 and 1 offer only cancellation, while state 2 offers to
                            // continue or cancel.
                            final TaskSubmitOperDialog actionDialog = new TaskSubmitOperDialog((Activity)context);
                            actionDialog.showOneTaskDialog(builder.toString(), "取消提交", 0, new TaskSubmitOperDialog.OnOneButtonSubmitDialogListener() {

                                @Override
                                public void onPressed() {
                                    StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_BREAKOFF");
                                    // Cancelling removes the request through the manager;
                                    // selectability is recomputed because edit mode keys on it.
                                    PoiRoadSubmitAllManager.getInstance().cancel(task.getmTaskId());
                                    refreshSelectableList();
                                    adapter.notifyDataSetChanged();
                                    actionDialog.dismiss();
                                }
                            }).show();
                        } else if (state1.submitState == 2) {
                            final TaskSubmitOperDialog actionDialog = new TaskSubmitOperDialog((Activity)context);
                            actionDialog.showTwoTaskDialog(builder.toString(), "继续提交", "取消提交", new TaskSubmitOperDialog.OnTwoButtonSubmitDialogListener() {

                                @Override
                                public void onTopPressed() {
                                    StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK", "1");

                                    // Resuming uses the same submit call with true and leaves
                                    // selectability as it was.
                                    PoiRoadSubmitAllManager.getInstance().submit(task, true);
                                    adapter.notifyDataSetChanged();
                                    actionDialog.dismiss();
                                }

                                @Override
                                public void onBottomPressed() {
                                    StatTracker.onEventWithValue(context, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK", "2");
                                    PoiRoadSubmitAllManager.getInstance().cancel(task.getmTaskId());
                                    refreshSelectableList();
                                    adapter.notifyDataSetChanged();
                                    actionDialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }
            });

            // A long press in MODE_NORMAL makes this task the only selection and sends a channel 4
            // notification; it consumes the event only in that mode.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (mode == MODE_NORMAL) {
                        task.isSelected = true;
                        selectedList.clear();
                        selectedList.add(task);

                        DataNumObserver.getInstance().notifyObserver(4, 0);
                        // With a single listed task, the select-all control shows as fully
                        // selected.
                        if (taskList.size() == selectedList.size()) {
                            selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                            selectAllText.setText(R.string.cancle_select_all);
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Flags 1 and 4 send an unbinding request for the task id stored on the unbinding model, with
     * this fragment's handler for the reply; any other flag sends nothing. The status returned is
     * always 0.
     */
    protected synchronized int loadTaskList(int loadFlag) {
        int status = 0;
        switch (loadFlag) {
        case 1:
        case 4:
        {
            PoiRoadRecUnbindingModelManager taskModel = (PoiRoadRecUnbindingModelManager) RequestDataEngine.getInstance().findByInfo(8097);
            PoiRoadRecUnbindingModelManager.PoiRoadUnbindingReqInfoTask taskRequest = new PoiRoadRecUnbindingModelManager.PoiRoadUnbindingReqInfoTask(8097,
                    loadFlag,
                    20,
                    -1L,
                    handler,
                    getId());
            taskRequest.mTaskId = taskModel.mInput.getmTaskId();
            RequestDataEngine.getInstance().RequestData(taskRequest);
            break;
        }
        default:
            break;
        }
        return status;
    }

    @Override
    protected String getFilterParam() {
        String value = "";
        if (taskList.size() > 0) {
            JSONArray arr = new JSONArray();
            for (PoiRoadTaskInfo task : taskList) {
                String taskId = task.getmTaskId();
                if (taskId != null) {
                    arr.put(taskId);
                }
            }

            value = arr.toString();
        }

        return value;
    }
}
