package com.autonavi.mapcontroller.utils;

/**
 * Contract for named and unnamed background work plus posting to the main thread; names are what
 * cancel refers to.
 */
public interface IAsyncWorkerManager {
    
    /**
     * 取消任务执行
     */
    boolean cancel(String name);
    
    /**
     * 取消所有的任务
     */
    void cancelAll();
    
    /**
     * 销毁异步线程池管理器
     */
    void destroy();
    
    /**
     * 指定某个任务在子线程中运行
     *
     * @param name           该任务的唯一标识
     * @param requestHandler 请求实体
     */
    void handle(String name, WorkTarget requestHandler);
    
    /**
     * 运行任务，如果传入null不会执行任何任务
     *
     * @param requestHandler 请求实体
     */
    void handle(WorkTarget requestHandler);
    
    /**
     * 返回线程池是否关闭状态
     *
     * @return 已经关闭则返回true，否则返回false
     */
    boolean isShutDown();
    
    /**
     * 把{@link WorkTarget} 放到主线程中执行
     */
    void runOnMainThread(String name, WorkTarget requestHandler);
    
    /**
     * 通用的异步执行接口，不要求返回数据
     */
    interface WorkTarget {
        /**
         * Runs on a pool thread or on the main thread depending on which method submitted it; it
         * takes no input and returns nothing.
         */
        void work();
    }
}
