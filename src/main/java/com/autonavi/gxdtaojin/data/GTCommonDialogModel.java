package com.autonavi.gxdtaojin.data;

import android.app.Dialog;

/**
 * Dialog类
 * 
 */
public class GTCommonDialogModel {
	/** 对应的dialog */
	public Dialog dialog;
	/** 对话框状态 */
	public int state;
	/** 类型 */
	public String type;
}
