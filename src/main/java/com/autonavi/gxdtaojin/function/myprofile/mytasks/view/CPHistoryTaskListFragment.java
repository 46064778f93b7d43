/*
 * Shows one task list, chosen by the task type stored in the fragment arguments, and leaves all
 * loading to the presenter built in createPresent. The CPMVPFragment base creates that presenter
 * in onCreate and attaches this fragment as its view in onStart, so the refreshData call after
 * super.onStart reaches an attached presenter. Pull-to-refresh, showing the fragment again and
 * load-more all ask the presenter for data. It answers through showInfo or showError, which close
 * the loading dialog, stop the refresh animation and switch between the list and the empty layout.
 * The record button opens this same fragment with the "history" type in a container activity.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.CPHistoryTaskListContract;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPRecentTaskListPresent;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.List;

import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.ToastUtils;

/**
 * 任务列表类
 */
public class CPHistoryTaskListFragment extends CPMVPFragment<CPHistoryTaskListContract.IView, CPHistoryTaskListContract.IPresent>
        implements CPHistoryTaskListContract.IView, XListView.Listener {

    // 任务列表key
    public static final String TASK_TYPE_KEY = "task_type_key";

    // 任务列表类型
    public String taskType = "";

    // 上拉刷新控件
    public XListView listView;

    // 无列表
    public View noDataLayout;

    // 适配器
    public CPHistoryTaskListAdapter adapter;

    public Activity activity;
    public Toast toast;

    public CPCommonDialog loadingDialog;

    public CPHistoryTaskListFragment() {
        // With a retained instance, onCreate and onDestroy are skipped when the host is recreated
        // for a configuration change, so the presenter survives while onCreateView builds fresh
        // views.
        setRetainInstance(true);
    }

    /**
     * The type goes into the arguments because both onCreateView and createPresent read it from
     * there, each defaulting to "recent" when it is absent.
     */
    public static CPHistoryTaskListFragment newInstance(String taskType) {
        CPHistoryTaskListFragment fragment = new CPHistoryTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TASK_TYPE_KEY, taskType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Logger.info(tag, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info(tag, "onCreateView");
        activity = getHostActivity();
        taskType = getArguments().getString(TASK_TYPE_KEY, "recent");
        View view = inflater.inflate(R.layout.fragment_history_task_list, null);
        listView = view.findViewById(R.id.pull_down_view);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        // The adapter starts with no rows; they only arrive through showInfo.
        adapter = new CPHistoryTaskListAdapter(activity, null);
        listView.setAdapter(adapter);

        // 返回按钮
        View title_back = view.findViewById(R.id.title_left_frame);
        title_back.setOnClickListener(this::onBackClick);

        View taskRecordBtn = view.findViewById(R.id.task_record);
        // Only the "recent" list shows the record button; the page it opens has type "history", so
        // its own button is hidden and it cannot open another record page.
        taskRecordBtn.setVisibility(taskType.equals("recent") ? View.VISIBLE : View.GONE);
        taskRecordBtn.setOnClickListener(this::onTaskRecordClick);

        TextView title_word = (TextView) view.findViewById(R.id.title_mid_layout_text);
        // Only "history" gets the record title; "recent" and any other type get the task title.
        title_word.setText("history".equals(taskType)
                ? R.string.my_task_record_word : R.string.my_task_title_word);

        listView.setRefreshTime(DateUtils.currentDateTime());

        // 设置上拉加载和下拉刷新
        listView.setXListViewListener(this);
        // Load-more stays off until showInfo reports isPullLoadEnable from the presenter.
        listView.setPullLoadEnable(false);
        // getPresent cannot throw here because onCreate, which creates the presenter, runs before
        // onCreateView.
        listView.setPullRefreshEnable(getPresent().isPushRefreshEnable());
        return view;
    }

    @Override
    public void onStart() {
        Logger.info(tag, "onStart");
        super.onStart();
        // showLoading closes any dialog already open before showing a new one, so a restart does
        // not leave two loading dialogs.
        showLoading("正在加载数据");
        getPresent().refreshData();
    }

    @Override
    public void onDestroyView() {
        Logger.info(tag, "onDestroyView");
        // The dialog belongs to the current activity, so it is dropped with the view and created
        // again for the next host.
        dismissLoading();
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.info(tag, "onDestroy");
        super.onDestroy();
        // Pending loads are cancelled only on a real destroy; with the retained instance a
        // configuration change does not reach here.
        getPresent().cancelLoading();
    }

    /**
     * fragment的隐藏和显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.info(tag, "onHiddenChanged:" + String.valueOf(hidden));
        super.onHiddenChanged(hidden);
        // Hiding the fragment does nothing; each time it is shown again the list is reloaded.
        if (!hidden) {
            getPresent().refreshData();
        }
    }

    @Override
    public void onRefresh() {
        Logger.info(tag, "onRefresh");
        getPresent().refreshData();
    }

    @Override
    public void onLoadMore() {
        Logger.info(tag, "onLoadMore");
        getPresent().loadMoreData();
    }

    @Override
    public void showInfo(List<CPMyTaskBaseInfo> infoList, int entryType) {
        Logger.info(tag, "showInfo");
        dismissLoading();
        // Codes 1 and 2 report that a task or a reward was taken; any other code just shows the
        // list without a toast.
        switch (entryType) {
            case 1:
                ToastUtils.show("领取任务成功");
                break;
            case 2:
                ToastUtils.show("领取奖励成功");
                break;
        }
        listView.stopRefresh();
        listView.setPullLoadEnable(getPresent().isPullLoadEnable());
        listView.setPullRefreshEnable(getPresent().isPushRefreshEnable());
        // For example, an empty infoList hides the list and shows the empty layout, while the
        // adapter is still updated so it holds no stale rows.
        listView.setVisibility(infoList.size() == 0 ? View.GONE : View.VISIBLE);
        noDataLayout.setVisibility(infoList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.updateData(infoList);
    }

    @Override
    public void showError(int entryType) {
        Logger.info(tag, "showError");
        dismissLoading();
        listView.stopRefresh();
        // Only -1004 swaps the list for the empty layout; the other codes show a toast and keep
        // the rows already shown, and an unknown code only closes the dialog and stops the refresh
        // animation.
        switch (entryType) {
            case -1004:
                noDataLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                ToastUtils.show("网络错误");
                break;
            case -1003:
                ToastUtils.show("领取任务失败");
                break;
            case -1002:
                ToastUtils.show("领取奖励失败");
                break;
            case -1001:
                ToastUtils.show("网络错误");
                break;
        }
    }

    @Override
    public void showRemindWord(String tips) {
        Logger.info(tag, "showRemindWord");
        ToastUtils.show(tips);
    }

    @Override
    public CPHistoryTaskListContract.IPresent createPresent() {
        return new CPRecentTaskListPresent(getArguments().getString(TASK_TYPE_KEY, "recent"));
    }

    /**
     * 从我的任务进入查看历史任务报名记录
     * */
    private void onTaskRecordClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(TASK_TYPE_KEY, "history");
        FragmentContainerActivity.launch(getHostActivity(), CPHistoryTaskListFragment.class, bundle);
    }

    /**
     * 关闭
     * **/
    private void onBackClick(View view) {
        // Back finishes the whole host activity rather than popping this fragment.
        getHostActivity().finish();
    }

    @Override
    public void showLoading(String text) {
        Logger.info(tag, "showLoading");
        dismissLoading();
        showLoadingDialog(text);
    }

    @Override
    public void openPushPage(String url) {
        Logger.info(tag, "openPushPage:" + url);
    }

    public void showLoadingDialog(String dialogText) {
        // The dialog is created lazily from the current activity and reused until onDestroyView
        // drops it.
        if (loadingDialog == null) {
            loadingDialog = new CPCommonDialog(activity, R.style.custom_chry_dlg,
                    WindowManager.LayoutParams.WRAP_CONTENT, 70);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.showLoadingDialog(dialogText, null);
        // Touching outside does not close it, so it stays until dismissLoading runs from a result
        // or a new showLoading.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.showInQueue();
    }

    public void dismissLoading() {
        // A failed dismiss is only printed, so it cannot stop showInfo or showError from
        // updating the views.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Toast is reused, so a new message replaces the text of the current one instead of
     * queueing another toast.
     */
    public void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
