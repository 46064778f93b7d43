/*
 * Network callback with an empty beforeRequest hook, which requestReport calls just before
 * sending.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.data;

import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;

public abstract class AsyncRequestCallback implements IAnyAsyncCallback {
    // 在UI线程回调
    public void beforeRequest(){

    }
}
