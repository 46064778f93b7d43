/*
 * Runs a draggable button in a system-alert window that floats over other apps, and hides it
 * whenever a launcher app is in front. onCreate gathers the launcher packages, attaches the button
 * and registers a broadcast receiver. A show request in onStart starts a check on the main-thread
 * handler that repeats itself: once a second it detaches or reattaches the button depending on the
 * foreground task, and a hide request cancels it. Text updates arrive as broadcasts and are posted
 * to the same handler, so every change to the button happens on one thread, with floatShown
 * recording whether it is attached.
 */
package com.autonavi.gxdtaojin.base.view;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统悬浮窗服务
 */
@SuppressLint("HandlerLeak")
public class FloatingWindowService extends Service
{

	/**
	 * Intent extra key read in onStart; its value is OPERATION_SHOW or OPERATION_HIDE, and a
	 * missing extra is treated as show.
	 */
	public final static String OPERATION = "operation";
	public final static int OPERATION_SHOW = 100;
	public final static int OPERATION_HIDE = 101;

	/**
	 * Handler message codes: 200 runs the foreground check, 201 sets the button text from msg.obj.
	 */
	private static final int CHECK_HOME_WHAT = 200;
	private static final int UPDATE_TEXT_WHAT = 201;

	private ActivityManager activityManager;
	/**
	 * Package names of the activities that answer the HOME intent, filled once in onCreate and
	 * read by isHome on every check.
	 */
	private List<String> homePackages;

	private Button floatButton;

	/**
	 * True while floatButton is attached to the window manager; it keeps the handler from adding
	 * the view twice or removing it when absent.
	 */
	private boolean floatShown = false;

	/**
	 * Static, and assigned in createFloatButton; the touch listener and the handler reach it
	 * through the static getters.
	 */
	private static WindowManager floatWindowManager;

	private static LayoutParams floatLayoutParams;

	private FloatMsgReceiver floatMsgReceiver;

	/**
	 * A Handler built with no Looper argument binds to the thread that constructs the service,
	 * normally the main thread, so its messages run where views may be touched.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case FloatingWindowService.CHECK_HOME_WHAT:

				// A launcher is on top, so the button is detached.
				if (isHome()) {

					if (getFloatShown(FloatingWindowService.this)) {

						FloatingWindowService.getFloatWindowManager()
								.removeView(floatButton);
						setFloatShown(FloatingWindowService.this, false);
					}

				}
				else {
					// Any other app is on top, so the button is reattached with the same layout
					// params, which still hold the last dragged x and y.
					if (!getFloatShown(FloatingWindowService.this)) {
						FloatingWindowService.getFloatWindowManager().addView(
								getFloatButton(FloatingWindowService.this), floatLayoutParams);
						setFloatShown(FloatingWindowService.this, true);
					}
				}

				// Reschedules itself every 1000 ms until onStart handles OPERATION_HIDE and
				// removes the pending CHECK_HOME_WHAT message.
				getHandler(FloatingWindowService.this).sendEmptyMessageDelayed(
						FloatingWindowService.CHECK_HOME_WHAT, 1000);

				break;

			case FloatingWindowService.UPDATE_TEXT_WHAT:

				// updateFloatWindowText always puts a String here.
				CharSequence text = (CharSequence) msg.obj;

				getFloatButton(FloatingWindowService.this).setText(text);

				break;
			}
		}

	};

	/**
	 * These static accessors let the anonymous handler and listener reach instance state through
	 * an explicit service reference.
	 */
	public static boolean getFloatShown(FloatingWindowService service) {
		return service.floatShown;
	}

	public static boolean setFloatShown(FloatingWindowService service, boolean show) {
		return service.floatShown = show;
	}

	public static Button getFloatButton(FloatingWindowService service) {
		return service.floatButton;
	}

	public static WindowManager getFloatWindowManager() {
		return floatWindowManager;
	}

	public static LayoutParams getFloatLayoutParams() {
		return floatLayoutParams;
	}

	public static Handler getHandler(FloatingWindowService service) {
		return service.handler;
	}

