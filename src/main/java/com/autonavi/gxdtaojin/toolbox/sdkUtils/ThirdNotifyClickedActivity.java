/*
 * Activity that BaseNotifyClickActivity hands a tapped push message to through onMessage. It reads
 * the id and body from the intent, routes by the body's skip type and target, reports the click to
 * TaobaoRegister, then closes.
 */
package com.autonavi.gxdtaojin.toolbox.sdkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.agoo.BaseNotifyClickActivity;
import com.taobao.agoo.TaobaoRegister;

import unnamed.JsonUtils2;
import unnamed.Logger6;
import unnamed.SkipRouter;

public class ThirdNotifyClickedActivity  extends BaseNotifyClickActivity {

    public static final String TAG = "ThirdNotifyClickedActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (null == intent) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            Logger6.debug(TAG, "bundle: " + bundle);
        }
        String messageId = intent.getStringExtra("id");
        Logger6.debug(TAG, "onMessage:messageId:" + messageId + "message:" + intent.getStringExtra("body"));
        String temp = intent.getStringExtra("body");
        Logger6.debug(TAG, "body: " + temp);
        // An empty or missing body skips routing and the click report, but the activity still
        // finishes.
        if (!TextUtils.isEmpty(temp)) {
            AgooModel agooModel = JsonUtils2.fromJson(temp, AgooModel.class);
            Logger6.debug(TAG, "skipType: " + agooModel.exts.skipType);
            Logger6.debug(TAG, "skipTarget: " + agooModel.exts.skipTarget);
            SkipRouter.handleSkip(this, agooModel.exts.skipType, agooModel.exts.skipTarget);
            TaobaoRegister.clickMessage(this, messageId, null);
        }
        // Closes the activity on every path past the null check.
        finish();
    }

}
