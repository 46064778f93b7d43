/*
 * Callbacks around one focus attempt: a start, then a finish carrying an integer result.
 */
package com.cyrivik.procamrealib;

/**
 * 对焦开始与结束的通知。
 */
public interface IFocusResultListener {

    void onFocusStart();

    void onFocusFinished(int result);
}
