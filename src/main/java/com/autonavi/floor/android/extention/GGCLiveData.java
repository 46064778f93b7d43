/*
 * Re-posts the current value so observers are notified again even when its content has not
 * changed.
 */
package com.autonavi.floor.android.extention;

import androidx.lifecycle.MutableLiveData;

/**
 * 这个可以处理相同的类型，相同的对象内容也相同。
 */
public class GGCLiveData<T> extends MutableLiveData<T> {

    /**
     * 在主线程发送相同内容通知
     */
    public void notifyObservers() {
        this.postValue(this.getValue());
    }

}
