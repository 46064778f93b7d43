/*
 * Card view that shows one task picked on the task map and handles its buttons. setDisplayTaskInfo
 * is the entry point: it calls resetCard to restore the default listeners, full alpha and no
 * timer, fills the text views, and then lets bindTaskState adjust the main button for
 * "localization_road" tasks. bindTaskState can relabel that button, give it the capture listener,
 * or dim it and start a countdown. The detail and map-guide buttons read the bound taskData, which
 * hideCard clears. The dismiss button only forwards to the listener given to
 * setOnButtonClickListener. initListeners relies on the views that onBeforeInit looks up.
 */
package com.autonavi.gxdtaojin.taskmap.views;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkActivity;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;
import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.widget.GGCView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.AppContext;
import unnamed.JsonUtils2;
import unnamed.RouteInfo;
import unnamed.SkipRouter;
import unnamed.TaskRouter;
import unnamed.ToastUtils;

public class TaskInfoCardView extends GGCView {
    public interface OnButtonClickListener {
        /**
         * 按钮点击
         */
        void onButtonClick();
    }

    public TextView nameView;
    public TextView priceView;
    public TextView addressView;
    public TextView descriptionView;
    public TextView startTakeTaskButton;
    public TextView dismissButton;
    public TextView debugInfoView;
    public IconTextButton mapGuideButton;

    /**
     * Countdown for a task waiting for refresh. It is null when no countdown is running, and
     * cancelCountDown puts it back to null after stopping it.
     */
    public CountDownTimer countDownTimer = null;

    public TaskInfoCardView(Context context) {
        super(context);
    }

    public TaskInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_card_task_info;
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    @Override
    public void onBeforeInit() {
        this.nameView = (TextView) findViewById(R.id.tv_item_task_name);
        this.priceView = (TextView) findViewById(R.id.tv_item_task_price);
        this.addressView = (TextView) findViewById(R.id.tv_item_task_address);
        this.descriptionView = (TextView) findViewById(R.id.tv_item_task_description);
        this.startTakeTaskButton = (TextView) findViewById(R.id.btn_start_take_task);
        this.dismissButton = (TextView) findViewById(R.id.btn_dismiss_dialog);
        this.debugInfoView = (TextView) findViewById(R.id.tv_debug_info);
        this.mapGuideButton = (IconTextButton) findViewById(R.id.btn_go_map_guide);
    }

    @Override
    public void initListeners() {
        startTakeTaskButton.setOnClickListener(this::onDetailClick);
        dismissButton.setOnClickListener(this::onDismissClick);
        mapGuideButton.setOnClickListener(this::onMapGuideClick);
    }

    @Override
    public void initData() {
    }

