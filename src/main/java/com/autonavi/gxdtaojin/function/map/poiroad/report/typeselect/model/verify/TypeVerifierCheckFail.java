/*
 * Accepts the check-failure report type only when the task's road check list holds a non-null
 * entry whose code is neither 100 nor 105. Null entries are skipped, and a null or empty list
 * counts as no failure. Nothing is reported when the callback is null.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.List;

/**
 * 复合图校验不通过（红点白点校验失败）
 */
public class TypeVerifierCheckFail implements ITypeVerifier {
    @Override
    public void verify(PoiRoadTaskInfo param, AfterVerifyCallback callback) {
        boolean isCheckFail = false;
        List<AreaRoadCheckInfo> checkInfos = param.getmRoadCheckArray();
        if (checkInfos != null && checkInfos.size() > 0) {
            for (AreaRoadCheckInfo checkItem : checkInfos) {
                if (checkItem == null)
                    continue;
                int code = checkItem.getmCode();
                // Example: codes [100, null, 203] skip the null, and 203 ends the loop with the
                // flag set, so onSucceed is called. Codes [100, 105] call onFailed.
                if(code != 100 && code != 105){
                    isCheckFail = true;
                    break;
                }
            }
        }
        if (callback != null) {
            if (isCheckFail) {
                callback.onSucceed();
            } else {
                int msgResId = R.string.type_select_tips_error_check_fail;
                callback.onFailed(msgResId);
            }
        }
    }
}
