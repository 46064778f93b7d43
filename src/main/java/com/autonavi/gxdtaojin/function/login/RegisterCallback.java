/*
 * Handles the register reply for CPSetPasswordActivity and keeps the activity and the credentials
 * it sent. An accepted reply shows a toast and posts RedirectTask on the application handler with
 * a 3000 ms delay, and that task starts the login with the same credentials. A rejected reply, a
 * parse error or a network failure closes the loading dialog.
 */
package com.autonavi.gxdtaojin.function.login;

import com.autonavi.gxdtaojin.application.CPApplication;

import org.json.JSONObject;

import unnamed.ApiResponses;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.ToastUtils;

public class RegisterCallback implements IAnyAsyncCallback {
    public final CPSetPasswordActivity activity;
    public final String mobile;
    public final String passWord;

    public RegisterCallback(final CPSetPasswordActivity activity, final String mobile, final String passWord) {
        this.activity = activity;
        this.mobile = mobile;
        this.passWord = passWord;
    }

    @Override
    public void onSuccess(final AnyResponse baseInfo) {

        try {
            // The payload is parsed as JSON. Parse errors are caught, printed and close the loading dialog.
            JSONObject json = new JSONObject(baseInfo.getData().toString());
            boolean authresult = ApiResponses.checkResponse(json);
            if(authresult){
                // The loading dialog stays open through the 3000 ms delay and the login that
                // follows; the login failure callbacks close it.
                ToastUtils.show("注册成功");
                // 注册成功后登录
                CPApplication.mHandler.postDelayed(new RedirectTask(this), 3000);
            } else {
                activity.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.dismissDialog();
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        activity.dismissDialog();
        ToastUtils.show("网络连接失败，请稍后再试");
    }
}
