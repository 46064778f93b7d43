/*
 * Reports a picture outcome: success gives the file name; failure adds the uuid, message and error
 * kind.
 */
package com.autonavi.gxdtaojin.picturemanager;

import androidx.annotation.Nullable;

public interface CameraPictureManagerCallBack {


    /**
     * 回调正常的filename
     */
    public abstract void precessSuccess(String fileName);

    /**
     * 回调正常的uuid，可能返回null
     */
    public abstract void processFail(String fileName, @Nullable String pictureUuid, String errorMsg, CallBackErrorNm callBackErrorNm);

}
