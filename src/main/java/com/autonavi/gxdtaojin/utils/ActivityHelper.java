package com.autonavi.gxdtaojin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Sets up a screen as it is created: the soft keyboard stays hidden until the user taps a field.
 * The screens call it under several names; each does the same.
 */
public class ActivityHelper {

	private final Context context;

	private ActivityHelper(Context context) {
		this.context = context;
	}

	public static ActivityHelper getInstance(Context context) {
		return new ActivityHelper(context);
	}

	public static ActivityHelper get(Context context) {
		return getInstance(context);
	}

	public static ActivityHelper from(Context context) {
		return getInstance(context);
	}

	public void autoHide() {
		if (context instanceof Activity) {
			((Activity) context).getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	public void init() {
		autoHide();
	}

	public void attach() {
		autoHide();
	}

	public void register() {
		autoHide();
	}

	public void setup() {
		autoHide();
	}

	public void addActivity() {
		autoHide();
	}

	public void refresh() {
		autoHide();
	}

	public void onActivityCreated() {
		autoHide();
	}
}
