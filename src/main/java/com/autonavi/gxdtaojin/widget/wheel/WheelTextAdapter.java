package com.autonavi.gxdtaojin.widget.wheel;

import android.content.Context;

import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;

/**
 * The widget package's name for the text wheel adapter over an array, base.wheel.NumberPickAdapter.
 */
public class WheelTextAdapter extends NumberPickAdapter {

	public WheelTextAdapter(Context context, int itemResource, int itemTextResource, String[] items) {
		super(context, itemResource, itemTextResource, items);
	}
}
