package com.autonavi.gxdtaojin.function.submit.road;

import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;

/**
 * 道路提交manager接口
 * 各种接口
 */
public interface IGTRoadSubmitManager {

    /**
     * 添加一个提交回调监听，用来关注重要回调事件
     */
    void addSubmitProcessListener(IGTRoadSubmitProcessListener listener);

    /**
     * 取消所有提交
     * 用户可以执行这个方法
     */
    void cancelAll();

    /**
     * 终止一条道路的提交
     * 用户可以调用，cancel之后，这一条道路将不再提交
     * @param roadID 取消的道路id
     */
    void cancelSubmitRoad(String roadID);

    /**
     * 获取当前提交的条目对应的request数据
     * 用来暂停的恢复使用
     * 如果当前进行了暂停操作，那么获取到的这个request不为空
     * 在这个request被恢复之前，一直会为空
     */
    PoiRoadSubmitRequest getCurrentRequest();

    /**
     * 道路是否正在提交队列中或正在提交
     */
    boolean isRoadInQueueOrSubmitting(String roadID);

    /**
     * 道路是否正在提交，并非是在队列中等待提交
     */
    boolean isRoadSubmitting(String roadID);

    /**
     * 是否正在提交
     */
    boolean isSubmitting();

    /**
     * 添加一条提交的记录，入队，会排队提交
     * 如果当前有提交正在进行，则通知其暂停，与此道路交互
     */
    void pushRoadToSubmitQueue(String roadID, boolean isUseMobileNet);

    /**
     * 移除所有的监听器
     */
    void removeAllProcessListener();

    /**
     * 移除某一个提交监听器
     */
    void removeSubmitProcessListener(IGTRoadSubmitProcessListener listener);

    /**
     * 当前处于暂停中的道路，恢复并且继续使用该策略提交：即使在移动网络下面提交
     */
    void resumeSubmitEvenUseMobileNetwork();

}
