/*
 * Runs or cancels focusing in the current focus mode; executeFocus reports through an
 * IFocusResultListener.
 */
package com.cyrivik.procamrealib;

/**
 * 按当前对焦模式执行或取消对焦。
 */
public interface IFocusManager {

    void cancelFocus();

    int curFocusMode();

    void executeFocus(IFocusResultListener listener);
}
