/*
 * Accepts the far-distance report type when a non-null road check entry has a code other than 100
 * or 105, or when the task has any bad point selected. Otherwise the callback gets onFailed with
 * the far-distance tip. A null task returns without calling back, so the caller gets no answer.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.List;
import java.util.Set;

/**
 * 复合图校验未通过（红点白点距离较远）
 */
public class TypeVerifierFarDistance implements ITypeVerifier{

    @Override
    public void verify(PoiRoadTaskInfo param, AfterVerifyCallback callback) {
        if(param == null){
            return;
        }

        boolean isCheckFail = false;
        List<AreaRoadCheckInfo> checkInfos = param.getmRoadCheckArray();
        if(checkInfos != null && checkInfos.size() > 0){
            for (AreaRoadCheckInfo checkItem : checkInfos) {
                if (checkItem == null)
                    continue;
                int code = checkItem.getmCode();
                if(code != 100 && code != 105){
                    isCheckFail = true;
                    break;
                }
            }
        }
        //坏点是否有选中
        Set<String> badpoints = param.getmBadPointSet();
        // Runs after the loop and can only set the flag, so a selected bad point passes even when
        // every check code is 100 or 105.
        if (badpoints != null && badpoints.size() > 0) {
            isCheckFail = true;
        }
        if (callback != null) {
            if (isCheckFail) {
                callback.onSucceed();
            } else {
                int msgResId = R.string.type_select_tips_error_far_distance;
                callback.onFailed(msgResId);
            }
        }
    }
}
