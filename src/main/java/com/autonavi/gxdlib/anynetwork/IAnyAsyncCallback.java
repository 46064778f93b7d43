/*
 * Receives the outcome of an asynchronous request: either the response or the failure cause.
 */
package com.autonavi.gxdlib.anynetwork;

/**
 * @Description 回调接口
 */
public interface IAnyAsyncCallback {

    void onSuccess(AnyResponse response);

    void onFailure(Throwable throwable);
}
