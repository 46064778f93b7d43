/*
 * Shows a two-button message dialog as an Activity. start() packs the title, message, button
 * labels and two boolean flags into Intent extras and launches it from the application context.
 * onCreate binds the views and then reads those extras, hiding any part whose text is null or
 * empty. The left button opens the user info screen, logs an event and closes the dialog; the
 * right button only closes it. Back presses and touches close the dialog only when their flags
 * were passed as true.
 */
package com.autonavi.gxdtaojin.function.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import unnamed.StatTracker;

/**
 * 以Activity实现的通用Dialog
 */
public class ActivityDialog extends Activity implements View.OnClickListener {
	/**
	 * Keys shared by start() and applyIntentExtras(); any caller building its own Intent must use
	 * these same keys.
	 */
	public static final String EXTRA_TITLE = "activity_dialog_title";
	public static final String EXTRA_MESSAGE = "activity_dialog_message";
	public static final String EXTRA_LEFT_BTN = "activity_dialog_left_btn";
	public static final String EXTRA_RIGHT_BTN = "activity_dialog_right_btn";
	public static final String EXTRA_TOUCH_OUTSIDE = "activity_dialog_touch_outside";
	public static final String EXTRA_ALLOW_BACK_PRESSED = "activity_dialog_allow_back_pressed";

	public static final String EXTRA_RETURN_CODE = "activity_dialog_return_code";
	public static final String EXTRA_RESULT = "activity_dialog_result";

	public static final int STATE_1 = 0x01;
	public static final int STATE_2 = 0x02;
	public static final int STATE_3 = 0x03;
	public static final int STATE_4 = 0x04;

	/**
	 * dialog 标题
	 */
	private TextView titleView;
	/**
	 * dialog 提示内容
	 */
	private TextView messageView;
	/**
	 * dialog 左侧按钮
	 */
	private Button leftButton;
	/**
	 * dialog 右侧按钮
	 */
	private Button rightButton;
	/**
	 * title 与 message 之间分割线
	 */
	private ImageView titleDivider;
	/**
	 * 左右两个按钮之间分割线
	 */
	private ImageView buttonDivider;

	/**
	 * 点击Dialog的外侧是否关闭
	 */
	private boolean closeOnTouchOutside;

	/**
	 * 是否允许back返回键事件
	 */
	private boolean allowBackPressed;
	
	/**
	 * 返回结果码
	 */
	private int resultCode = -1;
	
	/**
	 * Activity 启动入口
	 * @param context
	 * @param title 标题
	 * @param message 内容
	 * @param leftButton 左侧按钮
	 * @param rightButton 右侧按钮
	 * @param closeOnTouchOutside 点击Dialog的外侧是否关闭
	 * @param allowBackPressed 是否允许back返回键事件
	 */
	public static void start(Context context, String title, String message,
			String leftButton, String rightButton, boolean closeOnTouchOutside,
			boolean allowBackPressed) {
		Intent intent = new Intent(context.getApplicationContext(),
				ActivityDialog.class);
		// The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
		// for this launch.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(ActivityDialog.EXTRA_TITLE, title);
		intent.putExtra(ActivityDialog.EXTRA_MESSAGE, message);
		intent.putExtra(ActivityDialog.EXTRA_LEFT_BTN, leftButton);
		intent.putExtra(ActivityDialog.EXTRA_RIGHT_BTN, rightButton);
		intent.putExtra(ActivityDialog.EXTRA_TOUCH_OUTSIDE, closeOnTouchOutside);
		intent.putExtra(ActivityDialog.EXTRA_ALLOW_BACK_PRESSED, allowBackPressed);
		context.getApplicationContext().startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_custom);
		// Lets the window receive outside-touch events for taps beyond the dialog, so onTouchEvent
		// can close it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		initViews();
		// Must run after initViews(), because it writes to the views that initViews() binds.
		applyIntentExtras();
	}
	
	@Override
	public void onBackPressed() {
		// When the flag is false, which is the default, back presses are ignored and the dialog
		// stays open.
		if(allowBackPressed)
			super.onBackPressed();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		messageView = (TextView) findViewById(R.id.tv_dialog_message);

		leftButton = (Button) findViewById(R.id.btn_dialog_left);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.btn_dialog_right);
		rightButton.setOnClickListener(this);

		titleDivider = (ImageView) findViewById(R.id.line_dialog_between_title_message);
		buttonDivider = (ImageView) findViewById(R.id.line_dialog_between_twobutton);
	}

	private void applyIntentExtras() {
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		if (title != null && !title.isEmpty()) {
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
			titleDivider.setVisibility(View.GONE);
		}
		String message = getIntent().getStringExtra(EXTRA_MESSAGE);
		// A null or empty message becomes an empty string, but the message view stays visible.
		messageView.setText((message != null && !message.isEmpty()) ? message
				: "");
		String left = getIntent().getStringExtra(EXTRA_LEFT_BTN);
		if (left != null && !left.isEmpty()) {
			leftButton.setText(left);
		} else {
			// With one label missing, the other button is shown alone with the one-button
			// background, and the divider is hidden. For example, left null and right "OK" shows
			// only "OK". If both labels are missing, both buttons are hidden.
			leftButton.setVisibility(View.GONE);
			buttonDivider.setVisibility(View.GONE);
			rightButton
					.setBackgroundResource(R.drawable.common_dialog_one_btn_selector);
		}
		String right = getIntent().getStringExtra(EXTRA_RIGHT_BTN);
		if (right != null && !right.isEmpty()) {
			rightButton.setText(right);
		} else {
			rightButton.setVisibility(View.GONE);
			buttonDivider.setVisibility(View.GONE);
			leftButton
					.setBackgroundResource(R.drawable.common_dialog_one_btn_selector);
		}
		// Both flags default to false when the extra is absent.
		closeOnTouchOutside = getIntent().getBooleanExtra(
				EXTRA_TOUCH_OUTSIDE, false);
		allowBackPressed = getIntent().getBooleanExtra(
				EXTRA_ALLOW_BACK_PRESSED, false);
	}


	/**
	 * 左侧按钮打开用户信息页，右侧按钮关闭
	 */
	@Override
	public void onClick(View v) {
		new Intent();
		switch (v.getId()) {
		case R.id.btn_dialog_left:
			// The user info screen is started before this dialog finishes.
			UserInfoActivity.start(this);
			StatTracker.trackEvent(getApplicationContext(), "TJ30_MINING_FILLINFO_CLICK");
			finish();
			break;
		case R.id.btn_dialog_right:
			finish();
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches no child view consumed, including outside taps, end up here. Each one closes the
		// dialog when the flag is set.
		if (closeOnTouchOutside) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
