package com.autonavi.gxdtaojin.function.indoortask.indoorsubmit;

import android.content.Context;
import android.widget.Toast;

public final class CPIndoorDataSubmitConst {
	
	public static final int INDOOR_SUBMIT_SUCCESS       = 0;
	public static final int INDOOR_SUBMIT_FAILED        = 1;
	public static final int INDOOR_SUBMIT_INTERRUPT     = 2;
	public static final int INDOOR_SUBMIT_DEL_PIC       = 3;
	public static final int INDOOR_SUBMIT_PERCENT_MAX   = 100;
	
	public final static int INDOOR_SUBMIT_LOAD_DATA            = 0;
	public final static int INDOOR_SUBMIT_LOAD_DATA_AFTER_SCAN = 1;
	
	
	/**
	 * One shared toast is reused so rapid calls replace its text instead of queueing. It keeps the
	 * application context from the first call.
	 */
	private static Toast toast;
	
	public static void showToast(Context mContext, String tip) {
        if (null == toast) {
            toast = Toast.makeText(mContext.getApplicationContext(), tip, Toast.LENGTH_SHORT);
        } else {
            toast.setText(tip);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }




}