    /**
     * Text that is not empty is always shown. Empty or null text gets the given visibility, so
     * INVISIBLE keeps the row's space and GONE collapses it.
     */
    public final void setTextOrHide(@NonNull TextView textView, @Nullable String text, int visibility) {
        textView.setText(text);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(visibility);
        } else {
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定定制路线任务状态
     *
     * @param data 路线数据
     */
    public final void bindTaskState(TaskMapSearchData data) {
        // setDisplayTaskInfo undoes every change made here (label, listener, alpha, timer) on its
        // next call, because it resets the card and rewrites the label before binding again.
        if (data.isTaskWaitingTake()) {
            // 未领取
            // 文本意图变为引导用户领取
            startTakeTaskButton.setText("查看详情");

            // 点击可进入详情页面
            // 详情页面可领取
        } else if (data.isTaskTaken()) {
            // 已领取
            // 文本意图变为引导用户去拍摄页面
            startTakeTaskButton.setText("去拍摄");

            // 点击进入路线采集页面
            startTakeTaskButton.setOnClickListener((v) -> onTakeTaskClick(data, v));
        } else if (data.isTaskWaitingRefresh()) {
            // 等待刷新(占用中)
            // 置灰
            startTakeTaskButton.setAlpha(0.6f);

            // 启动倒计时
            RouteInfo routeInfo = JsonUtils2.getGson().fromJson(data.getExtension(),
                    RouteInfo.class);
            if (routeInfo != null) {
                // startTime is read as seconds and turned into milliseconds left. For example, a
                // start 3725 s from now gives about 3 725 000 ms.
                startCountDown(routeInfo.getStartTime() * 1000L - System.currentTimeMillis());
            }
        }
    }

    /**
     * 点击去拍摄路线任务
     *
     * @param data 路线数据
     * @param v    去拍摄按钮
     */
    private void onTakeTaskClick(TaskMapSearchData data
            , View v) {

        // 判断定制路线是否已经在上传中
        if ((GTRoadSubmitManager.instance()
                .isRoadInQueueOrSubmitting(data.getTaskId()))) {
            // A road that is already queued or uploading is not reopened for capture. The user
            // gets a toast instead.
            ToastUtils.show("任务正在提交中");
            return;
        }

        RoadWorkActivity.start(getActivity(), data.getTaskId());
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulling the field after the cancel keeps it from pointing at a stopped timer.
        countDownTimer = null;
    }

    public void hideCard() {
        setVisibility(GONE);
        cancelCountDown();
        // With taskData dropped, a later detail tap does nothing because of the null check in
        // onDetailClick.
        taskData = null;
    }

    public final void resetCard() {
        // Reattaching the default listeners replaces the capture listener that bindTaskState
        // installs for a taken task.
        initListeners();

        cancelCountDown();
        startTakeTaskButton.setAlpha(1.0f);
    }

    public void showCard() {
        setVisibility(VISIBLE);
    }

    public Set<String> specialTaskTypes = null;

    /**
     * The set is built on the first call and kept for the view's lifetime. A type in the set
     * labels the button for taking the task rather than viewing details.
     */
    public final boolean isSpecialTaskType(String type) {
        if (specialTaskTypes == null) {
            specialTaskTypes = new HashSet<>();
            specialTaskTypes.add("verify_poi");
            specialTaskTypes.add("charge_station");
        }

        return specialTaskTypes.contains(type);
    }

    private void onDetailClick(View view) {
        // bindTaskState dims the button to 0.6, which is below this threshold, so taps on a task
        // waiting for refresh are ignored until resetCard restores alpha 1.0.
        if (view.getAlpha() < 0.95f) {
            return;
        }

        // taskData is null before any setDisplayTaskInfo call and after hideCard.
        if (taskData != null) {
            TaskRouter.routeTask(getActivity(), taskData);
        }
    }

    private void onDismissClick(View view) {
        if (buttonClickListener != null) {
            buttonClickListener.onButtonClick();
        }
    }

    private void onMapGuideClick(View view) {
        // The destination is the task's own coordinates, labelled with its position name.
        LatLng endLatLng = new LatLng(taskData.getLat(), taskData.getLng());
        String endName = taskData.getPositionName();
        SkipRouter.navigateToAmapRoute(getActivity(), endLatLng, endName);
    }

    public final void startCountDown(long millisecond) {
        // When no time is left, an all-zero label is shown first. The timer below is created
        // either way.
        if (millisecond <= 0) {
            startTakeTaskButton.setText("预计 00:00:00 后可领取");
        }

        // The timer ticks once per second until millisecond has elapsed. onFinish leaves the last
        // label in place.
        countDownTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining whole seconds into hours, minutes and seconds. For example,
                // 3725 s gives 1 h, 2 min, 5 s, shown as 01:02:05. Hours are not wrapped at 24.
                int seconds = (int) (millisUntilFinished / 1000);
                int h = seconds / 3600;
                int m = ((seconds % 3600) / 60);
                int s = (seconds % 60);

                String hms = String.format(Locale.CHINA,
                        "预计 %02d:%02d:%02d 后可领取",
                        h, m, s);
                startTakeTaskButton.setText(hms);
            }

            @Override
            public void onFinish() {
            }
        };

        countDownTimer.start();
    }

    public TaskMapSearchData taskData;

    private Activity getActivity() {
        // The cast needs the view to be inflated with an Activity context. The detail, capture and
        // map-guide actions all pass this Activity on.
        return (Activity) getContext();
    }

    public void setDisplayTaskInfo(TaskMapSearchData taskData) {
        resetCard();

        this.taskData = taskData;

        nameView.setText(taskData.getPositionName());
        priceView.setText(taskData.getPrice());

        // An empty address becomes INVISIBLE so the card keeps its height, while an empty
        // description is removed with GONE.
        setTextOrHide(addressView, taskData.getAddress(), INVISIBLE);
        setTextOrHide(descriptionView, taskData.getDescription(), GONE);
        addressView.setText(taskData.getAddress());

        // This is the default button label. For road tasks, bindTaskState may override it right
        // after.
        if (isSpecialTaskType(taskData.getProductType())) {
            startTakeTaskButton.setText("领取任务");
        } else {
            startTakeTaskButton.setText("查看详情");
        }

        // 上传任务,待做任务绑定状态
        if ("localization_road".equals(taskData.getProductType())) {
            bindTaskState(taskData);
        }

        // The debug line is filled and made visible only when AppContext reports that it is
        // enabled.
        if (AppContext.isEnabled()) {
            debugInfoView.setText(taskData.showDebugInfo());
            debugInfoView.setVisibility(VISIBLE);
        }
    }

    public OnButtonClickListener buttonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener clickListener) {
        this.buttonClickListener = clickListener;
    }
}
