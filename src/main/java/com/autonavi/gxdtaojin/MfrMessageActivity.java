/*
 * Handles taps on push notifications that reach the app through the vendor channel. The Umeng base
 * class delivers the tapped intent to onMessage, which parses the JSON "body" extra into a
 * UMessage. jumpByExtra then reads the jump type and target from the message's extra map and
 * routes through GlobalJumpUtils.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.GsonUtil;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class MfrMessageActivity extends UmengNotifyClickActivity {

	private static final String TAG = "MfrMessageActivity";

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		if (intent == null) {
			return;
		}
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			KXLog.d(TAG, "bundle: " + bundle);
		}
		String body = intent.getStringExtra("body");
		KXLog.d(TAG, "body: " + body);

		// An empty or missing body skips parsing and jumping; the activity still finishes below.
		if (!TextUtils.isEmpty(body)) {
			UMessage msg = GsonUtil.getGson().fromJson(body, UMessage.class);
			if (msg == null) {
				finish();
				return;
			}
			jumpByExtra(this, msg);
		}

		// Reached both after a jump and when the body was empty, so this screen never stays open
		// for a non-null intent.
		finish();
	}

	private void jumpByExtra(Context context, UMessage msg) {
		Map<String, String> extraMap = msg.extra;
		if (extraMap != null) {
			String skipType = extraMap.get("skipType");
			String skipTarget = extraMap.get("skipTarget");
			String recordId = extraMap.get("pushId");

			// skipType arrives as a string in the extra map and is turned into an int before
			// routing; skipTarget is passed on unchanged.
			GlobalJumpUtils.jump(this, StringUtil.valueOfInt(skipType), skipTarget);
		}
	}

}
