/*
 * Runs router logic on one shared static pool. The LinkedBlockingQueue is unbounded and never
 * refuses a task, so the pool never starts threads beyond its single core thread, and tasks queue
 * behind it in submission order.
 */
package com.prinefen.router.logic.inner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 使用ThreadPoolExecutor创建线程池，用于执行路由Logic. 核心线程为1；最大线程数为5； 活跃线程的延迟超时时间为30秒；工作队列为LinkedBlockingQueue<Runnable>()；
 */
public class LogicRouterThreadPool {

    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static void run(final Runnable runnable) {
        executor.execute(runnable);
    }
}
