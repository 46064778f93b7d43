/*
 * Appends preset rows to one container: inflated layouts for core-user details, ID photos and a
 * name and value row, and VerifyPoiLayout, VerifyFloorsLayout and VerifyAreasLayout views built in
 * code. Each add method returns null when the container or context is null. Otherwise it adds the
 * new row at the end with full width and content height and returns it for the caller to fill.
 * Rows appear in the order the methods are called, and the optional top margin is 10 dp.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.VerifyAreasLayout;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;

public class CustomLoadLayoutUtils {
	private ViewGroup layout;
	private Context context;
	private float density;
	
	public CustomLoadLayoutUtils(Context context, ViewGroup layout) {
		// Density comes from the application context, not the given one, so it is read even when
		// the given context is null.
		density = SystemUtil.getDensity(CPApplication.getmContext());

		this.layout = layout;
		this.context = context;
	}
	
	public LinearLayout addApplyCoreUserItem(boolean isBottomImgVisible) {
		if ((layout == null) || (context == null)) {
			return null;
		}
		// Inflating with a null parent drops the layout's own root layout parameters; addParam
		// sets width and height instead.
		LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.apply_core_user_info_item, null);
		LayoutParams addParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ImageView img = item.findViewById(R.id.apply_add_img_bottom_line);
		
		// GONE hides the bottom line without keeping its space.
		if (isBottomImgVisible == true) {
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.GONE);
		}
		
		layout.addView(item, addParam);
		
		return item;
	}
	
	public LinearLayout addIDNumberPhotoItem() {
		if ((layout == null) || (context == null)) {
			return null;
		}
		LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.apply_id_num_photo_item, null);
		LayoutParams addParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.addView(item, addParam);
		
		return item;
	}
	
	public VerifyPoiLayout addVerifyPoiLayout(boolean isTopMarginShow) {
		if ((layout == null) || (context == null)) {
			return null;
		}
		VerifyPoiLayout item = new VerifyPoiLayout(context);
		
		LayoutParams addParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (isTopMarginShow) {
			// 10 dp in pixels, truncated: density 2.75 gives 27.5, stored as 27.
			addParam.topMargin = (int) (10 * density);
		}
		layout.addView(item, addParam);
		
		return item;
	}

	public VerifyFloorsLayout addVerifyFloorsLayout(boolean isTopMarginShow) {
		if ((layout == null) || (context == null)) {
			return null;
		}
		VerifyFloorsLayout item = new VerifyFloorsLayout(context);
		LayoutParams addParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (isTopMarginShow) {
			addParam.topMargin = (int) (10 * density);
		}
		layout.addView(item, addParam);
		return item;
	}

	public VerifyAreasLayout addVerifyAreaLayout(boolean isTopMarginShow) {
		if ((layout == null) || (context == null)) {
			return null;
		}
		VerifyAreasLayout item = new VerifyAreasLayout(context);
		LayoutParams addParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (isTopMarginShow) {
			addParam.topMargin = (int) (10 * density);
		}
		layout.addView(item, addParam);
		return item;
	}

	/** The same row, with its door tip shown or hidden. */
	public VerifyPoiLayout addVerifyPoiLayout(boolean isTopMarginShow, boolean isDoorTipShow) {
		// Builds the row through the one-argument overload, then shows or hides its door tip; a
		// null result is passed through unchanged.
		VerifyPoiLayout item = addVerifyPoiLayout(isTopMarginShow);
		if (item != null) {
			item.tvDoorTip.setVisibility(isDoorTipShow ? View.VISIBLE : View.GONE);
		}
		return item;
	}

	/** A name and value row (tv_name, tv_value), such as the category of a cell door. */
	public RelativeLayout addShowCellDoorCategoryLayout(boolean isTopMarginShow) {
		if ((layout == null) || (context == null)) {
			return null;
		}
		RelativeLayout item = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.submit_preview_category_item, null);
		LayoutParams addParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (isTopMarginShow) {
			addParam.topMargin = (int) (10 * density);
		}
		layout.addView(item, addParam);
		return item;
	}
}
