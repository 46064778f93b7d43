package com.cyrivik.procamrealib.controller;

/**
 * 拍摄回调
 *
 */
public interface ISnapshotCallback {
    /**
     * 准备拍摄，这时候禁止一切操作
     */
    void startSnapShot();

    /**
     * 照片可用
     * @param data 图像数据
     * @param tag1 自定义标签1
     * @param tag2 自定义标签2。
     */
    void available(byte[] data, int tag1, String tag2);

}
