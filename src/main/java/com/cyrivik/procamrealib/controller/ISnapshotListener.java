/*
 * Receives capture events: the start of each shot, the picture bytes with rotation degree, result
 * string and picture info, cancellation, and error codes with messages.
 */
package com.cyrivik.procamrealib.controller;

import androidx.annotation.WorkerThread;

import com.cyrivik.procamrealib.model.PictureInfo;

public interface ISnapshotListener {

    /**
     * (其他运行在的线程中)拍摄照片回调
     */
    @WorkerThread
    void available(byte[] pictureByte, int degree, String result, PictureInfo pictureInfo);

    /**
     * 开始拍摄回调
     */
    void onStartSnapShot();

    /**
     * 取消连拍时调用
     */
    void onCancelSnapShot();

    /**
     * 错误信息回调
     */
    void onSnapShotError(int code, String msg);
}
