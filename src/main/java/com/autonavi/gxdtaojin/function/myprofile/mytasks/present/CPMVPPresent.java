/*
 * Base presenter that lets subclasses send work to a view which may attach and detach.
 * submitAction runs an action through the UI-thread executor when a view is attached and nothing
 * is already waiting; otherwise it stores the action in actionQueue. onCreate registers the
 * presenter as a listener on its lifecycle, so when onAttachView moves the state to ATTACHED,
 * onStateChanged replays the queued actions in order on the new view. The state checks set the
 * call order: onCreate only from IDLE or DESTROYED, and onAttachView only from CREATED or
 * DETACHED.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.present;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingQueue;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.UiThreadExecutor;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import unnamed.EventCallback;
import unnamed.Logger6;

/**
 * 所有Present的基类
 */
public abstract class CPMVPPresent<View extends CPMVPView> implements IMVPPresent<View>, CPMVPPresentLifeCycle.StateListener {

    /**
     * 日志的Tag
     */
    public final String logTag = getClass().getSimpleName() + ":" + CPMVPPresent.class.getSimpleName() + "@" + Integer.toHexString(hashCode());

    /**
     * Present的生命周期状态机
     */
    public CPMVPPresentLifeCycle lifeCycle;

    /**
     * Present的View
     */
    @Nullable
    public View view = null;

    /**
     * Present的任务执行器
     */
    public UiThreadExecutor executor;

    /**
     * Present的View还未Attach时，所有需要执行的任务队列
     */
    public LinkedBlockingQueue<EventCallback<View>> actionQueue;

    /**
     * lifeCycle starts in STATE_IDLE and nothing listens to it until onCreate, so calling
     * onAttachView before onCreate throws.
     */
    public CPMVPPresent() {
        lifeCycle = new CPMVPPresentLifeCycle();

        executor = new UiThreadExecutor();

        actionQueue = new LinkedBlockingQueue<>();
    }

    /**
     * 执行
     */
    private void runAction(EventCallback<View> action) {
        if (view == null) {
            // View detached before the action ran; keep it until the next attach
            actionQueue.add(action);
            return;
        }
        action.onEvent(view);
    }

    @Override
    @CallSuper
    public void onAttachView(@NonNull View view) {
        // Throws when the state is IDLE, ATTACHED or DESTROYED, so attaching twice without a
        // detach in between fails.
        if (lifeCycle.getState() != lifeCycle.STATE_CREATED && lifeCycle.getState() != lifeCycle.STATE_DETACHED) {
            throw new RuntimeException("Just after present has been attached view, you can call onAttachView method." + " But The Present " + this.getClass().getSimpleName() + "'s" + " current state is " + lifeCycle.getState());
        }
        // The view must be set before setState. The ATTACHED notification calls
        // flushActions(view), which would otherwise receive null.
        this.view = view;

        // 发送Attach的事件
        lifeCycle.setState(lifeCycle.STATE_ATTACHED);
    }

    /**
     * 冲刷所有等待缓存的任务
     */
    public final void flushActions(@NonNull View view) {
        // Runs on the caller's thread rather than through the executor. Actions leave the FIFO
        // queue in the order they were submitted, and one submitted while the queue is still
        // non-empty runs in this same loop.
        while (!actionQueue.isEmpty()) {
            EventCallback<View> action = actionQueue.poll();
            // 同步执行
            action.onEvent(view);
        }
    }

    /**
     * 执行一个任务；View未Attach或队列中仍有任务时先加入队列
     */
    public void submitAction(@NonNull final EventCallback<View> action) {
        // Requiring an empty queue keeps the order intact: while earlier actions are still
        // waiting, a new action queues behind them instead of running ahead through the executor.
        if (view != null && actionQueue.size() == 0) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runAction(action);
                }
            });
        } else {
            // 加入到任务队列中
            Logger6.debug(logTag, "This action will be stored because of view not being attached.");
            try {
                // The queue was built without a capacity, so its limit is Integer.MAX_VALUE. add
                // throws IllegalStateException only at that size.
                this.actionQueue.add(action);
            } catch (IllegalStateException e) {
                Logger6.debug(logTag, "The actions queue has been full, the new action will be abandoned.");
            }
        }
    }

    // The presenters call submitAction by these names too.
    public void callView(@NonNull EventCallback<View> action) {
        submitAction(action);
    }

    public void runOnView(@NonNull EventCallback<View> action) {
        submitAction(action);
    }

    public void withView(@NonNull EventCallback<View> action) {
        submitAction(action);
    }


    @NonNull
    public CPMVPPresentLifeCycle getLifeCycle() {
        return lifeCycle;
    }

    @Nullable
    public View getView() {
        return view;
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        // 进入Attach状态时执行缓存的任务
        if (newState == CPMVPPresentLifeCycle.STATE_ATTACHED) {
            // Only a change into ATTACHED triggers a flush. setState does not notify when the
            // state stays the same, so a repeated ATTACHED does not flush twice.
            flushActions(view);
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // 添加生命周期改变的监听器
        getLifeCycle().addListener(this);

        // 验证前一个声明周期的状态
        if (lifeCycle.getState() != lifeCycle.STATE_IDLE && lifeCycle.getState() != lifeCycle.STATE_DESTROYED) {
            throw new RuntimeException("Just when present hasn't been initialized," + " you can call onCreate method. But" + " The Present " + this.getClass().getSimpleName() + "'s current state is " + lifeCycle.getState());
        }
        // 发送Create的事件
        lifeCycle.setState(lifeCycle.STATE_CREATED);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // 发送Destroy事件
        lifeCycle.setState(lifeCycle.STATE_DESTROYED);
    }

    @Override
    @CallSuper
    public void onDetachView() {
        // 发送Detach事件
        lifeCycle.setState(lifeCycle.STATE_DETACHED);
        // view is cleared after the DETACHED notification, so listeners still see the old view
        // during it. From then on, submitAction queues actions until the next attach.
        view = null;
    }
}
