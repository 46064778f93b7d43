/*
 * Reports download progress as the current amount against the total.
 */
package com.autonavi.gxdlib.anynetwork;

/**
 * @Description 下载进度回调接口
 */
public interface IAnyAsyncProgressCallback {

    void onProgress(long curr, long total);
}
