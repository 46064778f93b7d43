/*
 * Shared entry point that downloads edit-task images by url. It skips urls already cached on disk
 * and merges concurrent requests for the same url into one operation. Each new url gets an
 * operation that is submitted to the executor and kept in the operations map until its completion
 * block, run on the main handler, removes it. Later callers for the same url only add a listener
 * to that operation. Pause, resume and cancel are forwarded to the executor's queue.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download;

import java.util.HashMap;

/**
 * 补录任务专用 下载类
 */

public class GTEditTaskExclusiveDownloader {

    private GTEditTaskExecutor executor;

    // key 为url  value 为下载时候的 执行者
    private HashMap<String, GTEditTaskExclusiveDownloaderOperation> operations;


    public interface CompletedListener {
        void completed(boolean isSuccess);
    }

    // 单例类
    private static volatile GTEditTaskExclusiveDownloader instance;

    public GTEditTaskExclusiveDownloader() {
        this.executor = new GTEditTaskExecutor();
        this.operations = new HashMap<>();
    }

    /**
     * Double-checked locking over the volatile field creates one shared instance; the public
     * constructor still allows separate instances, each with its own executor and map.
     */
    public static GTEditTaskExclusiveDownloader getInstance() {
        if (instance == null) {
            synchronized (GTEditTaskExclusiveDownloader.class) {
                if (instance == null) {
                    instance = new GTEditTaskExclusiveDownloader();
                }
            }
        }

        return instance;

    }

    /**
     * 取消所有下载
     */
    public void cancenAllDownloads() {
        // Drops every waiting download; operations already running still finish and notify their
        // listeners, but their completion block then finds no matching map entry.
        operations.clear();
        executor.stop();
    }

    /**
     *
     * @param url 图片url
     * @param listener 完成后的回调
     */
    public void downloadImageWithURL(final String url, CompletedListener listener) {

        // A null url reports failure at once, and a file already on disk reports success at once,
        // both without touching the map or the executor.
        if (url == null) {
            if (listener != null) {
                listener.completed(false);
            }

            return;
        }

        if (GTEditTaskExclusiveFileManager.getInstance().diskImageExistWithKey(url)) {

            if (listener != null) {
                listener.completed(true);
            }

            return;

        }

        GTEditTaskExclusiveDownloaderOperation operation = operations.get(url);

        if (operation == null) {

            final GTEditTaskExclusiveDownloaderOperation newOperation = new GTEditTaskExclusiveDownloaderOperation(url);
            operation = newOperation;
            operations.put(url, operation);

            operation.completedBlock = new GTEditTaskExclusiveDownloaderOperation.CompletedBlock() {
                @Override
                public void completedBlock() {

                    // Removes the entry only if it is still this operation. After
                    // cancenAllDownloads and a new request for the same url, the newer operation's
                    // entry therefore survives the old one finishing.
                    GTEditTaskExclusiveDownloaderOperation operation = operations.get(url);
                    if (operation == newOperation) {
                        operations.remove(url);
                    }


                }
            };

            executor.submit(operation);
        }

        // The listener is attached after submit. When this runs on the main thread, it is in the
        // list before the posted notification can run there.
        operation.addCompletedListener(listener);

    }



    public void pause(){
        executor.pause();
    }

    public void resume(){
        executor.resume();

    }

    public boolean isRunning(){
        // Counts only queued operations, not running ones, so it can be false while a download is
        // still in progress.
        return executor.mQueue.size() > 0;
    }


}
