/*
 * Configures itself in the constructor as an untitled two-button question. The right callback
 * dismisses first and then finishes the activity passed in, and the left one only dismisses.
 */
package com.autonavi.gxdtaojin.view;

import android.app.Activity;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * 拍照页返回时的提示：放弃则关闭拍照页，照片不再提交；继续拍摄则关闭提示。
 */
public class PhotoTipDialog extends CPCommonDialog {

	public PhotoTipDialog(final Activity activity) {
		super(activity);
		showTwoButtonDialog(null, "照片还未提交，确定放弃吗？", "放弃", "继续拍摄", new ConfirmCallback() {
			@Override
			public void onRightClick() {
				dismiss();
				activity.finish();
			}

			@Override
			public void onLeftClick() {
				dismiss();
			}
		});
	}
}