	private void createFloatButton() {

		// Built with the application context rather than the service.
		floatButton = new Button(CPApplication.mContext);

		floatButton.setText("悬浮窗");
		floatButton.setTextColor(getResources().getColor(R.color.blue));

		floatWindowManager = (WindowManager) CPApplication.mContext.getSystemService("window");

		floatLayoutParams = new WindowManager.LayoutParams();

		// TYPE_SYSTEM_ALERT draws above other apps. FLAG_NOT_TOUCH_MODAL sends touches outside the
		// 600x200 pixel window to the windows beneath, and FLAG_NOT_FOCUSABLE keeps the window
		// from taking key focus.
		floatLayoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		floatLayoutParams.format = PixelFormat.RGBA_8888;
		floatLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_NOT_TOUCH_MODAL;

		floatLayoutParams.width = 600;
		floatLayoutParams.height = 200;

		// 拖动悬浮按钮时跟随手指移动窗口
		floatButton.setOnTouchListener(new View.OnTouchListener()
		{
			// The finger and window positions are captured at ACTION_DOWN, and each move offsets
			// the window by how far the finger has travelled since then.
			int downX;
			int downY;
			int downRawX;
			int downRawY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int eventaction = event.getAction();
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:

					downRawX = (int) event.getRawX();
					downRawY = (int) event.getRawY();

					downX = getFloatLayoutParams().x;
					downY = getFloatLayoutParams().y;

					break;
				case MotionEvent.ACTION_UP:
					break;

				case MotionEvent.ACTION_MOVE:

					int x2 = (int) event.getRawX();
					int y2 = (int) event.getRawY();

					// Example: a down at raw (100, 300) with the window at (0, 0), followed by a
					// move to (130, 280), puts the window at (30, -20).
					int deltaX = x2 - downRawX;
					int deltaY = y2 - downRawY;

					getFloatLayoutParams().x = downX + deltaX;
					getFloatLayoutParams().y = downY + deltaY;

					getFloatWindowManager().updateViewLayout(getFloatButton(FloatingWindowService.this), getFloatLayoutParams());

					break;

				}

				// Consuming every touch event means the button's own click handling never runs.
				return true;
			}
		});

		// The button is shown straight away, and floatShown is set to match so the first check
		// does not add it again.
		floatWindowManager.addView(floatButton, floatLayoutParams);

		floatShown = true;
	}

	/**
	 * Resolves activities for MAIN plus HOME with MATCH_DEFAULT_ONLY and collects their package
	 * names; it returns an empty list if none match.
	 */
	private List<String> getHomePackages() {
		List<String> names = new ArrayList<String>();
		PackageManager packageManager = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo ri : resolveInfo) {
			names.add(ri.activityInfo.packageName);
		}
		return names;
	}

	public boolean isHome() {
		if (activityManager == null) {
			activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		}
		// Looks only at the most recent task and tests whether the package of its top activity is
		// a launcher.
		List<RunningTaskInfo> rti = activityManager.getRunningTasks(1);
		return homePackages.contains(rti.get(0).topActivity.getPackageName());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The launcher list must be filled before any check runs.
		homePackages = getHomePackages();

		createFloatButton();

		// 广播接收设置
		IntentFilter filterReceiver = new IntentFilter(
				FloatMsgReceiver.boardcaseFlag);
		floatMsgReceiver = new FloatMsgReceiver();
		registerReceiver(floatMsgReceiver, filterReceiver);

	}

	@Override
	public void onDestroy() {
		unregisterReceiver(floatMsgReceiver);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// Any value other than the two operation codes does nothing.
		int operation = intent.getIntExtra(OPERATION, OPERATION_SHOW);

		switch (operation) {
		case OPERATION_SHOW:

			// Clearing pending checks first keeps repeated show requests from starting several
			// loops at once.
			handler.removeMessages(CHECK_HOME_WHAT);

			handler.sendEmptyMessage(CHECK_HOME_WHAT);

			break;

		case OPERATION_HIDE:

			// Stops the loop but leaves the button attached or detached as the last check left it.
			handler.removeMessages(CHECK_HOME_WHAT);

			break;
		}

	}

	/**
	 * Wraps the text in an UPDATE_TEXT_WHAT message, so the handler applies it on its thread.
	 */
	public void updateFloatWindowText(String text) {
		Message msg = new Message();
		msg.what = FloatingWindowService.UPDATE_TEXT_WHAT;
		msg.obj = text;
		handler.sendMessage(msg);
	}

	public class FloatMsgReceiver extends BroadcastReceiver {

		public static final String boardcaseFlag = "service_float_windows_boardcase_receiver_fliter";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the filter's action is handled; the text comes from a separate extra and is
			// ignored when that extra is absent.
			if (action.equals(boardcaseFlag)) {

				String updateText = (String) intent
						.getCharSequenceExtra("service_float_windows_boardcase_receiver_action_update_text");

				if (null != updateText) {
					updateFloatWindowText(updateText);
				}
			}
		}

	};

}
