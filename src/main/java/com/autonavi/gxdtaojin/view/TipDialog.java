/*
 * Configures itself in the constructor as an untitled one-button notice whose button just
 * dismisses it.
 */
package com.autonavi.gxdtaojin.view;

import android.app.Activity;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * 个人中心的任务提示：有新完成的任务时提示一次。
 */
public class TipDialog extends CPCommonDialog {

	public TipDialog(Activity activity) {
		super(activity);
		showOneButtonDialog(null, "您有新完成的任务，可在任务列表中查看。", "知道了", this::dismiss);
	}
}
