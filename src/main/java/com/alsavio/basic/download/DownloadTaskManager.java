/*
 * Keeps, in one shared instance, the DownloadInfo of each download started through it, keyed by
 * URL. start marks the info waiting, builds a DownloadTask for directory + "/" + fileName and
 * hands it to DownloadManager under the given tag. pause, cancel and stop all go through control.
 * control asks DownloadManager to pause the URL if it is tracked, drops it from the map, then sets
 * the state for the action.
 */
package com.alsavio.basic.download;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadCallback2;
import unnamed.DownloadInfo;
import unnamed.DownloadManager;
import unnamed.DownloadTask;

public class DownloadTaskManager {


    //存放下载列表
    public final Map<String, DownloadInfo> tasks;
    public static final String TAG = "DownloadTaskManager";
    public static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    public enum URLINOF_CONTROL_TYPE {
        pause, cancel, stop
    }

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public DownloadTaskManager() {
        tasks = new HashMap<>();
    }

    /**
     * 取消指定下载
     */
    public void cancel(int tag, DownloadInfo downloadInfo) {
        control(tag, downloadInfo, URLINOF_CONTROL_TYPE.cancel);
    }

    /**
     * 暂停下载
     */
    public void pause(int tag, DownloadInfo downloadInfo) {
        control(tag, downloadInfo, URLINOF_CONTROL_TYPE.pause);
    }

    /**
     * 开始一个下载
     */
    public void start(Context context, int tag, DownloadInfo downloadInfo, DownloadCallback2 callback2) {
        startInternal(context, tag, downloadInfo, callback2);
    }

    public final void startInternal(Context context, int tag, DownloadInfo downloadInfo, DownloadCallback2 callback2) {
        // The state is set before the task is queued, so callers see waiting even before the
        // download begins.
        downloadInfo.setState(DOWNLOAD_STATE_TYPE.state_2_waiting);
        // 添加到队列中
        String url = downloadInfo.getUrl();
        String directory = downloadInfo.getDirectory();
        String fileName = downloadInfo.getFileName();
        // For example, directory "/data/dl" and fileName "a.zip" give "/data/dl/a.zip".
        String path = directory + "/" + fileName;
        File targetFile = new File(path);
        DownloadTask downloadTask = new DownloadTask(context, url, targetFile);
        downloadTask.setCheckLength(downloadInfo.isCheckLength());
        DownloadManager.getInstance().startDownload(tag, downloadTask, callback2);
        // A second start for the same URL replaces the earlier entry.
        tasks.put(url, downloadInfo);
    }

    /**
     * 停止下载
     */
    public void stop(int tag, DownloadInfo downloadInfo) {
        control(tag, downloadInfo, URLINOF_CONTROL_TYPE.stop);
    }

    public final void control(int tag, DownloadInfo downloadInfo, URLINOF_CONTROL_TYPE action) {
        String url = downloadInfo.getUrl();
        // Untracked URLs skip the DownloadManager call, but their state is still updated below.
        if (tasks.containsKey(url)) {
            DownloadManager.getInstance().pauseDownload(tag, url);
            tasks.remove(url);
        }
        // stop has no case here, so it removes the task without changing its state.
        switch (action) {
            case pause:
                downloadInfo.setState(DOWNLOAD_STATE_TYPE.state_3_pause);
                break;
            case cancel:
                downloadInfo.setState(DOWNLOAD_STATE_TYPE.state_0_undownload);
                break;
        }
    }


}
