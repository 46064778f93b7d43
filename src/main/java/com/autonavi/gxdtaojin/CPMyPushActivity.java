/*
 * Shows a push notification's message and an optional second line taken from intent extras. An
 * empty message shows a placeholder text, and an empty second line is hidden. The static activity
 * reference is cleared on destroy only when it still points to this instance.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

/**
 * 通知消息内容界面
 */
public class CPMyPushActivity extends CPBaseActivity {

	private RelativeLayout rootLayout;
	/**
	 * Static, so it outlives the instance. onDestroy clears it.
	 */
	private static Context activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		ActivityHelper.getInstance(activity).register();

        setContentView(R.layout.mypush_notification_view);
        showMessage();
    }

	@Override
	protected void onDestroy() {
		// The check keeps a newer instance's reference from being cleared when an older one is
		// destroyed.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

    private void showMessage() {
    	TextView messageText = (TextView) findViewById(R.id.my_notification_message_text);
    	String message = getIntent().getStringExtra("my_push_message");
    	if (TextUtils.isEmpty(message)) {
    		messageText.setText("Activity消息测试。。。");
    	}else {
			messageText.setText(message);
		}

    	TextView otherText = (TextView) findViewById(R.id.my_notification_other_text);
    	String data = getIntent().getStringExtra("my_push_reward");
    	// The second line appears only when the "my_push_reward" extra is non-empty.
    	if (TextUtils.isEmpty(data)) {
    		otherText.setVisibility(View.GONE);
		}else {
			otherText.setVisibility(View.VISIBLE);
			otherText.setText(data);
		}
    }

	/**
	 * Always opens with a fixed message and no "my_push_reward" extra, so the second line stays
	 * hidden.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CPMyPushActivity.class);
		intent.putExtra("my_push_message", "测试消息");
		context.startActivity(intent);
	}

}
