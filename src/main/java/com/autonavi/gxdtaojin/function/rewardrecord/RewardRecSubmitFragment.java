/*
 * Lists the locally stored reward area tasks that wait for submission, merges them with the
 * server's record list, and lets the user submit tasks one at a time or as a batch, or delete them
 * in a selection mode. A background AsyncTask reads tasks from the local database and computes
 * their prices. On the main thread it then replaces taskList and, for a normal load, asks for the
 * online records; the response reconciles taskList with the server entries. taskList,
 * selectableList and mSelectedData are shared by the adapter, the click listeners and the network
 * callbacks, and refreshSelectableState must run after taskList or editType changes. Deleting
 * sends one unbinding request per task, and its success callback removes the task and clears its
 * local data in DeleteTaskTask. Submit progress comes back through the submit-all manager's UI
 * listener callbacks, which update rows and end with a summary dialog.
 */
package com.autonavi.gxdtaojin.function.rewardrecord;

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
import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout;
import com.autonavi.gxdtaojin.base.view.TaskSubmitOperDialog;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPAreaWorkingFragment;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.function.rewardsubmit.CPRewardSubmitAllController;
import com.autonavi.gxdtaojin.function.rewardsubmit.IRewardSubmitAllUIListener;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitRequest;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.settings.messageremind.GTUserSettingProcessManager;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardRecAreaListModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaUnbindingModelManager;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** 悬赏数据提交
 */
public class RewardRecSubmitFragment extends RewardRecFragment implements XListView.IXListViewListener, CPRewardSubmitAllController.ISubmitStateListener, IRewardSubmitAllUIListener{
    /**
     * No-argument constructor; the views, dialogs and submit controller are built later in
     * onCreateView, so nothing here may touch them.
     */
    public RewardRecSubmitFragment() {
        super();
    }

    // 任务信息
    private ArrayList<AreaGetTaskInfo> taskList = new ArrayList<>();
    // 可选择的任务
    private ArrayList<AreaGetTaskInfo> selectableList = new ArrayList<>();

    // 编辑模式：EDIT_TYPE_NON 非编辑，EDIT_TYPE_DEL 删除编辑
    public static int EDIT_TYPE_NON = 0;
    public static int EDIT_TYPE_DEL = 1;
    /**
     * Read by getView, by refreshSelectableState and by every click handler, so it decides both
     * how rows are drawn and which selection rule applies; a new fragment starts outside delete
     * mode.
     */
    private int editType = EDIT_TYPE_NON;
    /**
     * Set in showSubmitResult and read only when the result dialog's button is pressed, to decide
     * whether the message-remind flow starts.
     */
    private boolean hasEditTaskFinished = false;

    /**
     * Recreated on every onCreateView and given mSelectedData as its selection list; networkFailed
     * and updateSuccessData forward pack-submit and road-check responses to its submitController
     * modules.
     */
    public CPRewardSubmitAllController submitAllController;

    /**
     * Tasks currently picked by the user; each member should also have isSelected set, and the
     * select-all label compares its size with selectableList's size.
     */
    public ArrayList<AreaGetTaskInfo> mSelectedData = new ArrayList<AreaGetTaskInfo>();

    // 编辑按钮layout
    private FrameLayout submitBtnsLayout;
    // 批量删除按钮
    private Button editAllButton;
    // 批量删除上面布局
    private RelativeLayout selectAllLayout, submitAllLayout;
    //批量删除的全选
    private ImageView selectAllIcon;
    private TextView selectAllTextView;
    // 标头下按钮
    private TextView editTextView;
    //标头左上角按钮
    private ImageView leftIconView;

    /**
     * Created once, the first time the root layout is built in onCreateView, and reused for every
     * deletion.
     */
    private CPCommonDialog deleteLoadingDialog;

    // 提交结果dialog
    private CPSubmitResultDialog submitResultDialog;
    /**
     * Latest local load, kept so startLoadDataTask and clearCache can cancel it before it
     * overwrites taskList.
     */
    private LoadTaskDataTask loadDataTask;

    // toast
    private Toast toast;

    /**
     * Built on the first delete request and reused after that, so its listener is attached only
     * once.
     */
    private CPCommonDialog deleteConfirmDialog;

    /**
     * Passed to startLoadDataTask; with this value the load also fetches the online records after
     * the local refresh, while any other value stops after the local data.
     */
    public static final int LOAD_TASK_NORMAL = 1;
    /**
     * Delay before the handler cancels a toast or closes the loading dialog, so a 300 ms toast is
     * shown briefly and then cancelled.
     */
    private static final int DELAY_MILLIS = 300;

    // handler
    private static final int MSG_CANCEL_TOAST = 1;
    private static final int MSG_DISMISS_DIALOG = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CANCEL_TOAST:
                    cancelToast();
                    break;
                case MSG_DISMISS_DIALOG:
                    dismissDelDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears every local trace of one task after its unbinding request succeeded, then refreshes
     * the list and, once the selection is used up, ends the delete flow.
     */
    public class DeleteTaskTask extends AsyncTask<String, String, Boolean> {
        private DeleteTaskTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {
            // Only the first parameter is used; a null id skips the deletion but still returns
            // true, so onPostExecute still refreshes the UI.
            String id = params[0];
            if (null != id) {
                // 删除数据
                deleteTaskData(id);
            }
            return true;
        }

        /**
         * Removes the task's pack data, its area-task row and its capture track data, then its
         * image folder under the reward image root; a folder failure is caught and printed so the
         * task still completes.
         */
        private void deleteTaskData(String taskId) {
            //删除PackTaskData中User_capture_Data
            Pack_TaskDataManager.getInstance().deleteTaskDataByTaskId(taskId);
            //删除数据库任务
            AreaGetTaskDataManager.getInstance().delAreaGetTaskDataById(taskId);
            // The second argument is the current time in whole seconds, from milliseconds divided
            // by 1000.
            UserCaptureTrackManager.getInstance().deleteUserCaptureData(taskId, System.currentTimeMillis() / 1000);
            // 删除任务文件夹
            try {
                FileUtil.delFolder(GlobalValue.getInstance().getXuanshangRootPathImage() + taskId + File.separator);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs after every single deletion: hides the select-all bar, resets its icon and text
            // to the all-selected look, and reports the new taskList size to the count observer
            // under key 0.
            selectAllLayout.setVisibility(View.GONE);
            selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
            selectAllTextView.setText(R.string.cancle_select_all);
            DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            mAdapter.notifyDataSetChanged();

            // Each unbinding success starts its own DeleteTaskTask and removes its task from
            // mSelectedData before starting it, so only the run that finds the list empty finishes
            // the flow; with three selected tasks, the third response leaves size 0 and closes the
            // dialog, leaves delete mode and toasts.
            if (mSelectedData.size() == 0) {
                dismissDelDialog();
                setTextView(submitAllLayout, leftIconView, editTextView, EDIT_TYPE_NON);
                CPToastManager.toast("删除成功");
            }
        }

    }

