package com.cyrivik.procamrealib.controller;

import android.graphics.Bitmap;

/**
 * 预览控制器
 */
public interface IPreviewController {
    /**
     * 拍照吼显示拍摄图片的时长
     */
    int previewDelay();

    /**
     * 需要子类做显示动作
     */
    void showPreviewImageView(Bitmap previewBitmap);

    /**
     * 需要子类做取消显示动作
     */
    void stopShowPreviewImageView();
}
