/*
 * Handles a tapped push notification and decides where the user lands. Type-2 pushes carry a
 * serialized GTPushInfo: URL pushes either go through PushDispatcher while the app is running or
 * open the browser, and other features are dispatched before CPMainActivity starts. Other pushes
 * are routed by the feature name and action in the extras. Depending on login state, this opens a
 * URL, calls routeFeature, or starts the main screen or launch activity. The static pushHandled
 * and pushExtras fields expose the last push to other code after this activity finishes.
 */
package com.autonavi.gxdtaojin.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.welcome.CPMainActivity;
import com.autonavi.gxdtaojin.push.database.PushInfoDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.taobao.agoo.TaobaoRegister;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.IntentKeys;
import unnamed.PushDispatcher;
import unnamed.RouteTable;
import unnamed.UrlSigner;
import unnamed.UserSession;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

/**
 * 消息推送点击消息
 */
public class CPPushStartActivity extends CPBaseActivity {

	private Context activityContext;

	/**
	 * Reset to false on each tap and set only when an openFeature push arrives while logged out,
	 * so the outcome can be acted on after login.
	 */
	public static boolean pushHandled;

	/**
	 * Kept static so the extras outlive this activity, which finishes immediately.
	 */
	public static Bundle pushExtras;

	private static final String TAG = "CPPushStartActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activityContext = CPPushStartActivity.this;
		pushHandled = false;

		pushExtras = getIntent().getExtras();
		// Reports the click to the Agoo SDK before any routing; extras must be non-null or this
		// line throws.
		TaobaoRegister.clickMessage(CPPushStartActivity.this,
				pushExtras.getString(IntentKeys.MESSAGE_ID), null);

		AppLogger.info("push", "用户打开了一条消息: " + pushExtras.getString(IntentKeys.MESSAGE_ID));

		// Only push_type 2 carries a GTPushInfo under PUSH_INFO; a missing type defaults to 0 and
		// takes the extras-based path below.
		if (2 == pushExtras.getShort("push_type", (short) 0)) {

			final GTPushInfo pushInfo = (GTPushInfo) pushExtras.getSerializable("PUSH_INFO");
			if ("defaultOpenURL".equals(pushInfo.featureName)) { // 打开URL
				if (pushInfo instanceof GTPushWebInfo) {
					// With the app already running, the dispatcher handles the push in-app and
					// this activity exits at once.
					if (CPApplication.isAppRunningNow()) {
						PushDispatcher.handle(pushInfo, this, false);
						PushDispatcher.clearPending();
						finish();
						return;
					} else {
						String urlStr = ((GTPushWebInfo) pushInfo).url;
						// The stored URL is encrypted and compressed, so it is restored before
						// handing it to the browser.
						urlStr= AESHelper.getInstance().decryptAndDecompress(urlStr);
						PushUtil.openUrlByDefaultBrowser(CPPushStartActivity.this, urlStr);
						PushUtil.updateReadedStatus2SqlAndServer(pushInfo);
					}
				} else {
					AppLogger.warn(TAG, pushInfo + " is not instance of " + GTPushWebInfo.class);
				}
				// Reached for both the browser case and the wrong-type case, so the push is marked
				// handled either way.
				PushDispatcher.markHandled(this);
				finish();
			} else { // 其它
				if (CPApplication.isAppRunningNow()) {
					finish();
					// Running app: dispatch in-app with the flag false, then show the main screen
					// only when no user is logged in.
					PushDispatcher.handle(pushInfo, this, false);
					PushDispatcher.clearPending();
					
					// 未登录则打开主界面
					if (!UserSession.getInstance().isLoggedIn()) {
						startMainActivity();
						return;
					}
				} else {
					final Intent mainIntent = new Intent(CPPushStartActivity.this,
							CPMainActivity.class);
					// Cold start: dispatch with the flag true and update read status on a worker
					// thread; join() blocks until both finish, so CPMainActivity starts only after
					// they complete.
					Thread saveThread = new Thread(new Runnable() {
						@Override
						public void run() {
							PushDispatcher.handle(pushInfo, activityContext, true);
							PushUtil.updateReadedStatus2SqlAndServer(pushInfo);
						}
					});
					saveThread.start();
					try {
						saveThread.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					startActivity(mainIntent);
				}
				finish();
			}

			return;
		}

		// Non-type-2 pushes finish first; the startActivity calls below still launch from the
		// finishing activity.
		finish();
		if ("openFeature".equals(pushExtras.getString(IntentKeys.FEATURE_NAME))) {

			if ("OpenURL".equals(pushExtras.getString(IntentKeys.PUSH_ACTION))) {
				// OpenURL actions open the URL extra with ACTION_VIEW in a new task.
				Uri uri = Uri.parse(pushExtras.getString(IntentKeys.URL));
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
			} else {

				if (UserSession.getInstance().isLoggedIn()) {
					routeFeature(CPPushStartActivity.this, pushExtras);
				} else {
					// Logged out: record the pending push and start the main screen only if the
					// login screen is not already on the stack.
					pushHandled = true;
					if (!ActivityStackUtils.hasLoginPushedStack()) {
						startActivity(new Intent(CPPushStartActivity.this,
								CPMainActivity.class));
					}
				}
			}
		} else {
			// Any other feature relaunches the app through its launch intent, unless the login or
			// home screen is already on the stack or AppConfig.SKIP_LAUNCH is set.
			if (!ActivityStackUtils.hasLoginPushedStack() && !ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) {
				if (!AppConfig.SKIP_LAUNCH) {
					String pkg = getPackageName();
					startActivity(getPackageManager().getLaunchIntentForPackage(pkg));
				}
			}
		}
	}

