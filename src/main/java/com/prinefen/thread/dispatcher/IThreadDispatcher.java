package com.prinefen.thread.dispatcher;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * @description: 有两个队列可执行任务：串行队列和并行队列；另外可将任务分发到主线程执行。
 */
public interface IThreadDispatcher {
    /**
     * 立即终止，如果存在当前正在执行的任务，则会尝试停止它。 执行该程序后，将丢弃所有其他可执行队列任务。
     *
     * @return 尚未执行的任务
     */
    @NonNull
    List<Runnable> destroyNow();

    /**
     * Maximum thread count of the concurrent queue's pool.
     */
    int getMaximumPoolSize();

    /**
     * 添加到主线程分发队列，在未取消之前总会执行。
     * @param runnable 需要在主线程处理的任务
     */
    void postOnMainThread(Runnable runnable);

    /**
     * 从并发队列中删除可执行任务
     *
     * @param runnable 要删除的任务
     */
    void removeFromConcurrentQueue(Runnable runnable);

    /**
     * Cancels a runnable that was posted to the main thread and has not run yet.
     */
    void removeFromMainThread(Runnable runnable);

    /**
     * 从串行队列中删除可执行任务
     *
     * @param runnable 要删除的任务
     */
    void removeFromSerialQueue(Runnable runnable);

    /**
     * 由并行队列的线程执行。
     * @param runnable 需要并行执行的任务
     */
    void runOnConcurrentQueue(Runnable runnable);

    /**
     * 添加到主线程分发队列，在未取消之前总会执行。
     *
     * @param runnable 需要在主线程处理的任务
     */
    void runOnMainThread(Runnable runnable);

    /**
     * 添加到串行队列
     *
     * @param runnable 需要串行执行的任务
     */
    void runOnSerialQueue(Runnable runnable);
}
