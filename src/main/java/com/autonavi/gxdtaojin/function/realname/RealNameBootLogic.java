/*
 * Asks the server whether the real-name notice must be shown for a task type, and reports the
 * answer through the async logic base class. setParams must run before run, because run reads the
 * activity and task type that setParams stores. On a reply, a realnameNotice of 0 opens the notice
 * screen with that activity, and the value passed to markSuccess is false only when realnameNotice
 * is 1. A null reply or a failed request ends in markFailure(false).
 */
package com.autonavi.gxdtaojin.function.realname;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.home.logic.RealnameShowNoticeResponse;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

/**
 * 是否需要弹提示实名认证&协议
 *
 */
@Logic("支付宝.实名认证&佩仁协议.判断")
public class RealNameBootLogic extends BaseAsynLogic {
    private Activity activity;
    private int taskType;

    @NonNull
    @Override
    public void run() {
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.addParam("taskType", taskType + "");
        request.setUrl(Urls.realNameBootUrl);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<RealnameShowNoticeResponse>() {
            @Override
            public void onRequestSuccess(RealnameShowNoticeResponse response) {
                // Starts true, so any value other than 1 reports that the notice applies; for
                // example 2 opens nothing yet still passes true.
                boolean showRealnameNotice = true;
                if (response != null) {
                    if (response.realnameNotice == 0) {
                        RealNameNoticeActivity.startNoticeWithClose(activity, taskType + "");
                    } else if (response.realnameNotice == 1) {
                        showRealnameNotice = false;
                    }

                    RealNameBootLogic.this.markSuccess(showRealnameNotice);
                } else {
                    RealNameBootLogic.this.markFailure(false);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String reason) {
                RealNameBootLogic.this.markFailure(false);
                KxToast.showShort(reason);
            }
        });
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);

        activity = (Activity) params.get("activity");
        // The map must hold an Integer under taskType, because a missing entry makes the unboxing
        // throw NullPointerException.
        taskType = (Integer) params.get("taskType");
    }
}
