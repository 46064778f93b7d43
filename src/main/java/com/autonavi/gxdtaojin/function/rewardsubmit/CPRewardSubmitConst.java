/*
 * Holds shared integer codes for reward submission results, load modes and the progress maximum,
 * plus static helpers. One helper checks the local and server core-user status. The others manage
 * one shared loading dialog and one toast, both kept in static fields, so showDialog and
 * dismissDialog act on one dialog at a time and showToast reuses a single toast.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import unnamed.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public final class CPRewardSubmitConst {
	public static final int REWARD_SUBMIT_SUCCESS = 0;
	public static final int REWARD_SUBMIT_FAILED = 1;
	public static final int REWARD_SUBMIT_INTERRUPT = 2;
	public static final int REWARD_SUBMIT_DEL_PIC = 3;

	public static final int REWARD_SUBMIT_LOAD_DATA = 0;
	public static final int REWARD_SUBMIT_LOAD_DATA_AFTER_SCAN = 1;

	public static final int REWARD_SUBMIT_PERCENT_MAX = 100;


	private static CPCommonDialog dialog = null;
	private static Toast toast = null;

	/**
	 * Returns true when either the status stored for the current user or the status from
	 * ConfigDataManager equals 3 or 6. The local key is the fixed prefix plus the user id, and it
	 * reads as -1 when nothing is stored.
	 */
	public static boolean checkCoreUser(Context mContext) {
		int localStatus = new CPSharedPreferences(mContext).getIntValue("reward_submit_core_user_0"
				+ GlobalCacheKt.getUserInfo().mUserId, -1);
		int serverStatus = ConfigDataManager.coreUserStatus;
		return serverStatus == 3 || localStatus == 3 || serverStatus == 6 || localStatus == 6;
	}
	
	public static void dismissDialog() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the static dialog without dismissing an earlier one, so call dismissDialog first if
	 * a dialog may already be showing.
	 */
	public static void showDialog(String text, Context mContext,
			DialogInterface.OnCancelListener cancelListener) {
		dialog = new CPCommonDialog(mContext, R.style.custom_chry_dlg, -2, 70);
		dialog.prepareLoadingDialog(text, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.showDelay();
		dialog.setOnCancelListener(cancelListener);
	}
	
	public static void showToast(Context mContext, String text) {
		if (toast == null) {
			// Built on the application context so the cached toast does not hold the caller's
			// Context; later calls only change the text and duration.
			toast = Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
