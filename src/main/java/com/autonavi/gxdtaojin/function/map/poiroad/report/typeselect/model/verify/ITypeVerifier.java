/*
 * Checks a road task against a chosen report type. The answer comes back through onSucceed, or
 * through onFailed with a string resource.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify;

import androidx.annotation.StringRes;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

public interface ITypeVerifier{

    void verify(PoiRoadTaskInfo param, AfterVerifyCallback callback);

    interface AfterVerifyCallback {
        void onSucceed();
        void onFailed(@StringRes int failedMsgResId);
    }

}
