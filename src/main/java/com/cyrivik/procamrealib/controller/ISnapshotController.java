/*
 * Contract for a capture controller: set a listener and, optionally, a preview controller, then
 * startSnapshot begins capture and cancelSnapshot ends it. The preview-burst, single-shot and
 * no-op controllers here each implement it, with different meanings for the return values.
 */
package com.cyrivik.procamrealib.controller;

import androidx.annotation.Nullable;

public interface ISnapshotController {

    void setSnapshotCallback(ISnapshotListener listener);

    /**
     * 设置预览控制器，不必须
     * 不设置不会有拍照后的预览图像动画，对拍照没有影响
     *
     * @param previewController IPreviewController的子类，
     * @throws IllegalArgumentException 当你设置的预览时间比连拍间隔还大的时候，抛出参数异常
     */
    void setPreviewController(@Nullable IPreviewController previewController) throws IllegalArgumentException;

    /**
     * @return 是否真的开始了, 如果已经是连拍状态，则返回false
     */
    boolean startSnapshot();

    /**
     * @return 停止连拍
     */
    boolean cancelSnapshot();

    /**
     * True only while a burst is running; single-shot and no-op implementations always return
     * false.
     */
    boolean isSnapShotting();

    void setDisplayOrientation(int degree);
}
