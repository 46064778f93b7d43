/*
 * Shows a push notification screen by filling two text views from the launching intent's extras.
 * The message text comes from MY_PUSH_MESSAGE, and a fixed test string is used when that extra is
 * empty. The reward line appears only when MY_PUSH_REWARD holds text. start sends a test message
 * and no reward, so the reward line stays hidden.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

/**
 * 个人中心-推送-activity
 */
public class CPMyPushActivity extends CPBaseActivity {
    public final static String MY_PUSH_MESSAGE = "my_push_message";
    public final static String MY_PUSH_REWARD = "my_push_reward";
    private RelativeLayout notificationLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypush_notification_view);
        showNotification();
    }

    /**
     * Must run after setContentView, because both findViewById lookups read the inflated layout.
     */
    private void showNotification() {
        // 消息文字根据传入的消息内容变化
        TextView textView = (TextView) findViewById(R.id.my_notification_message_text);
        String message = getIntent().getStringExtra(MY_PUSH_MESSAGE);
        if (message.equals("")) {
            textView.setText("Activity消息测试。。。");
        } else {
            textView.setText(message);
        }
        TextView otherText = (TextView) findViewById(R.id.my_notification_other_text);
        String rewardString = getIntent().getStringExtra(MY_PUSH_REWARD);
        // TextUtils.isEmpty treats a missing extra and an empty one alike, and GONE removes the
        // line from the layout instead of leaving blank space.
        if (TextUtils.isEmpty(rewardString)) {
            otherText.setVisibility(View.GONE);
        } else {
            otherText.setVisibility(View.VISIBLE);
            otherText.setText(rewardString);
        }
    }

    // 以测试消息启动该页面
    public static void start(Context context) {
        Intent mIntent = new Intent(context, CPMyPushActivity.class);
        mIntent.putExtra(MY_PUSH_MESSAGE, "测试消息");
        context.startActivity(mIntent);
    }

}
