package com.cyrivik.procamrealib.camera.camera1.focus;

import com.cyrivik.procamrealib.IFocusResultListener;

/**
 * 对焦模式接口
 */
public interface IFocusMode {
    /**
     * 执行对焦操作
     *
     * @param listener 行为结果回调
     */
    void executeFocus(IFocusResultListener listener);

    /**
     * 取消对焦动作
     */
    void cancelFocus();

    /**
     * 是否正在对焦
     *
     * @return
     */
    boolean isFocusing();
}
