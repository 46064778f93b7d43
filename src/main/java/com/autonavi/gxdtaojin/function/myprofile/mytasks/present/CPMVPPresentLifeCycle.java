/*
 * Holds a presenter's lifecycle as one of five int states and tells registered listeners about
 * each change. setState notifies only when the value actually differs, so setting the same state
 * twice notifies once. No transition rules are enforced here; CPMVPPresent checks the allowed
 * order before it calls setState.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.present;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MVP Present的状态机
 */
public class CPMVPPresentLifeCycle {

    /* ------ 穷举Present所有的生命周期事件 ------ */

    /**
     * Present完成初始化
     */
    public final static int STATE_IDLE = 0;

    /**
     * Present 已创建
     */
    public final static int STATE_CREATED = 1;

    /**
     * Present 已 attach View
     */
    public final static int STATE_ATTACHED = 2;

    /**
     * Present 已 detach View
     */
    public final static int STATE_DETACHED = 3;

    /**
     * Present 已销毁
     */
    public final static int STATE_DESTROYED = 4;

    /**
     * 状态常量的定义
     */
    @IntDef({STATE_IDLE, STATE_CREATED, STATE_ATTACHED, STATE_DETACHED, STATE_DESTROYED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PresentLiftCycleState {
    }

    /**
     * 声明当前的Present的生命周期状态
     */
    @PresentLiftCycleState
    public int state = STATE_IDLE;

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while notifyStateChanged is
     * looping. The loop keeps using the list as it was when the iteration began.
     */
    public List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@NonNull StateListener listener) {
        listeners.add(listener);
    }

    public int getState() {
        return state;
    }

    public boolean isAttached() {
        return state == STATE_ATTACHED;
    }

    public boolean isDestroyed() {
        return state == STATE_DESTROYED;
    }

    public boolean isDetached() {
        return state == STATE_DETACHED;
    }

    public boolean isCreated() {
        return state == STATE_CREATED;
    }

    public void notifyStateChanged(@PresentLiftCycleState int oldState, @PresentLiftCycleState int newState) {
        // Listeners are called one after another, in registration order, on the thread that called
        // setState.
        for (StateListener listener : listeners) {
            listener.onStateChanged(oldState, newState);
        }
    }

    public void removeListener(@NonNull StateListener listener) {
        listeners.remove(listener);
    }

    public void setState(@PresentLiftCycleState int state) {
        if (this.state != state) {
            // 状态改变了，我们可以通知我们订阅者，状态改变了
            int oldState = this.state;
            // The new state is stored before listeners are notified, so a listener calling
            // getState sees the new value.
            this.state = state;
            // 通知状态的变更了
            notifyStateChanged(oldState, state);
        }
    }

    /**
     * 状态改变的监听器
     */
    public interface StateListener {
        /**
         * @param oldState 旧状态
         * @param newState 新状态
         */
        void onStateChanged(@PresentLiftCycleState int oldState, @PresentLiftCycleState int newState);
    }
}
