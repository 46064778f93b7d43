package com.cyrivik.procamrealib.controller;

/**
 * 连拍回调
 *
 */
public interface IBurstCallback {
    /**
     * 连拍完成
     */
    void burstFinish();
}
