/*
 * Fans each road-submit callback out to a group of listeners held in a SafeEnumerateWrapper,
 * calling each one with the same arguments on the thread that raised the event. The submit side
 * talks to this one listener, and every override forwards through enumerate. The per-road
 * callbacks drop the event entirely when the task info or package task ID is null, so no listener
 * sees it. The all-done and mobile-network-suspend callbacks forward without any check.
 */
package com.autonavi.gxdtaojin.function.submit.prinefen;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitResult;
import com.autonavi.gxdtaojin.function.submit.road.IGTRoadSubmitProcessListener;
import com.autonavi.gxdtaojin.toolbox.utils.SafeEnumerateWrapper;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 用来分发回调的代理
 * 可以实现多个Delegate的回调
 * 在同一线程中回调多个监听者
 */
public class InnerProxyListener implements IGTRoadSubmitProcessListener {
    /**
     * 添加一个retain了监听者的集合
     */
    private SafeEnumerateWrapper<IGTRoadSubmitProcessListener> listeners;

    /**
     * The listener group is fixed here, since this class has no method to add or remove listeners
     * later.
     */
    public InnerProxyListener(final Collection<IGTRoadSubmitProcessListener> processListeners) {
        //赋值，retain各个监听者
        listeners = new SafeEnumerateWrapper<>(processListeners);
    }

    @Override
    public void onAllRoadsDidSubmit(@NonNull List<GTRoadSubmitResult> result) {
        listeners.enumerate(listener -> {
            listener.onAllRoadsDidSubmit(result);
        });
    }

    @Override
    public void onPhotoSubmitSuccess(PoiRoadTaskInfo taskInfo, PoiRoadDetailInfo poiRoadDetailInfo, double totalProgress) {
        // A null task gives listeners nothing to identify the road, so the event is dropped before
        // enumeration. The cancel, failure and success callbacks below keep the same guard.
        if (taskInfo == null) {
            return;
        }

        listeners.enumerate(listener -> {
            listener.onPhotoSubmitSuccess(taskInfo, poiRoadDetailInfo, totalProgress);
        });
    }

    @Override
    public void onRoadDidCancel(PoiRoadTaskInfo taskInfo, Set<GTRoadSubmitFailedResult> failureReasons) {
        if (taskInfo == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onRoadDidCancel(taskInfo, failureReasons);
        });
    }

    @Override
    public void onRoadDidSubmitFailed(PoiRoadTaskInfo taskInfo, Set<GTRoadSubmitFailedResult> failureReasons) {
        if (taskInfo == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onRoadDidSubmitFailed(taskInfo, failureReasons);
        });
    }

    @Override
    public void onRoadDidSubmitSuccess(PoiRoadTaskInfo taskInfo) {
        if (taskInfo == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onRoadDidSubmitSuccess(taskInfo);
        });
    }

    @Override
    public void onStateUpdate(String pkgTaskID, GTRoadpackSubmitStatus newState) {
        // Here the guard is on the package task ID, and a null newState is still forwarded.
        if (pkgTaskID == null) {
            return;
        }

        listeners.enumerate(listener -> {
            listener.onStateUpdate(pkgTaskID, newState);
        });
    }

    @Override
    public void onTaskSuspendedForMobileNetwork() {
        listeners.enumerate(IGTRoadSubmitProcessListener::onTaskSuspendedForMobileNetwork);
    }

}
