/*
 * Shows the area's list of boost-earning tasks in a nested vertical RecyclerView and handles taps
 * on them. bind passes info.increasePriceTaskBundleList to the adapter and registers the holder
 * with the activity lifecycle and the event bus. Item clicks are routed by task status either to a
 * skip target or to a reward claim. A claimed reward marks the task done, refreshes the list and
 * shows a dialog whose dismissal posts a page refresh event carrying the area id. A highlight
 * event from the price module flashes the card background, and pausing the activity dismisses the
 * dialog.
 */
package com.autonavi.gxdtaojin.function.areaexplore.holder;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.adapter.IncreasePriceTaskAdapter;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.TakeRewardResponse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import unnamed.SkipRouter;
import unnamed.EventMessage;
import unnamed.EventBus;
import unnamed.EventMessage;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncreasePriceTaskBundle;
import com.autonavi.gxdtaojin.function.areaexplore.view.TakeRewardDialog;
import unnamed.ToastUtils;

public class IncreasePriceTaskHolder extends RecyclerView.ViewHolder implements LifecycleObserver {

    public IncreasePriceTaskAdapter adapter;
    public View rootView;
    public AreaExploreChoseInfo info;
    public Context context;
    /**
     * The same list object as info.increasePriceTaskBundleList. takeReward changes an element's
     * status in place and hands the list back to the adapter.
     */
    public List<IncreasePriceTaskBundle> tasks;
    public RecyclerView recyclerView;
    public TextView titleText;
    /**
     * The most recent reward dialog, kept so onPause can dismiss it.
     */
    public TakeRewardDialog rewardDialog;
    /**
     * Keeps repeated bind calls from registering this holder on the event bus more than once. It
     * is cleared on destroy so a later bind registers again.
     */
    private boolean registered;

    /**
     * Registers on the event bus in bind, once a lifecycle observer is added. Unregistering happens only in onDestroy.
     */
    public IncreasePriceTaskHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        recyclerView = itemView.findViewById(R.id.recycler_view);
        titleText = itemView.findViewById(R.id.module_title_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new IncreasePriceTaskAdapter(itemView.getContext());
        recyclerView.setAdapter(adapter);
        // Item clicks report an adapter position, which onTaskClicked checks against tasks.
        adapter.setOnItemClickListener(this::onTaskClicked);
    }

    /**
     * Setting context to null makes onTaskClicked ignore clicks. It also stops takeReward from
     * showing a dialog for a response that arrives after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        registered = false;
        context = null;
    }

    public void bind(Context context, AreaExploreChoseInfo info) {
        this.context = context;
        if (context == null || info == null || info.increasePriceTaskBundleList == null) {
            return;
        }
        // 注册Activity生命周期
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
        if (!registered) {
            EventBus.getInstance().register(this);
            registered = true;
        }
        this.info = info;
        tasks = info.increasePriceTaskBundleList;
        titleText.setText(info.areaName);
        titleText.requestLayout();
        adapter.setTaskList(tasks);
    }

    private void onTaskClicked(int position) {
        // Status 0 follows the task's skip target and status 1 claims the reward. Any other value,
        // such as the 2 set after a claim, is ignored, and positions outside the list are dropped.
        if (tasks != null && position > -1 && position < tasks.size() && context != null) {
            IncreasePriceTaskBundle task = tasks.get(position);
            if (task.status == 0) {
                SkipRouter.handleSkip(context, task.skipType, task.skipTarget);
            } else if (task.status == 1) {
                takeReward(task);
            }
        }
    }

    public final void takeReward(final IncreasePriceTaskBundle task) {
        RetrofitManager.getInstance().apiService().takeReward(task.taskId)
                .enqueue(new CommonCallBack<TakeRewardResponse>() {
                    @Override
                    public void onRequestFailure(int code, String m) {
                        ToastUtils.show(m);
                    }

                    @Override
                    public void onRequestSuccess(TakeRewardResponse response) {
                        // Marking the task 2 in place turns later clicks on it into no-ops. The
                        // adapter is given the same list so the row redraws.
                        task.status = 2;
                        adapter.setTaskList(tasks);
                        if (context != null) {
                            showRewardDialog(response.chanceNum, response.type);
                        }
                    }
                });
    }

    /**
     * Window attributes are set before show and offset the window vertically by -340 from its
     * gravity position. The dismiss listener is attached after show, which still covers a
     * dismissal from onPause.
     */
    public final void showRewardDialog(int num, int type) {
        rewardDialog = new TakeRewardDialog(context, num, type);
        WindowManager.LayoutParams params = rewardDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = -340;
        rewardDialog.onWindowAttributesChanged(params);
        rewardDialog.show();
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 弹窗关闭后通知页面刷新
                EventBus.getInstance().post(new EventMessage<>("event_area_explore_refresh_for_get_reward", info.areaId));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage event) {
        // Event types other than the highlight event are ignored.
        switch (event.getType()) {
            case "event_area_explore_price_increase_light":
                // 收到点亮事件时闪一下背景色
                if (rootView != null) {
                    // ArgbEvaluator interpolates each color channel, so the background fades from
                    // the start color to transparent 0 over 100 ms and stays transparent.
                    ValueAnimator colorAnim = ObjectAnimator.ofInt(rootView, "backgroundColor",
                            0x19000000, 0);
                    colorAnim.setDuration(100);
                    colorAnim.setEvaluator(new ArgbEvaluator());
                    colorAnim.start();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Dismissing here fires the dismiss listener, so leaving the page while a dialog is showing
     * also posts the refresh event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // 离开了页面取消奖励弹窗
        Dialog dialog = rewardDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
