/*
 * Handles a dismissed push notification. It logs the message id from the launching intent's
 * extras, reports the dismissal to the Agoo SDK, and finishes without showing any UI.
 */
package com.autonavi.gxdtaojin.push;

import android.app.Activity;
import android.os.Bundle;

import com.taobao.agoo.TaobaoRegister;

import unnamed.AppLogger;
import unnamed.IntentKeys;

/**
 * 消息推送忽略消息
 */
public class CPPushDismissNotiActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Assumes the intent carries extras; getExtras() returning null would throw here.
		AppLogger.info("tang", "用户忽略了一条消息: " + getIntent().getExtras().getString(IntentKeys.MESSAGE_ID));
		
		TaobaoRegister.dismissMessage(CPPushDismissNotiActivity.this, getIntent().getExtras().getString(IntentKeys.MESSAGE_ID), null);
		finish();
	}
}
