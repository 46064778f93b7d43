/*
 * Configures itself in the constructor as an untitled two-button question. The right callback
 * dismisses the dialog before SkipRouter.logout runs with the activity, and the left one only
 * dismisses.
 */
package com.autonavi.gxdtaojin.view;

import android.app.Activity;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import unnamed.SkipRouter;

/**
 * 退出登录的确认框：确定后退出登录，取消则关闭。
 */
public class ExitDialog extends CPCommonDialog {

	public ExitDialog(final Activity activity) {
		super(activity);
		showTwoButtonDialog(null, "确定要退出登录吗？", "退出", "取消", new ConfirmCallback() {
			@Override
			public void onRightClick() {
				dismiss();
				SkipRouter.logout(activity);
			}

			@Override
			public void onLeftClick() {
				dismiss();
			}
		});
	}
}
