/*
 * Asynchronous source of the road task count, which is reported through a callback that signals
 * either success or failure.
 */
package com.autonavi.gxdtaojin.function.main.tasks.road.data;

public interface IRoadTaskDataRepository {

    interface OnRequestCallback<T> {
        void onSuccess(T data);

        void onFail(String msg);
    }

    void requestTaskCount(OnRequestCallback<Integer> callback);
}
