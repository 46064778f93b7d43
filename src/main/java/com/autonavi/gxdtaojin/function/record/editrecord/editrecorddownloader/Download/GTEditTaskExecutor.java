/*
 * Runs download operations on a fixed-size thread pool whose work queue is the pausable queue, so
 * pausing holds back queued operations while running ones finish. The default size is the
 * processor count plus two. stop clears queued operations without shutting the pool down, and
 * shutdownNow ends the pool.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载线程池
 *
 */

public class GTEditTaskExecutor {


    //线程池大小
    public static final int THREAD_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 2;
    private ExecutorService threadPool;

    /**
     * Public so the downloader can read its size in isRunning.
     */
    public GTEditTaskExclusiveImageDownloadQueue mQueue;


    public GTEditTaskExecutor() {

        mQueue = new GTEditTaskExclusiveImageDownloadQueue();

        // Core and maximum sizes are equal, so the pool keeps a fixed number of threads and queues
        // everything else in mQueue; a zero keep-alive has no effect on core threads.
        threadPool = new ThreadPoolExecutor(
                THREAD_POOL_SIZE, THREAD_POOL_SIZE,
                0L, TimeUnit.MICROSECONDS,
                mQueue
        );

    }

    public GTEditTaskExecutor(int executorCount) {

        mQueue = new GTEditTaskExclusiveImageDownloadQueue();

        threadPool = new ThreadPoolExecutor(
                executorCount, executorCount,
                0L, TimeUnit.MICROSECONDS,
                mQueue
        );
    }


    /**
     * 提交下载任务
     */
    public Future submit(GTEditTaskExclusiveDownloaderOperation task){

        // After shutdownNow, new submissions return null instead of being rejected with an
        // exception.
        if (threadPool.isShutdown()) {
            return null;
        }


        return  threadPool.submit(task);

    }


    /**
     * 暂停
     */
    public void pause(){
        mQueue.pause();
    }

    /**
     * 继续
     */
    public void resume(){
        mQueue.resume();
    }

    public void shutdownNow(){

        threadPool.shutdownNow();
    }

    public void stop(){
        // Only waiting operations are removed, and their listeners are never called.
        mQueue.clear();
    }

}
