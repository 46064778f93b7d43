/*
 * Indoor-task name for the count-based submit progress dialog. It adds nothing, so progress,
 * maximum and cancel behave exactly as in the parent.
 */
package com.autonavi.gxdtaojin.base.dialog;

import android.content.Context;

/**
 * 室内任务提交进度弹框，与 CPMySubmitProcessDialog 相同。
 */
public class CPIndoorSubmitProcessDialog extends CPMySubmitProcessDialog {

	public CPIndoorSubmitProcessDialog(Context context) {
		super(context);
	}
}