    /**
     * 后台加载任务数据任务
     *
     */
    public class LoadTaskDataTask extends AsyncTask<Integer, Integer, Boolean> {
        private int loadType;
        private ArrayList<AreaGetTaskInfo> loadedTasks;

        private LoadTaskDataTask() {
        }

        /**
         * Reads all area tasks from the database into loadedTasks and computes each price in turn;
         * a cancel stops the loop, so the list can be partly priced.
         */
        private void loadTaskPrices() {
            loadedTasks = AreaGetTaskDataManager.getInstance().getAreaGetTaskData();
            for(AreaGetTaskInfo taskInfo:loadedTasks){
                if(isCancelled()) {
                    break;
                }
                taskInfo.computePrice();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            // Kept in a field because onPostExecute decides on it after the background work.
            loadType = params[0];
            loadTaskPrices();
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // AsyncTask skips onPostExecute for a cancelled task, so only an uncancelled load
            // replaces taskList here, on the main thread.
            taskList.clear();
            taskList.addAll(loadedTasks);
            // The task objects now live in taskList, so the loader's own list is emptied.
            loadedTasks.clear();

            // Selectability is recomputed before the adapter redraws, because getView and the
            // click handlers read isSelectable.
            refreshSelectableState();

            mAdapter.notifyDataSetChanged();

            if(taskList != null){
                DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            }

            // Only normal loads go on to the online records; other load types end after the local
            // refresh.
            if(loadType == LOAD_TASK_NORMAL){
                // 加载线上数据
                getRewardRecData(false);
            }
        }

    }

