/*
 * Implements the real-name actions as a lazily created singleton that opens the notice page and
 * reacts to choices made on it. goRealnameInfoActivity opens the notice URL in H5WebViewActivity
 * for a result under RealNameNoticeActivity.REQUEST_CODE_NOTICE. jumpFromH5, called by
 * RealNameJsHandler, starts the real-name flow or opens the profile page depending on the stored
 * auth value. Each path that closes the page returns REQUEST_CODE_NOTICE with isClose set to true
 * to the opener.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.detail.logic;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.collection.realname.RealNameIAction;
import com.autonavi.collection.realname.boot.RealNameActivity;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.profile.utils.GTProfileViewModelTranslator;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class RealNameAction implements RealNameIAction {

	private static volatile RealNameIAction realNameInstance;
	private RealNameAction() {
	}
	/**
	 * Used by the main-type dialog's positive button and simply delegates to
	 * showRealNameAndFinish.
	 */
	public static void showRealNameFromH5(RealNameAction action,Activity activity) {
		action.showRealNameAndFinish(activity);
	}
	/**
	 * Starts the real-name flow, then closes this page. It returns REQUEST_CODE_NOTICE with
	 * isClose=true to the opener.
	 */
	private void showRealNameAndFinish(Activity activity){
		RealNameActivity.start(activity, null);
		Intent intent = new Intent();
		intent.putExtra("isClose", true);
		activity.setResult(RealNameNoticeActivity.REQUEST_CODE_NOTICE, intent);
		activity.finish();
	}
	public static RealNameIAction getInstance() {
		if (realNameInstance == null) {
			synchronized (RealNameAction.class) {
				if (realNameInstance == null) {
					realNameInstance = new RealNameAction();
				}
			}
		}
		return realNameInstance;
	}


	@Override
	public RealnameInfoListenner goRealnameInfoActivity() {
		// isAuto is appended through string concatenation, so true gives URL_REAL_NAME_BOOT +
		// "?auth=true". A null activity opens nothing.
		return (activity,isAuto) -> {
			if(activity == null){
				return;
			}
			Intent intent = new Intent(activity, H5WebViewActivity.class);
			intent.putExtra("key_url", Urls.URL_REAL_NAME_BOOT + "?auth=" + isAuto);
			intent.putExtra("TYPE", 1);
			intent.putExtra("key_title", "实名认证与临时税务登记办理说明");
			activity.startActivityForResult(intent, RealNameNoticeActivity.REQUEST_CODE_NOTICE);
		};
	}

	@Override
	public void goSignPeiren(Activity activity) {
		GTProfileViewModelTranslator.goSignPeiren(activity);
	}

	@Override
	public void jumpFromH5(Activity activity, String type) {
		// For main, the user first confirms in a dialog that tapping outside cannot dismiss.
		// Positive starts the real-name flow when the stored auth value is 0 and otherwise opens
		// the profile page for a result. Negative closes the page with isClose set to true. Any
		// type other than main or personal does nothing.
		if ("main".equals(type)) {
			CPCommonDialog dialog = new CPCommonDialog(activity);
			dialog.prepareCustomTwoBtnDialog(null, "实名认证后方可领取任务及提现哦", "前往实名认证", "稍后认证", new CPCommonDialog.OnDialogButtonsPressedListener() {
				@Override
				public void onPositiveButtonPressed() {
					dialog.dismiss();
					if (UserInfoPrefHelper.getRealNameAuth() == 0) {
						showRealNameFromH5(RealNameAction.this,activity);
					} else {
						GTProfileInfoActivity.startForResult(activity, true);
					}
				}

				@Override
				public void onNegativeButtonPressed() {
					dialog.dismiss();
					Intent intent = new Intent();
					intent.putExtra("isClose", true);
					activity.setResult(RealNameNoticeActivity.REQUEST_CODE_NOTICE, intent);
					activity.finish();
				}
			});
			dialog.setCanceledOnTouchOutside(false);
			dialog.showDelay();
		} else if ("personal".equals(type)) {
			// Takes the same branch as the positive button but shows no dialog: an auth value of 0
			// starts the flow and closes the page.
			if (UserInfoPrefHelper.getRealNameAuth() == 0) {
				showRealNameAndFinish(activity);
			} else {
				GTProfileInfoActivity.startForResult(activity, true);
			}
		}
	}
}
