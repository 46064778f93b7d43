package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;

/**
 * Queue-based package submission. Packages are queued by ID, and each can be queried, cancelled or
 * resumed. When mobile data is not allowed, a suspended submit continues only after
 * resumeSubmitEvenUseMobileNetwork. Progress and network listeners are registered here.
 */
public interface IGTRoadpackSubmitManager {
    /**
     * 是否有包正在提交
     */
    boolean isSubmitting();

    /**
     * 指定的包是否正在提交中
     *
     * @param roadTaskID 包的ID
     * @return 该包是否正在提交中
     */
    boolean isPackageSubmitting(String roadTaskID);

    /**
     * 判断包是否在队列中或者正在提交
     *
     * @param roadTaskID 包的ID
     * @return true:包在队列中或者正在提交，false:不在队列中且不在提交中
     */
    boolean isPackageInQueueOrSubmitting(String roadTaskID);

    /**
     * 将指定的包加入到提交队列，等待后续逐一提交
     *
     * @param roadTaskIDs       要提交的任务包ID
     * @param allowMobileSubmit 是否允许使用移动网络提交
     */
    void pushPackageToSubmitQueue(String roadTaskIDs, boolean allowMobileSubmit);

    /**
     * 取消指定任务包的提交
     *
     * @param roadTaskID 任务包ID
     */
    void cancelSubmitPackage(String roadTaskID);

    /**
     * 获取指定的包的PoiRoadSubmitRequest
     *
     * @param pkgID 包的ID
     * @return 对应的PoiRoadSubmitRequest
     */
    PoiRoadSubmitRequest getRequestByRoadTaskID(String pkgID);

    /**
     * 取消所有包的提交，包括队列中的包和正在提交的包
     */
    void cancelAll();

    /**
     * 允许使用移动网络后，继续被中断的提交
     */
    void resumeSubmitEvenUseMobileNetwork();

    /**
     * 添加提交进度回调
     */
    void addSubmitProcessListener(IGTRoadpackSubmitProcessListener listener);

    /**
     * 删除提交进度回调
     */
    void removeSubmitProcessListener(IGTRoadpackSubmitProcessListener listener);

    /**
     * 删除所有提交进度回调
     */
    void removeAllProcessListener();

    /**
     * 添加网络状态变化监听
     */
    void addNetworkChangeListener(IGTRoadpackNetworkChangeListener networkChangeListener);

    /**
     * 删除网络状态变化监听
     */
    void removeNetworkChangeListener(IGTRoadpackNetworkChangeListener networkChangeListener);

    /**
     * 删除所有网络状态变化监听
     */
    void removeAllNetworkChangeListener();
}
