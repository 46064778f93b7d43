/*
 * Receives the outcome of a CameraPictureCacheTask run: the saved file name and uuid on success,
 * or those plus a message and error kind on failure, always with the task itself.
 */
package com.autonavi.gxdtaojin.picturemanager;

import androidx.annotation.Nullable;

public interface CameraPictureCacheTastkCallBack {

    /**
     * 可能做了文件存储，所以返回了filename
     * 回调正常的uuid，可能返回null
     */
    public abstract void precessSuccess(String fileName, @Nullable String pictureUuid, CameraPictureCacheTask cameraPictureCacheTask);

    /**
     * 回调正常的uuid，可能返回null
     */
    public abstract void preccssFail(String fileName, @Nullable String pictureUuid, String errorMsg, CallBackErrorNm callBackErrorNm, CameraPictureCacheTask cameraPictureCacheTask);

}
