/*
 * Hosts one page of a configurable task form: onCreate reads a PageData parcel from the intent,
 * inflates its UI description into contentLayout through TaskPageInflater, and keeps the resulting
 * id-to-view map that the other methods work on. EventBus delivers ChangeEvent refreshes and
 * TaskConfigEvent commands (save, submit, navigate, feedback, back), and the commands are handled
 * only while the page is resumed. Child pages are further instances of this activity, launched
 * through resultLauncher with a copied PageData, and their result extras decide whether this page
 * only refreshes or also closes. Leaving compares a hash of the form with the snapshot taken at
 * load or at the last save to decide whether to ask before discarding changes. Submission and
 * feedback go through the two presenters, whose callbacks close the loading dialogs and may finish
 * the page.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseActivity;
import com.alsavio.taskconfig.TaskConfigException;
import com.alsavio.taskconfig.model.PageData;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;
import com.alsavio.taskconfig.widget.ButtonGroupView;
import com.alsavio.taskconfig.widget.FeedBackEntryView;
import com.alsavio.taskconfig.widget.GuideMaskView;
import com.alsavio.taskconfig.widget.PageEntryItemView;
import com.alsavio.taskconfig.widget.PageEntryItemView2;
import com.alsavio.taskconfig.widget.PhotoShootGroup;
import com.alsavio.taskconfig.widget.SlamEntryItemView;
import com.alsavio.taskconfig.widget.SlamRecordListPage;
import com.alsavio.taskconfig.widget.TopBarConfigView;
import com.alsavio.taskconfig.widget.VirtualPhotoShootView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.ChangeEvent;
import unnamed.TaskPageInflater;
import unnamed.CommonLoadingDialog;
import com.autonavi.gxdtaojin.taskconfig.router.TaskConfigEvent;
import unnamed.TraceRecordManager;
import unnamed.LocationSourceManager;
import unnamed.TaskConfigWidgetHelper;
import unnamed.LoadingDialog;
import unnamed.ToastUtils;
import unnamed.ColorUtil;
import unnamed.ConfigWidget;
import unnamed.UtManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.RefreshEvent;
import unnamed.SpmTracker;
import unnamed.TimePeriodUtils;
import unnamed.Logger6;
import unnamed.SkipRouter;
import unnamed.DialogBuilder;
import unnamed.ViewTraverser;
import unnamed.AssetCopier;
import unnamed.ViewSpec;
import unnamed.IndoorTaskTracker;
import unnamed.PermissionHelper;
import unnamed.WidgetManager;
import unnamed.ImagePreviewer;
import unnamed.UmEvents;

@Route(path = "/app/taskconfig/TaskContainerActivity")
public class TaskContainerActivity extends BaseActivity implements ImagePreviewer.Callback, //
        TaskSubmitPresenter.TaskSubmitListener, TaskFeedBackPresenter.FeedbackListener {

    /**
     * Built with this activity as its FeedbackListener, so the no-argument onSubmitSuccess and
     * onSubmitError receive the outcome of feedbackTask.
     */
    public final TaskFeedBackPresenter feedbackPresenter = new TaskFeedBackPresenter(this);

    /**
     * Set by loadPageDataFromIntent and null only if the intent lacked the parcel, which is why
     * onDestroy checks it before the page-name tests.
     */
    public PageData pageData;
    /**
     * Widget id to view, produced by parseTaskUi in configureTaskPage; it stays null when
     * configuration throws before that point, which releaseWidgets and updateSubmitButton guard
     * against.
     */
    public Map<String, View> viewMap;
    public LinearLayout contentLayout;
    /**
     * Form hash from computeFormHash, taken after inflation and again after every saveCurrentPage;
     * exitPage treats a differing current hash as unsaved changes.
     */
    public String pageSnapshot = ""; //保存页面修改快照
    /**
     * Read only in onCreate, when configureTaskPage fails, to delete the task UI path before
     * finishing.
     */
    public boolean autoDeleteErrorFile = false;
    /**
     * Set by feedbackTask and read in the feedback onSubmitSuccess, which finishes the page with
     * exitProject true only when it is set.
     */
    public boolean needExit = false;
    /**
     * Set by the backsaveonresume command; the next onResume then saves and finishes, so the page
     * closes itself when the user comes back to it.
     */
    public boolean backSaveOnResume = false;
    /**
     * Loaded from the closeSaveForm local param; when true, exitPage saves and leaves without
     * comparing snapshots.
     */
    public boolean closeSaveForm = false;
    /**
     * Null until configureTaskPage succeeds; photoChange ignores every event while it is null.
     */
    public WidgetManager widgetManager;

    /**
     * Cleared in onStop and set again in onStart; openChildPage and updateWidgetParams do nothing
     * while it is false, so calls arriving while the page is in the background are dropped.
     */
    public boolean isStarted = true;

    /**
     * True when any visible LinearLayoutWidget reports isCheckBusinessHours; hidden widgets are
     * skipped, and submitTask runs checkBusinessHours only when this returns true.
     */
    private boolean isAnyWidgetBusy() {
        for (View view : viewMap.values()) {
            if (view.getVisibility() == View.VISIBLE && view instanceof LinearLayoutWidget) {
                if (((LinearLayoutWidget) view).isCheckBusinessHours()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Registered during field initialisation, which satisfies the rule that
     * registerForActivityResult be called before the activity is started; openChildPage launches
     * child pages through it.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(//
            new ActivityResultContracts.StartActivityForResult(),//
            this::handleActivityResult
    );

    /**
     * Handles results of child pages, whose extras are the ones finishWithResult writes; a non-OK
     * result or a result without data is ignored.
     */
    private void handleActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK && data != null) {
            boolean exit = data.getBooleanExtra("exitProject", false);
            boolean submit = data.getBooleanExtra("submitSuccess", false);
            boolean save = data.getBooleanExtra("autoSave", false);
            // A child that exited the project makes this page exit too, passing the same submit
            // and save flags on with exitProject true, so an exit from a grandchild closes each
            // page down the stack in turn.
            if (exit) {
                finishWithResult(submit, true, save);
            }
            // Runs even when the page is finishing; it re-inits the widget manager and refreshes
            // child page entry views, so counts changed in the child show up here.
            photoChange(new ChangeEvent("ObserveFieldChange"));
            photoChange(new ChangeEvent("ChildPageChange"));
        }
    }

    /**
     * 实例化并启动页面
     *
     * @param context     上下文
     * @param pageData    页面数据
     * @param launcher    activity result launcher
     */
    public static void launchForResult(@NonNull Context context, @NonNull ActivityResultLauncher<Intent> launcher, @NonNull PageData pageData) {
        // Passes pageData as a parcel under the key loadPageDataFromIntent reads; the result comes
        // back to the launcher's callback.
        final Intent intent = new Intent(context, TaskContainerActivity.class);
        intent.putExtra("pageData", pageData);
        launcher.launch(intent);
    }

    /**
     * 实例化并启动页面
     *
     * @param context  上下文
     * @param pageData 页面数据
     */
    public static void start(@NonNull Context context, @NonNull PageData pageData) {
        // Same extra as launchForResult but with no result channel, so an exit from the started
        // page is not passed back to the caller.
        final Intent intent = new Intent(context, TaskContainerActivity.class);
        intent.putExtra("pageData", pageData);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Location is started only if permission is already granted; onResume repeats the check,
        // so a grant given while away takes effect there.
        if (PermissionHelper.Companion.isLocationGranted(this)) {
            LocationSourceManager.getInstance().ensureStarted();
        }

        // Pushed here and popped in onDestroy; saveParentPage relies on this stack to reach every
        // open page.
        ActivityStack.getInstance().push(this);

        // 设置进入过渡动画
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);

        // Registered before the early return below; onDestroy unregisters unconditionally, which
        // also covers the failed-load path because finish leads to onDestroy.
        EventBus.getDefault().register(this);

        // 设置状态栏颜色
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Must precede every use of pageData below; on failure the activity finishes with
        // submitSuccess false.
        if (!loadPageDataFromIntent()) {
            ToastUtils.show("参数错误");
            finishWith(false);
            return;
        }

        //室内-主界面
        if (isIndoorMainPage()) {
            IndoorTaskTracker.start(pageData.getTaskID());
        }

        // Trace recording is tied to the main page and is stopped in onDestroy under the same
        // condition.
        if (isMainPageForCache()) {
            TraceRecordManager.INSTANCE.startRecording(pageData.getTaskID());
        }

        // 设置任务ID
        ImagePreviewer.getInstance().setTaskId(pageData.getTaskID());

        // 创建内容布局
        createContentLayout();

        // contentLayout, created just above, must exist before configureTaskPage, which clears and
        // refills it; the callback registered here is removed in onDestroy whether or not
        // configuration succeeds.
        ImagePreviewer.getInstance().addCallback(this);

        // 如果找不到页面，就不要继续执行了
        if (!configureTaskPage()) {
            final String taskUiPath = pageData.getTaskUiPath();
            // Only when autoDeleteErrorFile was set is the UI path deleted before finishing.
            if (autoDeleteErrorFile && taskUiPath != null) {
                AssetCopier.deletePath(taskUiPath);
            }
            // The activity still finishes normally here, so onDestroy later runs with viewMap
            // possibly null.
            finishWith(false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final boolean loadPageDataFromIntent() {
        // Checks run in order: parcel present, then task id and UI path non-empty; a missing page
        // token falls back to the page name, e.g. name "main" with an empty token gives token
        // "main".
        pageData = getIntent().getParcelableExtra("pageData");

        if (pageData == null) {
            return false;
        }

        if (TextUtils.isEmpty(pageData.getTaskID()) || TextUtils.isEmpty(pageData.getTaskUiPath())) {
            return false;
        }

        if (TextUtils.isEmpty(pageData.getPageToken())) {
            pageData.setPageToken(pageData.getPageName());
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        ImagePreviewer.getInstance().removeCallback(this);
        // pageData is null here when loading failed, so each page-name test is guarded.
        if (pageData != null && isMainPage()) {
            ImagePreviewer.getInstance().clear();
        }
        if (pageData != null && isIndoorMainPage()) {
            IndoorTaskTracker.stop();
        }
        if (pageData != null && isMainPageForCache()) {
            TraceRecordManager.INSTANCE.stopRecording();
        }
        // releaseWidgets runs its work at most once, through viewsReleased, and skips entirely
        // when viewMap was never built.
        releaseWidgets();
        ActivityStack.getInstance().pop();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (PermissionHelper.Companion.isLocationGranted(this)) {
            LocationSourceManager.getInstance().ensureStarted();
        }

        // Returning from another screen refreshes photo widgets and re-evaluates the submit button
        // before any backSaveOnResume exit.
        photoChange(new ChangeEvent("PhotoChange"));
        photoChange(new ChangeEvent("ValidChange"));
        // Saves and closes without the unsaved-changes dialog that exitPage could show.
        if (backSaveOnResume) {
            saveCurrentPage();
            finishPage(false, false);
        }
    }

    /**
     * Guards releaseWidgets so that each widget's release is called at most once.
     */
    public boolean viewsReleased = false;

    private void releaseWidgets() {
        if (viewsReleased || viewMap == null) return;

        viewsReleased = true;
        for (Map.Entry<String, View> entry : viewMap.entrySet()) {
            ((ConfigWidget) entry.getValue()).release();
        }
    }

    /**
     * Called both through EventBus and directly from handleActivityResult, onResume and
     * saveParentPage; unknown types fall through to default and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoChange(ChangeEvent event) {
        if (widgetManager == null) {
            return;
        }
        switch (event.getType()) {
            case "PhotoChange":
                // Walks the whole content tree, applying refreshPhotoViews to each view.
                ViewTraverser.traverse(contentLayout, TaskContainerActivity::refreshPhotoViews);
                break;
            case "SPChange":
                widgetManager.refreshSp();
                break;
            case "ValidChange":
                updateSubmitButton();
                break;
            case "ChildPageChange":
                ViewTraverser.traverse(contentLayout, TaskContainerActivity::refreshChildPageViews);
                break;
            case "ObserveFieldChange": {
                // Rebuilds widget state from the task id; handleActivityResult uses this after a
                // child page returns.
                widgetManager.init(pageData.getTaskID());
                break;
            }
            default:
                break;
        }
    }

    /**
     * A view can match more than one check because each instanceof is tested on its own; the
     * constant true is what this traversal callback returns for every view.
     */
    public static boolean refreshPhotoViews(View view) {
        if (view instanceof PhotoShootGroup) {
            ((PhotoShootGroup) view).loadPhotosIfReady();
        }
        if (view instanceof VirtualPhotoShootView) {
            ((VirtualPhotoShootView) view).refreshPhotoCountAsync();
        }
        if (view instanceof SlamRecordListPage) {
            ((SlamRecordListPage) view).saveFieldData();
        }
        return true;
    }

    /**
     * Refreshes the entry views that summarise child pages, such as finish counts and status text;
     * like refreshPhotoViews it returns true for every view.
     */
    public static boolean refreshChildPageViews(View view) {
        if (view instanceof PageEntryItemView) {
            ((PageEntryItemView) view).refreshFinishCount();
        }
        if (view instanceof PageEntryItemView2) {
            ((PageEntryItemView2) view).updateInfoText();
        }
        if (view instanceof FeedBackEntryView) {
            ((FeedBackEntryView) view).refreshText();
        }
        if (view instanceof SlamEntryItemView) {
            ((SlamEntryItemView) view).refreshStatus();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceived(TaskConfigEvent event) {
        // Only the resumed instance acts, so when several task pages are stacked and all
        // registered, a command is handled once, by the foreground page.
        if (!getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
            return;
        }
        String command = event.getFunctionName();
        if (command == null) {
            return;
        }
        // Matching on the lowercased name makes commands case-insensitive, e.g. "SaveAndBack" hits
        // saveandback; unmatched names do nothing.
        switch (command.toLowerCase()) {
            case "onbackpressed":
                onBackPressed();
                break;
            case "backsaveonresume":
                backSaveOnResume = true;
                break;
            case "saveandsubmit":
                saveCurrentPage();
                // The callback runs only after the business-hours gate passes, so the submitTask
                // loading dialog appears only when submission proceeds.
                submitTask(false, this::submitTaskAfterSave);
                break;
            case "save":
            case "saveandform":
                saveCurrentPage();
                ToastUtils.show("保存成功");
                break;
            case "saveandback":
                saveCurrentPage();
                ToastUtils.show("保存成功");
                finishPage(false, false);
                break;
            case "saveandsubmitnet":
                saveCurrentPage();
                // Network-checked submit with no loading dialog.
                submitTask(true, null);
                break;
            case "savephotocount":
                // Updates the counts, then broadcasts ChildPageChange so entry views on this and
                // parent pages refresh.
                TaskConfigWidgetHelper.INSTANCE.updatePhotoCount(viewMap, pageData);
                EventBus.getDefault().post(new ChangeEvent("ChildPageChange"));
                break;
            case "savevideocount":
                TaskConfigWidgetHelper.INSTANCE.updateVideoState(viewMap, pageData);
                EventBus.getDefault().post(new ChangeEvent("ChildPageChange"));
                break;
            case "savenotips":
                saveCurrentPage();
                break;
            case "saveparent":
                saveParentPage();
                break;
            case "navigation":
                // Only position "current" is handled; navigateToPosition reads the coordinates
                // from local params, not from the event.
                if (event.getParameter().containsKey("position")) {
                    String position = event.getParameter().get("position");
                    if ("current".equals(position)) {
                        navigateToPosition();
                    }
                }
                break;
            case "submit":
                // Persists widget state without notifying widgets or retaking pageSnapshot, unlike
                // saveCurrentPage.
                TaskConfigWidgetHelper.INSTANCE.savePageState(viewMap, pageData);
                submitTask(false, this::submitTaskAfterConfirm);
                break;
            case "saveandsubmitdoor":
                // Asks for confirmation first; the positive button saves and then submits with the
                // network check.
                DialogBuilder.INSTANCE.create(this)
                        .setMessage("确认完成该商厦所有商铺的拍摄了吗？")
                        .setTitle("拍摄不完整，会影响奖励结算")
                        .setNegativeButton("继续任务", null)
                        .setPositiveButton("确定提交", this::submitNetworkAfterSave)
                        .show();
                break;
            case "map":
                if (event.getParameter().containsKey("position")) {
                    String position = event.getParameter().get("position");
                    String title = event.getParameter().get("title");
                    String pointName = event.getParameter().get("pointName");
                    if ("current".equals(position)) {
                        navigateToMap(title, pointName);
                    }
                }
                break;
            case "feedbackandexit":
                DialogBuilder.INSTANCE.create(this)
                        .setTitle("提交反馈，会释放该任务，您确认要反馈吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", this::feedbackAndExit)
                        .show();
                break;
            case "feedbackandexitnottips":
                // Same as the confirmed path of feedbackandexit, but with no confirmation dialog.
                CommonLoadingDialog.Companion
                        .getOrCreate(this, "feedbackTask")
                        .setMessage("提交中，请稍后")
                        .show();
                feedbackTask(true);
                break;
            case "saveandbackdialog":
                // Confirming saves and then finishes with submitSuccess and autoSave true, so
                // saveCurrentPage runs a second time inside finishWithResult.
                DialogBuilder.INSTANCE.create(this)
                        .setTitle("反馈后该楼块不予结算，确认反馈吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", this::onConfirmFeedback)
                        .show();
                break;
            case "cancelfeedback":
                // Confirming clears the page data, closes the page and notifies the parent pages.
                DialogBuilder.INSTANCE.create(this)
                        .setTitle("当前页面内容将被清空，是否确认取消反馈？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", this::onCancelFeedback)
                        .show();
                break;
        }
    }

    /**
     * Both of these dialog handlers leave through exitPage, so the unsaved-changes check still
     * applies.
     */
    private void onConfirmRetake(View view) {
        exitPage();
    }

    private void onConfirmLeaveSlam(View view) {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        // Only the first TopBarConfigView found supplies the tip; the map's iteration order
        // decides which one if there are several.
        String tip = null;
        for (Map.Entry<String, View> entry : viewMap.entrySet()) {
            if (entry.getValue() instanceof TopBarConfigView) {
                tip = ((TopBarConfigView) entry.getValue()).getNotFinishTip();
                break;
            }
        }
        // A guide mask that reports it was dismissed consumes the back press, and nothing else
        // happens.
        for (Map.Entry<String, View> entry : viewMap.entrySet()) {
            if (entry.getValue() instanceof GuideMaskView && ((GuideMaskView) entry.getValue()).dismiss()) {
                return;
            }
        }
        String validMsg = TaskConfigWidgetHelper.INSTANCE.getValidationError(viewMap);
        // The incomplete-work dialog shows only when the top bar has a tip and validation
        // currently fails; literal backslash-n pairs in the tip become line breaks, and the dialog
        // cannot be cancelled, so the user must pick a button.
        if (!TextUtils.isEmpty(tip) && !TextUtils.isEmpty(validMsg)) {
            DialogBuilder.INSTANCE.create(this)
                    .setTitle(tip.replace("\\n", "\n"))
                    .setNegativeButton("待会再拍", this::onConfirmRetake)
                    .setPositiveButton("继续拍摄", null)
                    .setCancelable(false)
                    .show();
            return;
        }
        // Any SlamRecordListPage on the page forces a floor-completeness confirmation before
        // leaving.
        for (Map.Entry<String, View> entry : viewMap.entrySet()) {
            if (entry.getValue() instanceof SlamRecordListPage) {
                DialogBuilder.INSTANCE.create(this)
                        .setTitle("离开该页面前，请先确认：\n当前楼层是否都拍完？\n拍不全，不结算！")
                        .setNegativeButton("留下继续拍", null)
                        .setPositiveButton("已拍全，离开", this::onConfirmLeaveSlam)
                        .show();
                return;
            }
        }
        exitPage();
    }

    private void onConfirmLeave(View view) {
        finishWith(false);
    }

    /**
     * Exits with exitProject true, so parent pages close as well through handleActivityResult.
     */
    private void onConfirmExit(View view) {
        finishPage(false, true);
    }

    private void onConfirmFeedback(View view) {
        saveCurrentPage();
        ToastUtils.show("提交成功");
        // submitSuccess true also makes finishWithResult post a RefreshEvent.
        finishWithResult(true, false, true);
    }

    private void onCancelFeedback(View view) {
        // Clears the stored page data, then finishes without saving, so the cleared state is what
        // parent pages see on ChildPageChange.
        TaskConfigWidgetHelper.INSTANCE.clearPageData(viewMap, pageData);
        finishPage(false, false);
        EventBus.getDefault().post(new ChangeEvent("ChildPageChange"));
        ToastUtils.showShort("取消反馈成功");
    }

    public final void createContentLayout() {
        // The new layout is added before its params are read, because addView supplies the default
        // LayoutParams that are then widened to fill the parent.
        FrameLayout androidContent = findViewById(android.R.id.content);
        contentLayout = new LinearLayout(this);
        androidContent.addView(contentLayout);

        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(ColorUtil.parseColor("#F6F7F8"));
        ViewGroup.LayoutParams mContentLayoutParams = contentLayout.getLayoutParams();
        mContentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mContentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(mContentLayoutParams);
    }

    /**
     * Returns true only when extraInfo has business_hours and the current time is outside those
     * periods, after showing a dialog whose confirm exits the project; missing data or a parse
     * error returns false, so submission continues.
     */
    public final boolean checkBusinessHours() {
        try {
            JSONObject extraInfo = pageData.getExtraInfo();
            if (extraInfo != null && extraInfo.has("business_hours")) {
                String input = extraInfo.getString("business_hours");
                if (!TimePeriodUtils.isInTimePeriods(input)) {
                    DialogBuilder.INSTANCE.create(this)
                            .setTitle("请在营业时间内提交暂停营业")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", this::onConfirmExit)
                            .show();
                    return true;
                }
            }
        } catch (Throwable t) {
            Log.e("TaskContainerActivity", "parse extraInfo error", t);
        }
        return false;
    }

    @SuppressWarnings("ConstantConditions")
    public final boolean isMainPage() {
        return "main".equals(pageData.getPageName());
    }

    @SuppressWarnings("ConstantConditions")
    public final boolean isIndoorMainPage() {
        // Both the task type and the page name must match.
        final boolean indoor = "indoor".equals(pageData.getTaskType());
        final boolean main = "main".equals(pageData.getPageName());
        return indoor && main;
    }

    @SuppressWarnings("ConstantConditions")
    public final boolean isMainPageForCache() {
        return "main".equals(pageData.getPageName());
    }

    /**
     * Button 2 is enabled only when the validation message is empty, and the same message is
     * handed to the button as its click message.
     */
    public final void updateSubmitButton() {
        if (viewMap == null) return;

        String errorMsg = TaskConfigWidgetHelper.INSTANCE.getValidationError(viewMap);
        View view = viewMap.get("submitButton");
        if (view instanceof ButtonGroupView) {
            ButtonGroupView buttonGroupView = (ButtonGroupView) view;
            buttonGroupView.setButton2Enable(errorMsg.isEmpty());
            buttonGroupView.setButton2ClickMsg(errorMsg);
        }
    }

    @Override
    public void onSubmitSuccess(@NotNull String taskId) {
        ToastUtils.show("任务提交成功");
        LoadingDialog.Companion.dismissByToken("submitTask");
        finishWith(true);
        SpmTracker.reportTaskSubmittedSuccessfully(taskId, getClass().getSimpleName());
    }

    @Override
    public void onSubmitFailed(@NotNull String taskId, @NotNull String errMsg) {
        LoadingDialog.Companion.dismissByToken("submitTask");
        ToastUtils.show(errMsg);
        SpmTracker.reportTaskSubmissionFailed(taskId, getClass().getSimpleName());
    }

    @Override
    public void onProgress(@NonNull String taskId, float progress) {
        Logger6.info("TaskContainerActivity", "上传进度:" + progress);
    }

    @Override
    public void onSubmitSuccess() {
        CommonLoadingDialog.Companion.dismiss("feedbackTask");
        ToastUtils.show("任务反馈成功");
        if (needExit) {
            finishPage(true, true);
        }
    }

    @Override
    public void onSubmitError(@NonNull String errMsg) {
        CommonLoadingDialog.Companion.dismiss("feedbackTask");
        ToastUtils.show(errMsg);
    }

    public final void finishWith(boolean submitSuccess) {
        finishPage(submitSuccess, false);
    }

    /**
     * Every finish path in this class ends here; the extras set below are the ones
     * handleActivityResult reads in the parent page.
     */
    public final void finishWithResult(boolean submitSuccess, boolean exitProject, boolean autoSave) {
        if (autoSave) {
            saveCurrentPage();
        }
        // viewMap is null when configuration failed, and the token step is skipped then.
        if (viewMap != null) {
            for (Map.Entry<String, View> entry : viewMap.entrySet()) {
                if (entry.getValue() instanceof TopBarConfigView) {
                    if (((TopBarConfigView) entry.getValue()).isAddCurrentPageToken()) {
                        // Only the first TopBarConfigView is consulted; its flag decides whether
                        // this page's token is recorded under the task id.
                        TaskConfigWidgetHelper.INSTANCE.addPage(pageData.getTaskID(), pageData.getPageToken());
                    }
                    break;
                }
            }
        }
        final Intent intent = new Intent();
        intent.putExtra("submitSuccess", submitSuccess);
        intent.putExtra("exitProject", exitProject);
        intent.putExtra("autoSave", autoSave);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // Analytics and the RefreshEvent run after finish, which only schedules the close.
        UmEvents.onEventWithContext(this, "DEV_ConfigTask_Error", "finish:" + submitSuccess);
        if (submitSuccess) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    public final void finishPage(boolean submitSuccess, boolean exit) {
        finishWithResult(submitSuccess, exit, false);
    }

    @Override
    public void finish() {
        // The exit animation mirrors the slide set in onCreate.
        super.finish();
        // 退出过渡动画
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }

    /**
     * Returns false on any exception, and onCreate then finishes the page; both outcomes send the
     * same analytics event, told apart by the success entry.
     */
    public boolean configureTaskPage() {
        Map<String, String> trackData = new HashMap<>();
        trackData.put("taskId", pageData.getTaskID());
        trackData.put("pageName", pageData.getPageName());
        trackData.put("pageUi", pageData.getTaskUiPath());
        if (pageData.getServiceParams() != null) {
            trackData.put("serviceParams", "size:" + pageData.getServiceParams().size());
        }
        trackData.put("localParams", "size:" + pageData.getLocalParams().size());

        try {
            long start = System.currentTimeMillis();
            // Cleared first, so a page is never inflated on top of an older one.
            contentLayout.removeAllViews();
            final TaskPageInflater parser = new TaskPageInflater(this, contentLayout, pageData);
            // The auto id counter is reset only for the main page; child pages do not reset it.
            if (pageData.getPageName().equals("main")) {
                TaskPageInflater.resetAutoIdCounter();
            }
            if (pageData.getPageName().equals("main")) {
                TaskPageInflater.resetAutoIdCounter();
            }
            // Order matters below: the snapshot is taken after the widgets are bound, and
            // saveFormIfRequested may save and retake it.
            viewMap = parser.parseTaskUi();
            List<ViewSpec> listenerViews = parser.getListenerViews();
            widgetManager = new WidgetManager(viewMap, listenerViews);
            widgetManager.init(pageData.getTaskID());
            TaskConfigWidgetHelper.INSTANCE.bindWidgets(viewMap);
            loadPageSnapshot();
            saveFormIfRequested();
            loadCloseSaveForm();

            trackData.put("id2ViewMap", String.valueOf(viewMap.size()));
            trackData.put("time", String.valueOf(System.currentTimeMillis() - start));
            trackData.put("success", "true");

            UmEvents.onEventMapWithContext(this, "DEV_ConfigTask_Error", trackData);
            UtManager.sendCustomEventWithProperties("DEV_ConfigTask_Error", TaskContainerActivity.class.getSimpleName(), trackData);
            return true;
        } catch (TaskConfigException e) {
            e.printStackTrace();
            ToastUtils.show("错误:" + e.getMessage());
            // errorMsg is prefixed e1 for TaskConfigException and e2 for any other exception,
            // which tells the two branches apart in the report.
            trackData.put("errorMsg", "e1:" + e.getMessage());
            if (e.getCause() != null) {
                trackData.put("errorMsgCause", "e2:" + e.getCause());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("错误:" + e);
            trackData.put("errorMsg", "e2:" + e);
            trackData.put("errorMsgCause", "e2:" + e.getCause());
        }
        trackData.put("success", "false");
        UmEvents.onEventMapWithContext(this, "DEV_ConfigTask_Error", trackData);
        UtManager.sendCustomEventWithProperties("DEV_ConfigTask_Error", TaskContainerActivity.class.getSimpleName(), trackData);
        return false;
    }

    public final void saveFormIfRequested() {
        // Only the exact string "true" counts; a missing key or "TRUE" does not.
        String openForm = pageData.getLocalParams().get("openSaveForm");
        if ("true".equals(openForm)) {
            saveCurrentPage();
        }
    }

    public final void loadCloseSaveForm() {
        closeSaveForm = "true".equals(pageData.getLocalParams().get("closeSaveForm"));
    }

    public final void loadPageSnapshot() {
        pageSnapshot = TaskConfigWidgetHelper.INSTANCE.computeFormHash(viewMap);
    }

    public final void saveCurrentPage() {
        // Order matters: widgets are told first, the snapshot is retaken so exitPage sees no
        // pending changes, state is persisted, and ChildPageChange lets parent pages refresh their
        // entries.
        TaskConfigWidgetHelper.INSTANCE.notifyWidgetsSaved(viewMap);
        loadPageSnapshot();
        TaskConfigWidgetHelper.INSTANCE.savePageState(viewMap, pageData);
        EventBus.getDefault().post(new ChangeEvent("ChildPageChange"));
    }

    public final void saveParentPage() {
        // Only the top page acts, so the command is handled once even if several pages would
        // receive it.
        if (ActivityStack.getInstance().getTopActivity() != this) {
            return;
        }
        // Every stacked page, this one included, is refreshed and then saved.
        for (TaskContainerActivity activity : ActivityStack.getInstance().getActivities()) {
            activity.photoChange(new ChangeEvent("ChildPageChange"));
            activity.saveCurrentPage();
        }
    }

    public final void navigateToMap(@Nullable String title, @Nullable String pointName) {
        // Coordinates come from local params; if either is absent nothing happens, and an
        // unparsable value such as "abc" throws NumberFormatException, which is caught to show a
        // toast.
        final Map<String, String> params = pageData.getLocalParams();
        try {
            final String latStr = params.get("position_latitude");
            final String lngStr = params.get("position_longitude");
            if (latStr == null || lngStr == null) {
                return;
            }
            final double lat = Double.parseDouble(latStr);
            final double lng = Double.parseDouble(lngStr);
            CommonMapActivity.startWithDetails(this, lat, lng, title, pointName);
        } catch (Exception e) {
            ToastUtils.show("无法跳转");
            Logger6.error("TaskContainerActivity", e.getMessage());
        }
    }

    /**
     * Same coordinate handling as navigateToMap; position_name may be null and is passed on as is.
     */
    public final void navigateToPosition() {
        final Map<String, String> params = pageData.getLocalParams();
        try {
            final String latStr = params.get("position_latitude");
            final String lngStr = params.get("position_longitude");
            final String name = params.get("position_name");
            if (latStr == null || lngStr == null) {
                return;
            }
            final double lat = Double.parseDouble(latStr);
            final double lng = Double.parseDouble(lngStr);
            SkipRouter.navigateToAmapRoute(this, new LatLng(lat, lng), name);
        } catch (Exception e) {
            ToastUtils.show("无法跳转");
            Logger6.error("TaskContainerActivity", e.getMessage());
        }
    }

    public final void exitPage() {
        // With closeSaveForm the hash is not consulted; otherwise equal hashes mean nothing
        // changed since load or the last save, e.g. a page opened and closed untouched leaves
        // without a prompt. Both direct paths save before finishing.
        final String nowSnapshot = TaskConfigWidgetHelper.INSTANCE.computeFormHash(viewMap);
        if (closeSaveForm) {
            saveCurrentPage();
            finishWith(false);
        } else if (pageSnapshot.equals(nowSnapshot)) {
            saveCurrentPage();
            finishWith(false);
        } else {
            // Confirming leaves without saving.
            DialogBuilder.INSTANCE.create(this)
                    .setTitle("当前内容未保存，是否退出")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", this::onConfirmLeave)
                    .show();
        }
    }

    /**
     * judgeNetwork is passed to the presenter; the callback runs only if the business-hours gate
     * does not stop submission.
     */
    public final void submitTask(boolean judgeNetwork, @Nullable Runnable afterJudgeCallback) {
        if (isAnyWidgetBusy()) {
            boolean inBusinessHours = checkBusinessHours();
            // True means the out-of-hours dialog was shown, so submission stops here.
            if (inBusinessHours) {
                return;
            }
        }
        if (afterJudgeCallback != null) {
            afterJudgeCallback.run();
        }
        final TaskSubmitPresenter presenter = TaskSubmitPresenter.INSTANCE;
        // The activity registers itself so that onSubmitSuccess and onSubmitFailed reach this
        // page.
        presenter.setViewCallback(this);
        presenter.submitWithNetworkCheck(
                this,
                pageData.getTaskID(),
                pageData.getTaskType(),
                true,
                judgeNetwork
        );
    }

    /**
     * Shows the dialog that onSubmitSuccess and onSubmitFailed dismiss by the submitTask token.
     */
    private void submitTaskAfterConfirm() {
        LoadingDialog.Companion.getOrCreate(this, "submitTask").show();
    }

    private void submitTaskAfterSave() {
        LoadingDialog.Companion.getOrCreate(this, "submitTask").show();
    }

    /**
     * Saves before the network-checked submit.
     */
    private void submitNetworkAfterSave(View view) {
        saveCurrentPage();
        submitTask(true, null);
    }

    private void feedbackAndExit(View view) {
        CommonLoadingDialog.Companion
                .getOrCreate(this, "feedbackTask")
                .setMessage("提交中，请稍后")
                .show();
        feedbackTask(true);
    }

    /**
     * needExit decides whether onSubmitSuccess() closes the page.
     */
    public final void feedbackTask(boolean exit) {
        needExit = exit;
        // Sends the task id, getZhudianId value and task type together with the widget map; the
        // outcome arrives in onSubmitSuccess or onSubmitError.
        feedbackPresenter.submitProduct(
                pageData.getTaskID(),
                pageData.getZhudianId(),
                pageData.getTaskType(),
                viewMap
        );
    }

    @Override
    public void openChildPage(@NonNull String pageName, @NonNull String subPageToken, @Nullable List<Pair<String, String>> subPageParams) {
        // Dropped while the page is stopped.
        if (!isStarted) {
            return;
        }
        // The child gets the copy from deepCopy with its own name and token; passed params replace
        // local params with the same key, e.g. ("openSaveForm", "true") makes the child save right
        // after loading.
        PageData nextPage = pageData.deepCopy();
        nextPage.setPageName(pageName);
        nextPage.setPageToken(subPageToken);
        Map<String, String> params = nextPage.getLocalParams();
        if (subPageParams != null) {
            for (Pair<String, String> kv : subPageParams) {
                params.put(kv.first, kv.second);
            }
        }
        // Launched through resultLauncher, so the child's result reaches handleActivityResult.
        launchForResult(this, resultLauncher, nextPage);
    }

    @Override
    public void updateWidgetParams(@NonNull String id, @NonNull List<Pair<String, String>> params) {
        if (!isStarted) {
            return;
        }
        // Unknown ids and views that are not a ConfigWidget are ignored; the pairs are passed to
        // setProperty in list order.
        View view = viewMap.get(id);
        if (!(view instanceof ConfigWidget)) {
            return;
        }
        ConfigWidget widget = (ConfigWidget) view;
        for (Pair<String, String> p : params) {
            widget.setProperty(p.first, p.second);
        }
    }

    public void setAutoDeleteErrorFile(boolean autoDeleteErrorFile) {
        this.autoDeleteErrorFile = autoDeleteErrorFile;
    }
}
