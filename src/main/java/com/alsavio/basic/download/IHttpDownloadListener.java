/*
 * Callbacks a downloader fires: start, byte progress, finish, cancel, and errors with a
 * DOWNLOAD_STATE_TYPE.
 */
package com.alsavio.basic.download;

/**
 * 下载器的下载监听器接口:
 */
public interface IHttpDownloadListener {

    void onCancel();// 下载取消回调

    void onDownloadStart();// 下载开始回调

    void onError(final DOWNLOAD_STATE_TYPE error);// 下载失败回调

    void onFinish();// 下载完成回调

    void onProgress(final long currentBytes, long totalBytes);// 下载进度回调
}