	/**
	 * 向数据库中插入一条push
	 */
	private void insertPush(GTPushInfo pushInfo) {
		AppLogger.info(TAG, "now insert one push to database");
		PushInfoDataManager.getInstance().insertOnePush(pushInfo);
	}

	/**
	 * Used only when a non-URL push arrives while the app runs with no logged-in user.
	 */
	private void startMainActivity() {
		Intent mainIntent = new Intent(CPPushStartActivity.this, CPMainActivity.class);
		startActivity(mainIntent);
	}

	/**
	 * 通知栏消息点击跳转
	 */
	public static void routeFeature(Context context, Bundle bundle) {

		// 点击后跳转到操作
		if (bundle.getString(IntentKeys.PUSH_ACTION)
				.equalsIgnoreCase("OpenMessageCentre")) {

			// Builds a local push record whose id is the current time in milliseconds as text, so
			// two taps in the same millisecond would share an id.
			GTPushInfo pushInfo = new GTPushInfo();
			pushInfo.readStatus = GTPushInfo.PUSH_HAS_GET;
			pushInfo.pushTime = System.currentTimeMillis();
			pushInfo.pushId = String.valueOf(pushInfo.pushTime);
			pushInfo.featureName = "messageBox";
			pushInfo.pushTitle = "打开消息中心1";
			pushInfo.pushContent = pushInfo.pushTitle;

			PushDispatcher.handle(pushInfo, context, true);
			Intent intent = new Intent(context, CPMainActivity.class);

			// An existing home screen is finished first so that CPMainActivity starts afresh; both
			// message-centre and task actions return after this.
			if (ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) { // 首页存在则先关闭
				AppLogger.info("push", "now finish HomeRootFragment");
				CPApplication.getActivity(HomeRootFragmentActivity.class).finish();
			}

			context.startActivity(intent);
			return;

		} else if (bundle.getString(IntentKeys.PUSH_ACTION)
				.equalsIgnoreCase("OpenTask")) {

			GTPushInfo pushInfo = new GTPushInfo();
			pushInfo.readStatus = GTPushInfo.PUSH_HAS_GET;
			pushInfo.pushTime = System.currentTimeMillis();
			pushInfo.pushId = String.valueOf(pushInfo.pushTime);
			pushInfo.featureName = "myTask";
			pushInfo.pushTitle = "打开任务";
			pushInfo.pushContent = pushInfo.pushTitle;

			PushDispatcher.handle(pushInfo, context, true);
			Intent intent = new Intent(context, CPMainActivity.class);

			if (ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) { // 首页存在则先关闭
				AppLogger.info("push", "now finish HomeRootFragment");
				CPApplication.getActivity(HomeRootFragmentActivity.class).finish();
			}

			context.startActivity(intent);
			return;
		} else if (bundle.getString(IntentKeys.PUSH_ACTION)
				.equalsIgnoreCase("OpenMineAwards")) {

			// 荣誉榜
			Map<String, String> params = new HashMap<String, String>();
			// The billboard URL is signed over a single jd_user parameter, the user id prefixed
			// with "gxd*_*".
			params.put("jd_user", "gxd*_*" + UserSession.getInstance().getUserId());
			String billboardUrl = Urls.URL_LORVARIO_BIILBOARD + "?" + UrlSigner.getInstance().buildSignedQuery(params);

			// The billboard, guidance and FAQ branches only add URL and TITLE to the bundle and
			// fall through to the route lookup below.
			bundle.putString(IntentKeys.URL, billboardUrl);
			bundle.putString(IntentKeys.TITLE, context.getResources().getString(R.string.lorvario_billboard));

		} else if (bundle.getString(IntentKeys.PUSH_ACTION)
				.equalsIgnoreCase("OpenTaskGuidance")) {

			// 任务攻略
			String strategyUrl = Urls.COLLECTSTRATEGY_URL;
			bundle.putString(IntentKeys.URL, strategyUrl);
			bundle.putString(IntentKeys.TITLE, context.getResources().getString(R.string.myprofile_collect_strategy));

		} else if (bundle.getString(IntentKeys.PUSH_ACTION)
				.equalsIgnoreCase("OpenFAQ")) {

			// FAQ
			String faqUrl = Urls.FQA_URL;
			bundle.putString(IntentKeys.URL, faqUrl);
			bundle.putString(IntentKeys.TITLE, context.getResources().getString(R.string.myprofile_faq));

		}

		// The action string is looked up exactly as given, so it must match a RouteTable key; no
		// activity starts for unknown actions.
		if (RouteTable.ROUTES.containsKey(bundle.getString(IntentKeys.PUSH_ACTION))) {
			Intent intent = new Intent(context, RouteTable.ROUTES.get(bundle.getString(IntentKeys.PUSH_ACTION)));
			// SINGLE_TOP reuses the target activity if it is already on top, and the whole bundle,
			// including any URL and title added above, is passed as extras.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
}