    /**
     * Rebuilds selectableList and each task's isSelectable flag under the rule of the current
     * editType; exceptions are caught and printed, which can leave the list partly built.
     */
    private void refreshSelectableState() {
        try {
            selectableList.clear();
            for (AreaGetTaskInfo item : taskList) {
                if (editType == EDIT_TYPE_NON) {
                    // Outside delete mode a task is selectable only with task state 3,
                    // submit-failed state 0 and a nonzero check state; for example state 3, failed
                    // 0, check 1 is selectable, while check 0 is not.
                    if (item.getmTaskState() == 3) {
                        if (item.getmSubmitFailedState() == 0) {
                            if (item.getmCheckState() != 0) {
                                item.isSelectable = true;
                                selectableList.add(item);
                            } else {
                                // 未通过审核不可选
                                item.isSelectable = false;
                            }
                        } else {
                            // 失败不可选
                            item.isSelectable = false;
                        }
                    } else {
                        item.isSelectable = false;
                    }
                    continue;
                }

                // In delete mode the rule looks only at the submit-all manager: no request, or a
                // request in a state other than 0, 1 or 2, keeps the task selectable; states 0, 1
                // and 2 lock it, so a task with submitState 1 is greyed and left out of
                // selectableList.
                RewardSubmitRequest request = RewardSubmitAllManager.getInstance().getRequestByTaskId(item.getmTaskId());
                if (request == null) {
                    item.isSelectable = true;
                    selectableList.add(item);
                } else if (request.submitState == 0
                        || request.submitState == 1
                        || request.submitState == 2) {
                    item.isSelectable = false;
                } else {
                    item.isSelectable = true;
                    selectableList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取乱序的任务的id信息，格式如： String num = "["+1+","+2+","+3+","+4+"]";
     */
    @Override
    public String getTaskSeq() {
        String taseSeq = "";
        if (taskList.size() > 0) {
            JSONArray temp = new JSONArray();
            for (AreaGetTaskInfo item : taskList) {
                String str = item.getmTaskId();
                if (str != null) {
                    temp.put(str);
                }
            }
            taseSeq = temp.toString();
        }
        return taseSeq;
    }

    /**
     * 解除绑定
     */
    public int removeBinding(){
        return requestData(1);
    }
    /**
     * 接口请求
     */
    public synchronized int requestData(int reqType){
        //数据请求
        switch (reqType) {
            case 1:
            case 4:
                // The unbinding model manager registered under 8068 holds the shared input that
                // deleteSelectedTasks fills just before this call.
                RewardRecAreaUnbindingModelManager modelManager = (RewardRecAreaUnbindingModelManager)
                        RequestDataEngine.getInstance().findByInfo(8068);

                // Arguments in order: model type 8068, the request type, 20, -1L, the base handler
                // that receives the response, and this fragment's id.
                RewardRecAreaUnbindingModelManager.AreaUnbindingReqInfoTask requestTask =
                        new RewardRecAreaUnbindingModelManager.AreaUnbindingReqInfoTask(
                        8068,
                        reqType,
                        20,
                        -1L,
                        mBaseHandler,
                        getId());
                // Copies the input's task id into the request so the success callback can find the
                // task, because the shared input is overwritten by the next deletion.
                requestTask.mTaskId = modelManager.mInput.getmTaskId();
                RequestDataEngine.getInstance().RequestData(requestTask);
                break;
        }

        return 0;
    }

    /**
     * Binds the list, select-all bar and batch button from the inflated view and attaches the
     * adapter and listeners; the view fields it sets are used by nearly every other method, so it
     * has to run before them.
     */
    private void initView(){
        submitBtnsLayout = (FrameLayout) view.findViewById(R.id.fly_submit_btns);
        selectAllLayout = (RelativeLayout)view.findViewById(R.id.lay_delete_all);
        editAllButton = (Button) selectAllLayout.findViewById(R.id.btn_edit_all);
        selectAllIcon = (ImageView) selectAllLayout.findViewById(R.id.select_all_iv);
        selectAllTextView = (TextView) selectAllLayout.findViewById(R.id.select_all_tv);
        RelativeLayout selectAllRelative = (RelativeLayout) selectAllLayout.findViewById(R.id.select_all_ray);
        selectAllLayout.setVisibility(View.GONE);

        mAdapter = new SubmitAdapter();
        // Pull-to-refresh is switched off, which is why onRefresh does nothing.
        mListView.setPullRefreshEnable(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(TimeUtil.now());
        mListView.setAdapter(mAdapter);

        // 全选按钮
        selectAllRelative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Decides by count only: if fewer tasks are selected than are selectable, the tap
                // selects all of them, otherwise it deselects; with 5 selectable and 2 selected it
                // selects all 5.
                if (mSelectedData.size() != selectableList.size()) {
                    // 全选操作
                    MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_CHOOSEALL");//友盟统计
                    try {
                        if (null != mSelectedData) {
                            mSelectedData.clear();
                        }

                        // Only tasks in selectableList are selected, so locked tasks stay
                        // unselected under select-all.
                        for (AreaGetTaskInfo area : selectableList) {
                            area.isSelected=true;
                            mSelectedData.add(area);
                        }

                        selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                        selectAllTextView.setText(R.string.cancle_select_all);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e ) {
                        e.printStackTrace();
                    }
                }else{
                    // 取消全选
                    try {
                        if (null != mSelectedData) {
                            mSelectedData.clear();
                        }

                        // Deselecting walks the whole taskList, so stray isSelected flags on
                        // locked tasks are cleared too.
                        for (AreaGetTaskInfo item : taskList) {
                            item.isSelected = false;
                        }

                        selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
                        selectAllTextView.setText(R.string.select_all);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 删除或提交选择的任务
        editAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both actions need the network; the no-network toast is cancelled again after
                // DELAY_MILLIS by the handler.
                if (!NetworkUtils.isConnect(mContext)) {
                    showToast(mContext.getResources().getString(R.string.poi_no_netwrok));
                    Message message = handler.obtainMessage(MSG_CANCEL_TOAST);
                    handler.sendMessageDelayed(message, DELAY_MILLIS);
                    return;
                }
                //执行删除
                if (editType == EDIT_TYPE_DEL) {
                    // In delete mode the confirmation opens only when at least one task is picked;
                    // otherwise a short toast asks for a selection.
                    if (mSelectedData.size() > 0) {
                        showDeleteConfirmDialog();
                    } else {
                        showToast(mContext.getResources().getString(R.string.reward_record_area_unselected));

                        Message message = handler.obtainMessage(MSG_CANCEL_TOAST);
                        handler.sendMessageDelayed(message, DELAY_MILLIS);
                    }
                } else if (editType == EDIT_TYPE_NON) {
                    // 执行提交
                    MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BATCHSUBMIT_CLICK");//友盟统计
                    // Outside delete mode the current selection is handed to the controller, which
                    // starts the batch submit; with nothing selected only a toast appears, and it
                    // is not cancelled early.
                    if (mSelectedData.size() > 0){

                        submitAllController.setmArrInfo(mSelectedData);
                        submitAllController.submitAllTaskData();
                    }else{
                        showToast(mContext.getResources().getString(R.string.reward_record_area_unselected));
                    }
                }
            }
        });
    }

    /** 显示删除确认框
     */
    private void showDeleteConfirmDialog(){
        // The first call builds and shows the dialog; later calls only show it again when it is
        // hidden, so tapping twice never opens two copies.
        if(deleteConfirmDialog == null){
            deleteConfirmDialog = new CPCommonDialog(mContext);

            deleteConfirmDialog.prepareCustomTwoBtnDialog(
                    null,
                    mContext.getResources().getString(R.string.reward_record_area_delete),
                    mContext.getResources().getString(R.string.submitscreen_ok),
                    mContext.getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {
                @Override
                public void onPositiveButtonPressed() {
                    // The deletion starts before the dialog closes, and the loading dialog opened
                    // by deleteSelectedTasks takes its place.
                    deleteSelectedTasks();
                    deleteConfirmDialog.dismiss();
                    MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_RECORD_PRESUBMIT_DELETETASK");
                }

                @Override
                public void onNegativeButtonPressed() {
                    deleteConfirmDialog.dismiss();
                }
            }).show();
        }else{
            if(!deleteConfirmDialog.isShowing()) {
                deleteConfirmDialog.show();
            }
        }
    }

    /** 删除已选择的提交任务
     */
    private void deleteSelectedTasks(){
        // 删除已选择的任务
        showDelDialog("正在删除");
        // Walks a copy because matching tasks are removed from mSelectedData during the loop.
        ArrayList<AreaGetTaskInfo> temp = new ArrayList<>();
        temp.addAll(mSelectedData);
        for (AreaGetTaskInfo taskInfo : temp) {
            // Tasks in state 6 are deleted locally right away on the main thread; every other task
            // first needs a successful unbinding request, and its local data is removed in
            // updateSuccessData.
            if (taskInfo.getmTaskState() == 6) {
                String taskId = taskInfo.getmTaskId();
                mSelectedData.remove(taskInfo);
                taskList.remove(taskInfo);

                Pack_TaskDataManager.getInstance().deleteTaskDataByTaskId(taskId);
                AreaGetTaskDataManager.getInstance().delAreaGetTaskDataById(taskId);
                UserCaptureTrackManager.getInstance().deleteUserCaptureData(taskId, System.currentTimeMillis() / 1000L);
                try {
                    FileUtil.delFolder(GlobalValue.getInstance().getXuanshangRootPathImage() + taskInfo.getmTaskId()
                            + File.separator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When every selected task is in state 6, the last removal here closes the loading
                // dialog, leaves delete mode and toasts; with a mixed selection the finish comes
                // from DeleteTaskTask instead.
                if (mSelectedData.size() == 0) {
                    dismissDelDialog();
                    setTextView(submitAllLayout, leftIconView, editTextView, EDIT_TYPE_NON);
                    CPToastManager.toast("删除成功");
                }
            } else {
                RewardRecAreaUnbindingModelManager modelManager = (RewardRecAreaUnbindingModelManager)
                        RequestDataEngine.getInstance().findByInfo(8068);
                // The id is put into the shared model input and removeBinding reads it straight
                // away, so these two calls must stay paired and in this order.
                modelManager.mInput.put(taskInfo.getmTaskId());
                // 先解绑，解绑成功后再删除数据
                removeBinding();
            }
        }
    }

    /** 显示正在删除的提示框
     * @param text 显示文字
     */
    public void showDelDialog(String text){
        // Needs deleteLoadingDialog, which is created in onCreateView.
        deleteLoadingDialog.setCanceledOnTouchOutside(false);
        // Touches outside do not close it; only dismissDelDialog does, either directly or through
        // the delayed handler message.
        deleteLoadingDialog.prepareLoadingDialog(text, null).show();
    }

    /** 取消正在删除提示框
     */
    public void dismissDelDialog(){
        // Tolerates a missing dialog and swallows dismissal errors, because it can run late from
        // the handler.
        try{
            if (null != deleteLoadingDialog) {
                deleteLoadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 编辑模式修改
     * @param submitAll
     *          layout
     * @param leftBtn
     *          左上角imageview
     * @param rightTv
     *          编辑按钮textview
     * @param editType
     *          编辑模式
     */
    public void setTextView(RelativeLayout submitAll, ImageView leftBtn, TextView rightTv, int editType) {
        // Returns without changes when any header view is null; otherwise it stores the three
        // views so later calls from callbacks can pass the saved fields back in.
        if (rightTv == null || leftBtn == null || submitAll == null)
            return;
        //保存
        editTextView = rightTv;
        leftIconView = leftBtn;
        submitAllLayout = submitAll;

        // Set before refreshSelectableState below, which reads the field to pick its rule.
        this.editType = editType;

        // Entering delete mode recomputes selectability under the request-based rule, shows the
        // select-all bar and the delete button, hides the submit-all layout and resets the
        // select-all look.
        if (editType == EDIT_TYPE_DEL) {
            rightTv.setText(mContext.getResources().getString(R.string.cancel));
            refreshSelectableState();
            mAdapter.notifyDataSetChanged();
            selectAllLayout.setVisibility(View.VISIBLE);
            submitBtnsLayout.setVisibility(View.VISIBLE);
            submitAllLayout.setVisibility(View.GONE);
            selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
            selectAllTextView.setText(R.string.select_all);
            editAllButton.setText(R.string.task_delete);
        } else {
            rightTv.setText(R.string.task_delete);
            selectAllLayout.setVisibility(View.GONE);
            submitBtnsLayout.setVisibility(View.GONE);

            // Leaving delete mode recomputes selectability under the non-edit rule and drops the
            // whole selection, both the isSelected flags and mSelectedData.
            refreshSelectableState();
            try {
                for (AreaGetTaskInfo item : taskList) {
                    item.isSelected = false;
                }

                if (null != mSelectedData) {
                    mSelectedData.clear();
                }

                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 显示toast
     * @param text toast 的文字内容
     * */
    public void showToast(String text) {
        // One Toast is reused, so a new message replaces the one on screen instead of queuing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /** 取消 toast*/
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void networkFailed(int nType, Object requestObj) {
        try{
            int modelManagerType = ((ModelManagerBase.ReqInfoTaskBase) requestObj).getModelManagerType();

            if(modelManagerType == 8068){
                CPToastManager.toast(mContext.getResources().getString(R.string.poi_no_server));

                Message message = handler.obtainMessage(MSG_DISMISS_DIALOG);
                handler.sendMessageDelayed(message, DELAY_MILLIS);

                selectAllLayout.setVisibility(View.GONE);
                selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                selectAllTextView.setText(R.string.cancle_select_all);

                setTextView(submitAllLayout, leftIconView, editTextView, EDIT_TYPE_NON);
                DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            }else if(modelManagerType == 8057){
                dismissDialog();
                CPToastManager.toast(mContext.getResources().getString(R.string.poi_no_server));
            }else if(modelManagerType == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL ||
                    modelManagerType == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL ){
                // Pack submit failures are passed unchanged to the controller's network module.
                submitAllController.submitController.mNetModule.networkFailed(nType, requestObj);
            }else if(modelManagerType == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL){
                // For a road-check failure, any nType other than -9999 resets the check state and
                // reports the model's errno and errinfo to the check module; -9999 instead logs
                // out a logged-in user and then opens the login page.
                if (nType != -9999) {
                    CPRoadCheckController.getInstance().resetRoadCheckState();
                    int errno = CPRoadCheckController.getInstance().getModel().getErrno();
                    String errinfo = CPRoadCheckController.getInstance().getModel().getErrinfo();
                    submitAllController.submitController.mCheckModule.checkFailed(errno, errinfo);
                } else if (UserInfoManager.getInstance().checkLogin()) {
                    CPLoginAndLogoutUtils.logOut(mContext, () -> openLoginPage(), null);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the login selection screen only while the application instance exists.
     */
    private void openLoginPage() {
        if(CPApplication.getInstance() != null) {
            CPLoginSelectActivity.start(mContext, true);
        }
    }

    @Override
    public boolean updateSuccessData(int nType, Object requestObj) {
        int modelManagerType = ((ModelManagerBase.ReqInfoTaskBase) requestObj).getModelManagerType();
        if(modelManagerType == 8057) {
            // Page 1 replaces the stored online results, while later pages add to them.
            if(mRewardRecResultData != null && mPageNumber == 1) {
                mRewardRecResultData.clear();
            }
            CPRewardRecAreaListModelManager modelManager = (CPRewardRecAreaListModelManager) RequestDataEngine.getInstance()
                    .findByInfo(getModelType());
            mRewardRecResultData.addAll(modelManager.mRewardRecResultInfos);

            // When the server returned records, taskList is rebuilt in server order: a local task
            // with the same id is updated, repriced and saved, and an id with no local task gets a
            // new unsaved task; with local [A,B] and server [B,C] the list becomes [B updated, C
            // new] and A leaves the list without its row being deleted here.
            if (mRewardRecResultData.size() > 0) {
                ArrayList<AreaGetTaskInfo> temp = new ArrayList<>();
                temp.addAll(taskList);
                taskList.clear();

                for (RewardRecResultInfo item : mRewardRecResultData) {
                    String taskId = item.getmTaskId();
                    AreaGetTaskInfo task = removeTaskById(temp, taskId);
                    if (task != null) {
                        String expiredTime = item.getmSubmitTime();
                        String expiredPrice = item.getmAuditInfo();
                        int expiredCTime = item.getmCtime();
                        //更新数据库
                        task.setmUserId(GlobalCacheKt.getUserInfo().mUserId);
                        task.setmTaskId(taskId);
                        task.setmExpiredTime(expiredTime);
                        task.setmPassMiles(expiredPrice);
                        task.setmExpiredCTime(expiredCTime);
                        task.setmTaskState(item.getmPassFlag());

                        task.computePrice();
                        AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(task);
                        taskList.add(task);
                    } else {

                        task = new AreaGetTaskInfo(
                                taskId,
                                item.getmAreaId(),
                                GlobalCacheKt.getUserInfo().mUserId);
                        task.setmExpiredTime(item.getmSubmitTime());
                        task.setmExpiredCTime(item.getmCtime());
                        task.setmTaskId(item.getmTaskId());
                        task.setmAreaId(item.getmAreaId());
                        task.setmPassMiles(item.getmAuditInfo());
                        task.setmTaskState(item.getmPassFlag());
                        // Bit value 1 of mCaijiType sets mStreetGate and bit value 2 sets
                        // mEditTask; a value of 3 sets both to 1, and 2 gives street gate 0 and
                        // edit task 1.
                        if ((item.mCaijiType & 1) != 0) {
                            task.setmStreetGate(1);
                        } else {
                            task.setmStreetGate(0);
                        }
                        //是否是编辑线上任务
                        if ((item.mCaijiType & 2) != 0) {
                            task.setmEditTask(1);
                        } else {
                            task.setmEditTask(0);
                        }

                        taskList.add(task);
                    }
                }
            }

            // Runs even when the server list is empty, in which case taskList keeps its local
            // contents.
            refreshSelectableState();
            mAdapter.notifyDataSetChanged();

            if(taskList != null){
                DataNumObserver.getInstance().notifyObserver(0, taskList.size());
            }
            dismissDialog();
        }else if(modelManagerType == 8068) {
            // 解绑请求
            RewardRecAreaUnbindingModelManager.AreaUnbindingReqInfoTask requestInfo =
                    (RewardRecAreaUnbindingModelManager.AreaUnbindingReqInfoTask) requestObj;
            // Finds the selected task whose id the request carried, removes it from the selection
            // and the list, and starts its local deletion; an id no longer in mSelectedData, for
            // example after leaving delete mode, deletes nothing.
            String taskID = requestInfo.mTaskId;

            for (int i = 0; i < mSelectedData.size(); ++i) {
                AreaGetTaskInfo item = mSelectedData.get(i);
                if (item.getmTaskId().equals(taskID)) {
                    mSelectedData.remove(item);
                    taskList.remove(item);
                    new DeleteTaskTask().execute(taskID);
                    // The break stops the index loop right after the removal.
                    break;
                }
            }
        }else if(modelManagerType == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL ||
                modelManagerType == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL ){
            // Pack submit successes go to the controller's network module; a road-check success
            // resets the check state and tells the check module.
            submitAllController.submitController.mNetModule.updateSuccessData(nType, requestObj);
        }else if(modelManagerType == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL){
            CPRoadCheckController.getInstance().resetRoadCheckState();
            submitAllController.submitController.mCheckModule.updateSuccess();
        }
        return true;
    }

    @Override
    public int getModelType() {
        // updateSuccessData uses this type to look up the model manager that holds the online
        // results.
        return 8057;
    }

    @Override
    public String getTaskType() {
        return "4";
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Returns the first task whose id equals taskId and removes it from the list, or null; it
     * returns straight after the removal, so the for-each loop never continues over the changed
     * list.
     */
    private AreaGetTaskInfo removeTaskById(ArrayList<AreaGetTaskInfo> list, String taskId) {
        for (AreaGetTaskInfo task : list) {
            if (task.getmTaskId().equals(taskId)) {
                list.remove(task);
                return task;
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The resources, views and loading dialog are built only while mScreenRootLayout is still
        // null, but every call starts a new load, builds a new submit controller and registers it
        // and the UI listener; onDestroyView undoes the registrations.
        if (mScreenRootLayout == null) {
            initResource();

            initView();

            deleteLoadingDialog = new CPCommonDialog(mContext, R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);
        }
        startLoadDataTask(LOAD_TASK_NORMAL);

        submitAllController = new CPRewardSubmitAllController(mContext, mBaseHandler, 1,
                mSelectedData, this);
        submitAllController.regReceiver();
        RewardSubmitAllManager.getInstance().registerUIListener(this);
        return getScreenView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the UI listener and the controller's receiver, then cancels any running load
        // through clearCache.
        RewardSubmitAllManager.getInstance().unregisterUIListener();
        if (submitAllController != null) {
            submitAllController.unRegReceiver();
        }
        clearCache();
    }

    /**
     * Cancels the previous load with interruption so its result is dropped, then runs the new one
     * on the thread pool executor so it does not wait behind other AsyncTasks.
     */
    public void startLoadDataTask(int loadType) {
        // if a former task is running, cancel it firstly
        if (loadDataTask != null) {
            loadDataTask.cancel(true);
        }

        // create a new task
        loadDataTask = new LoadTaskDataTask();
        loadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loadType);
    }

    /**
     * Reports the current row count.
     */
    public int getDataSize(){
        return taskList.size();
    }

    /**
     * Exposes the current edit mode.
     */
    public int getEditor(){
        return editType;
    }

    @Override
    public void clearCache() {
        // 停止任务
        if (loadDataTask != null) {
            loadDataTask.cancel(true);
        }
    }

    @Override
    public void onProgressUpdate(String taskId, RewardSubmitRequest request) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitOneOver(String taskId, RewardSubmitRequest request) {
        // 刷新item
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getmTaskId().equals(taskId)) {
                AreaGetTaskInfo taskInfo = taskList.get(i);

                if (request.resultState == 3) {
                    // 成功
                    taskList.remove(i);

                    DataNumObserver.getInstance().notifyObserver(3, 0);
                    DataNumObserver.getInstance().notifyObserver(0, taskList.size());
                } else {
                    if (request.resultState == 1) {
                        // 审核不通过
                        taskInfo.setmCheckState(0);
                        taskInfo.setmSubmitState(1);
                        taskInfo.setmSubmitFailedState(2);
                    } else if(request.resultState == 2){
                        taskInfo.setmSubmitFailedState(1);
                    } else {
                        taskInfo.setmSubmitFailedState(0);
                    }

                    AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(taskInfo, false);
                    refreshSelectableState();
                }
                // Stops after the first matching id, so the removal above does not disturb the
                // loop.
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitAllOver(List<RewardSubmitRequest> requests) {
        showSubmitResult(requests);

        Intent mIntent = new Intent();
        mIntent.setAction("android.intent.action.taskrecord.MyBroadcastReceiver");
        mContext.sendBroadcast(mIntent);
    }

    @Override
    public void onSubmitState() {
        //更新tab维护的数据
        DataNumObserver.getInstance().notifyObserver(3, 0);

        startLoadDataTask(LOAD_TASK_NORMAL);

        //更新标题按钮功能
        setTextView(submitAllLayout, leftIconView, editTextView, EDIT_TYPE_NON);
    }

    /**
     * Does nothing while a summary dialog is open. Each request maps to a result row: state 3
     * gives result 3 and task state 0, state 1 gives 2 and 2, state 2 gives 2 and 1, any other
     * gives 2 and 0; for example dataSize 10, successSize 7 and state 2 give 7 successes, 3
     * failures and task state 1.
     */
    private void showSubmitResult(List<RewardSubmitRequest> requests) {
        if (submitResultDialog == null) {
            ArrayList<TaskSubmitResult> taskSubmitResults = new ArrayList<>();
            for (RewardSubmitRequest request : requests) {
                int resultState = 0;
                int taskSate = 0;
                if (request.resultState == 3) {
                    resultState = 3;
                    taskSate = 0;
                } else {
                    resultState = 2;
                    if (request.resultState == 1) {
                        taskSate = 2;
                    } else if (request.resultState == 2) {
                        taskSate = 1;
                    }
                }

                taskSubmitResults.add(new TaskSubmitResult(request.taskInfo.getmAreaId(),
                        resultState,
                        request.successSize,
                        request.dataSize - request.successSize,
                        taskSate));
            }

            // The flag becomes true on the first edit task whose row has no failures, and false as
            // long as none has; an empty request list keeps the earlier value.
            for (int i = 0; i < requests.size(); i++) {
                RewardSubmitRequest request = requests.get(i);
                TaskSubmitResult result = taskSubmitResults.get(i);
                if (request.taskInfo.isEditTask() && result.failedNum == 0) {
                    // 编辑线上任务 如果有一条提交成功 则任务完成
                    hasEditTaskFinished = true;
                    break;
                } else {
                    hasEditTaskFinished = false;
                }
            }

            submitResultDialog = new CPSubmitResultDialog(mContext,
                    mContext.getResources().getString(R.string.reward_record_area),
                    buildSubmitResultMessage(requests),
                    taskSubmitResults);
            // The button cancels all requests and clears the field so the next summary can open,
            // then starts the message-remind flow if an edit task finished.
            submitResultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {
                @Override
                public void onPressed() {
                    RewardSubmitAllManager.getInstance().cancelAll();
                    submitResultDialog.dismiss();
                    submitResultDialog = null;

                    if (hasEditTaskFinished) {
                        // 触发任务完成消息提醒流程
                        GTUserSettingProcessManager.startMessageRemindProcess(getContext(), GTClientConfigModel.globalConfigModel().sms_inform);
                    }
                }
            });
            // Back cannot close it, so the button handler that resets submitResultDialog always
            // runs.
            submitResultDialog.setCancelable(false);
            submitResultDialog.show();
        }
    }

    // 构造任务提交结果
    private Spanned buildSubmitResultMessage(List<RewardSubmitRequest> requests) {
        // Counts result state 3 as a success and every other state as a failure; 5 requests with 3
        // successes build a colored HTML line with 3 and 2.
        int successTaskNum = 0;
        int failedTaskNum = 0;

        for (RewardSubmitRequest request : requests) {
            if (request.resultState == 3) {
                successTaskNum++;
            }
        }
        failedTaskNum = requests.size() - successTaskNum;

        String msg = "<font color=#666666>任务提交成功</font><font color=#fe8b07>" + successTaskNum
                + "</font><font color=#666666>个,失败</font><font color=#ff3b60>" + failedTaskNum
                + "</font><font color=#666666>个</font>";

        return Html.fromHtml(msg);
    }

    /**
     * Holds the subviews of one row; it is stored as the row's tag so reused rows skip the
     * lookups.
     */
    public class SubmitItemHolder {
        public SubmitAllProgressLayout progressLayout;
        public ImageView checkIcon;
        public ImageView doorFlagIcon;
        public TextView nameTextView;
        public ImageView checkPassIcon;
        public TextView failedTextView;
        public TextView countTextView;
        public TextView distanceTextView;
        public TextView dividerTextView;
        public TextView priceTextView;
        public TextView expireTimeTextView;
        public TextView submitBtnTextView;
        public TextView submitStateTextView;

        public SubmitItemHolder(View convertView) {
            progressLayout = (SubmitAllProgressLayout) convertView.findViewById(R.id.mProgressLayout);
            checkIcon = (ImageView) convertView.findViewById(R.id.ivCheck);
            doorFlagIcon = (ImageView) convertView.findViewById(R.id.ivDoorFlag);
            nameTextView = (TextView) convertView.findViewById(R.id.tvName);
            checkPassIcon = (ImageView) convertView.findViewById(R.id.ivCheckPass);
            failedTextView = (TextView) convertView.findViewById(R.id.tvFaild);
            countTextView = (TextView) convertView.findViewById(R.id.tvCount);
            dividerTextView = (TextView) convertView.findViewById(R.id.tvDivider);
            distanceTextView = (TextView) convertView.findViewById(R.id.tvDistance);
            priceTextView = (TextView) convertView.findViewById(R.id.tvPrice);
            expireTimeTextView = (TextView) convertView.findViewById(R.id.tvExpireTime);
            submitBtnTextView = (TextView) convertView.findViewById(R.id.tvSubmitBtn);
            submitStateTextView = (TextView) convertView.findViewById(R.id.tvSubmitState);
        }

        /**
         * Restores the default visibilities and drops the submit button's listener before a reused
         * row is filled again, because getView does not reset every field itself.
         */
        public void resetItemViews() {
            checkIcon.setVisibility(View.GONE);
            doorFlagIcon.setVisibility(View.VISIBLE);
            nameTextView.setVisibility(View.VISIBLE);
            checkPassIcon.setVisibility(View.VISIBLE);
            failedTextView.setVisibility(View.VISIBLE);
            countTextView.setVisibility(View.VISIBLE);
            dividerTextView.setVisibility(View.VISIBLE);
            distanceTextView.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.VISIBLE);
            expireTimeTextView.setVisibility(View.VISIBLE);
            submitBtnTextView.setVisibility(View.GONE);
            submitStateTextView.setVisibility(View.VISIBLE);

            submitBtnTextView.setOnClickListener(null);
        }
    }

    /**
     * Draws one row per entry in taskList; getItem and getItemId both return the position itself,
     * not the task.
     */
    public class SubmitAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return taskList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            View convertViewLocal = convertView;

            final AreaGetTaskInfo taskInfo = taskList.get(position);

            final String noEstimateText = mContext.getResources().getString(R.string.reward_record_no_estimate);

            SubmitItemHolder itemHolder;
            // New rows are inflated and tagged with a holder, while reused rows get their holder
            // back, are reset and lose their old click and long-click listeners.
            if (convertView == null) {
                convertViewLocal = mInflater.inflate(R.layout.reward_record_submit_item, null);
                itemHolder = new SubmitItemHolder(convertViewLocal);
                convertViewLocal.setTag(itemHolder);
            } else {
                itemHolder = (SubmitItemHolder) convertView.getTag();
                itemHolder.resetItemViews();
                convertViewLocal.setOnClickListener(null);
                convertViewLocal.setOnLongClickListener(null);
            }
            final SubmitItemHolder holder = itemHolder;

            // 提交按钮
            itemHolder.submitBtnTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    checkAndSubmit(taskInfo);
                }

            });

            itemHolder.checkIcon.setVisibility(View.GONE);
            itemHolder.failedTextView.setText("");
            itemHolder.failedTextView.setTextColor(getResources().getColor(R.color.red));

            itemHolder.submitBtnTextView.setVisibility(View.GONE);

            itemHolder.submitStateTextView.setText("");
            itemHolder.submitStateTextView.setTextColor(getResources().getColor(R.color.xml_small_submit));

            // 任务名字
            StringBuilder titleString = new StringBuilder(mContext.getResources()
                      .getString(R.string.reward_record_area));

            titleString.append(taskInfo.getmAreaId());
            itemHolder.nameTextView.setText(titleString);

            // 审核通过
            if(taskInfo.getmCheckState() == 1){
                itemHolder.checkPassIcon.setVisibility(View.VISIBLE);
                itemHolder.checkPassIcon.setEnabled(true);
            }else{
                itemHolder.checkPassIcon.setVisibility(View.GONE);
            }

            if(taskInfo.mStreetGate == 1) {
                itemHolder.doorFlagIcon.setVisibility(View.VISIBLE);
                itemHolder.doorFlagIcon.setEnabled(true);
            }else{
                itemHolder.doorFlagIcon.setVisibility(View.GONE);
            }

            // Task states 4, 5 and 6 hide the price; otherwise an unsubmitted task shows its
            // estimate and a task with a nonzero submit state shows the not-finished text.
            if(taskInfo.getmTaskState() == 4
                    || taskInfo.getmTaskState() == 5
                    || taskInfo.getmTaskState() == 6){
                itemHolder.priceTextView.setVisibility(View.GONE);
            }else{

                // 预计收入
                if (taskInfo.getmSubmitState() == 0) {
                    // When the stored price is the no-estimate text, edit tasks still show their
                    // total price and other tasks show the no-estimate text; otherwise edit tasks
                    // use the total price and others the stored price, with empty or "null" shown
                    // as 0.0.
                    if (noEstimateText.equals(taskInfo.getmPrices())) {
                        if (taskInfo.mEditTask == 1) {
                            itemHolder.priceTextView.setText(String.format(mContext.getResources().getString(R.string.reward_record_estimate_price),
                                    taskInfo.getmTotalPrice()));
                        } else {
                            itemHolder.priceTextView.setText(noEstimateText);
                        }
                    } else {
                        String price;
                        if (taskInfo.mEditTask == 1) {
                            price = taskInfo.getmTotalPrice();
                        } else {
                            price = taskInfo.getmPrices();
                        }
                        if(TextUtils.isEmpty(price) || "null".equals(price)){
                            price = "0.0";
                        }
                        itemHolder.priceTextView.setText(String.format(mContext.getResources()
                                .getString(R.string.reward_record_estimate_price), price));
                    }
                    itemHolder.priceTextView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.failedTextView.setText(R.string.reward_submit_not_finished);
                    itemHolder.priceTextView.setVisibility(View.GONE);
                }
            }

            // 里程
            String passMiles = taskInfo.getmPassMiles();
            // A missing mileage is shown as a fixed zero-kilometre text.
            if (passMiles == null) {
                passMiles = "0.00公里";
            }
            itemHolder.distanceTextView.setText(passMiles);

            // 点的数量
            if (taskInfo.mEditTask == 1) {
                itemHolder.countTextView.setVisibility(View.GONE);
                itemHolder.dividerTextView.setVisibility(View.GONE);
            }
            itemHolder.countTextView.setText(taskInfo.getmPassPoints() + "个点");

            // 提交过期时间
            if (taskInfo.getmTaskState() == 4 ||
                    taskInfo.getmTaskState() == 6
            ) {
                itemHolder.expireTimeTextView.setTextColor(mContext.getResources().getColor(R.color.red));
                itemHolder.expireTimeTextView.setText(mContext.getResources().getString(R.string.reward_record_task_invalid));
            }else {
                long timeLong = 1000L * taskInfo.getmExpiredCTime();
                long nowTime = System.currentTimeMillis();
                if (taskInfo.getmTaskState() == 5 || timeLong < nowTime) {
                    // 任务已过期
                    itemHolder.expireTimeTextView.setTextColor(mContext.getResources().getColor(R.color.red));
                    itemHolder.expireTimeTextView.setText(mContext.getResources().getString(R.string.reward_record_area_expired));
                } else {
                    itemHolder.expireTimeTextView.setTextColor(mContext.getResources().getColor(R.color.plot_address));
                    itemHolder.expireTimeTextView.setText(taskInfo.getmExpiredTime());
                }
            }

            // This text replaces the not-finished text set above only for states 4 and 6, or for
            // failed states 1 and 2; any other submitted task keeps the not-finished text.
            if (taskInfo.getmTaskState() == 4 ||
                    taskInfo.getmTaskState() == 6
            ) {
                itemHolder.failedTextView.setText(R.string.reward_record_invalid_task);
            } else if (taskInfo.getmSubmitState() != 0) {
                if (taskInfo.getmSubmitFailedState() == 1) {
                    // 有资料丢失
                    itemHolder.failedTextView.setText(R.string.task_submit_fail_lostpic);
                } else if ( taskInfo.getmSubmitFailedState() == 2) {
                    // 提交审核不通过
                    itemHolder.failedTextView.setText(R.string.task_submit_fail_unchecked);
                }
            }

            // In delete mode, selectable rows are white with a checkbox showing isSelected and the
            // rest are grey with a hidden checkbox; outside it every row is white and shows a
            // submit button enabled only for selectable tasks.
            if (editType != EDIT_TYPE_NON) {
                if (taskInfo.isSelectable) {
                    itemHolder.checkIcon.setVisibility(View.VISIBLE);

                    convertViewLocal.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    if (taskInfo.isSelected) {
                        itemHolder.checkIcon.setImageResource(R.drawable.ic_img_checkbox_checked);
                    } else {
                        itemHolder.checkIcon.setImageResource(R.drawable.ic_img_checkbox_normal);
                    }
                } else {
                    convertViewLocal.setBackgroundColor(mContext.getResources().getColor(R.color.font_light_gray));
                    itemHolder.checkIcon.setVisibility(View.INVISIBLE);
                }
                itemHolder.submitBtnTextView.setVisibility(View.GONE);
            } else {
                convertViewLocal.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                itemHolder.submitBtnTextView.setVisibility(View.VISIBLE);
                if (taskInfo.isSelectable) {
                    itemHolder.submitBtnTextView.setEnabled(true);
                } else {
                    itemHolder.submitBtnTextView.setEnabled(false);
                }
            }

            // The bar is reset first so a reused row shows no old progress; only requests in
            // states 0, 1 and 2 fill it and replace the submit button with a state label.
            itemHolder.progressLayout.setProgress(0, 0);
            RewardSubmitRequest request = RewardSubmitAllManager.getInstance().getRequestByTaskId(taskInfo.getmTaskId());
            if (request != null) {
                if (request.submitState == 0
                        || request.submitState == 1
                        || request.submitState == 2) {
                    if (request.submitState == 1) {
                        itemHolder.submitStateTextView.setText("提交中");
                    } else if (request.submitState == 2) {
                        itemHolder.submitStateTextView.setText("暂停");
                    } else {
                        itemHolder.submitStateTextView.setText("等待");
                    }
                    itemHolder.submitBtnTextView.setVisibility(View.GONE);
                    itemHolder.failedTextView.setText("");

                    int progress;
                    // After the retries reach MAX_RETRY_TIMES the request's own progress is used,
                    // otherwise successes plus missed items.
                    if (request.retryTimes >= RewardSubmitRequest.MAX_RETRY_TIMES) {
                        progress = request.progress;
                    } else {
                        progress = request.successSize + request.missedSize;
                    }

                    // viewProgress only moves forward, so the bar never goes back: with a stored
                    // 5, a new value of 3 keeps 5 and a value of 8 shows 8.
                    if (request.viewProgress < progress){
                        request.viewProgress = progress;
                    }

                    itemHolder.progressLayout.setProgress(request.viewProgress, request.dataSize);

                    convertViewLocal.setBackgroundColor(0xFFFFFAF1);

                    itemHolder.progressLayout.setGrayColor(false);
                    // In delete mode an active row is drawn in grey, because
                    // refreshSelectableState has locked it.
                    if (editType != EDIT_TYPE_NON) {
                        itemHolder.failedTextView.setTextColor(getResources().getColor(R.color.plot_address));
                        itemHolder.submitStateTextView.setTextColor(getResources().getColor(R.color.plot_address));

                        convertViewLocal.setBackgroundColor(0xFFEBEBEB);

                        itemHolder.progressLayout.setGrayColor(true);
                    }
                }
            }

            /**set click for single item*/
            convertViewLocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (editType != EDIT_TYPE_NON) {
                        if (taskInfo.isSelectable) {
                            if (taskInfo.isSelected) {
                                // 反选
                                taskInfo.isSelected = false;
                                holder.checkIcon.setImageResource(R.drawable.task_checkbox_default);
                                mSelectedData.remove(taskInfo);
                                // After a removal, a gap of exactly one means every task was
                                // selected before this tap, so the label returns to select all;
                                // with 4 selectable, deselecting one of 4 leaves 3 and a gap of 1.
                                if (selectableList.size() - mSelectedData.size() == 1) {
                                    selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
                                    selectAllTextView.setText(R.string.select_all);
                                }
                            } else {
                                // 选中
                                taskInfo.isSelected = true;
                                holder.checkIcon.setImageResource(R.drawable.task_checkbox_selected);
                                mSelectedData.add(taskInfo);
                                if (selectableList.size() == mSelectedData.size()) {
                                    selectAllIcon
                                            .setImageResource(R.drawable.quanxuan_clicked);
                                    selectAllTextView.setText(R.string.cancle_select_all);
                                }
                            }
                            // The full redraw then replaces the icon set just above with the one
                            // getView picks from isSelected.
                            SubmitAdapter.this.notifyDataSetChanged();
                        } else {
                            showToast("不可选择此任务");
                        }
                    } else {
                        // Tasks in states 4 and 6 cannot be opened or submitted from here; the
                        // user is told to get the task again.
                        if(taskInfo.getmTaskState() == 4
                                || taskInfo.getmTaskState() == 6){
                            //任务失效
                            showToast(mContext.getResources().getString(R.string.reward_record_task_reget));
                            return;
                        }

                        // 查看任务
                        RewardSubmitRequest request = RewardSubmitAllManager.getInstance().getRequestByTaskId(taskInfo.getmTaskId());
                        // An existing request not in state 4 shows submit controls: states 0 and 1
                        // offer only cancel, and state 2 offers continue or cancel; any other
                        // request state does nothing, while a missing request or state 4 opens the
                        // task screen.
                        if (request != null && request.submitState != 4) {
                            if (request.submitState == 0
                                    || request.submitState == 1) {
                                // The dialog needs mContext to be an Activity, or the cast throws.
                                final TaskSubmitOperDialog dialog = new TaskSubmitOperDialog((Activity) mContext);
                                dialog.showOneTaskDialog(titleString.toString(),
                                        "取消提交",
                                        0,
                                        new TaskSubmitOperDialog.OnOneButtonSubmitDialogListener() {
                                            @Override
                                            public void onPressed() {
                                                MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_BREAKOFF");
                                                RewardSubmitAllManager.getInstance().cancelRequest(taskInfo.getmTaskId());
                                                // After a cancel, selectability is recomputed so the
                                                // task can be picked again in delete mode.
                                                refreshSelectableState();
                                                mAdapter.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }
                                        }).show();
                            } else if (request.submitState == 2) {
                                final TaskSubmitOperDialog dialog = new TaskSubmitOperDialog((Activity) mContext);
                                dialog.showTwoTaskDialog(titleString.toString(),
                                        "继续提交",
                                        "取消提交",
                                        new TaskSubmitOperDialog.OnTwoButtonSubmitDialogListener() {

                                            @Override
                                            public void onTopPressed() {
                                                MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK", "1");
                                                // Puts the paused task back in the manager's submit
                                                // queue and redraws to show its new state.
                                                RewardSubmitAllManager.getInstance().sendToSubmitQueue(taskInfo, true);
                                                mAdapter.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onBottomPressed() {
                                                MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE_CLICK", "2");
                                                RewardSubmitAllManager.getInstance().cancelRequest(taskInfo.getmTaskId());
                                                refreshSelectableState();
                                                mAdapter.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        } else {
                            // 进入任务界面
                            if (PlugBaseFragment.mCurrShowFragment != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("shape_road", taskInfo.getmTaskId());
                                CPAreaWorkingFragment rewardReplystata = new CPAreaWorkingFragment();
                                rewardReplystata.setArguments(bundle);

                                PlugBaseFragment.mCurrShowFragment.startFragmentForResult(rewardReplystata, 1001);
                            }
                        }
                    }
                }
            });

            /**set long click for single item*/
            convertViewLocal.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {
                    // In delete mode the long click is not consumed and nothing changes.
                    if (editType != EDIT_TYPE_NON) {
                        return false;
                    }
                    // Outside delete mode it makes this task the only selection and reports key 4
                    // to the count observer; editType itself is not changed here.
                    taskInfo.isSelected=true;

                    mSelectedData.clear();
                    mSelectedData.add(taskInfo);

                    DataNumObserver.getInstance().notifyObserver(4, 0);
                    // The select-all label flips only when this task is the whole list.
                    if (taskList.size() == mSelectedData.size()) {
                        selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                        selectAllTextView.setText(R.string.cancle_select_all);
                    }
                    return true;
                }
            });
            return convertViewLocal;
        }
    }

    // 检查是否有其他任务正在提交
    private void checkAndSubmit(final AreaGetTaskInfo info) {
        // Records an analytics event, then refuses to start while the road or road-pack submit
        // manager reports a submission still running.
        MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_CLICKSUBMIT");
        if (GTRoadSubmitManager.instance().isSubmitting()) {
            showToast("请将道路任务提交完成后再提交悬赏任务");
        } else if (GTRoadpackSubmitManager.instance().isSubmitting()) {
            showToast("请将道路包任务提交完成后再提交悬赏任务");
        } else {
            submitWithNetworkCheck(info);
        }
    }

    /**
     * Without a network only a toast appears; on a mobile network a dialog that cannot be
     * cancelled asks first and queues the task with true on confirm; otherwise the task is queued
     * at once with false, and selectability is recomputed after queuing in both cases.
     */
    private void submitWithNetworkCheck(final AreaGetTaskInfo info) {
        if (!NetworkUtils.isConnect(mContext)) {
            showToast(mContext.getResources().getString(R.string.poi_no_netwrok));
        } else {
            if (OtherUtil.isMobileNetwork()) {
                final CPCommonDialog dialog = new CPCommonDialog(mContext);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.prepareCustomTwoBtnDialog(null,
                        getString(R.string.packdata_check_wifi_text),
                        getString(R.string.reward_submit_ok),
                        getString(R.string.reward_submit_cancel),
                        new CPCommonDialog.OnDialogButtonsPressedListener() {

                            @Override
                            public void onPositiveButtonPressed() {
                                MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM", "1");
                                dialog.dismiss();
                                RewardSubmitAllManager.getInstance().sendToSubmitQueue(info, true);
                                refreshSelectableState();
                            }

                            @Override
                            public void onNegativeButtonPressed() {
                                MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM", "2");
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // 直接提交
                RewardSubmitAllManager.getInstance().sendToSubmitQueue(info, false);
                refreshSelectableState();
            }
        }
    }
}
