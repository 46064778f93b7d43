/*
 * Binds FineIndoorWorkShopActivity's toolbar title, map, map operation view, shop texts, list,
 * camera view, scroll view and button row. It routes clicks on the close, cancel, save and
 * task-record views to the activity's single onViewClick. Views that are both fields and click
 * targets are found once and then cast, so one lookup serves both uses. The four clickable views
 * are kept here so unbind can detach their listeners after nulling the twelve target fields. A
 * second unbind throws.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorMapOperateView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FineIndoorWorkShopActivity_ViewBinding implements Unbinder {
	public FineIndoorWorkShopActivity target;
	/**
	 * References kept only for unbind; taskRecordView has no target field and exists here just to
	 * carry its click listener.
	 */
	public View closeView;
	public View cancelView;
	public View saveView;
	public View taskRecordView;

	@UiThread
	public FineIndoorWorkShopActivity_ViewBinding(FineIndoorWorkShopActivity target) {
		// The decor view covers the whole window, so every id is searched in the content the
		// activity has set, which must be in place before binding.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public FineIndoorWorkShopActivity_ViewBinding(final FineIndoorWorkShopActivity target, View source) {
		this.target = target;
		
		// Each lookup throws IllegalStateException naming the quoted field if the id is missing
		// from the layout or the view is of another type, so the layout and the activity fields
		// must change together.
		target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTv'", TextView.class);
		target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
		// Here mapOperateView is a FineIndoorMapOperateView, unlike the SelectMapOperateView bound
		// for FineIndoorMapActivity, so the target field must be declared with this type.
		target.mapOperateView = Utils.findRequiredViewAsType(source, R.id.map_operate_view, "field 'mapOperateView'", FineIndoorMapOperateView.class);
		View view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClick'");
		target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
		closeView = view;
		// All four listeners pass the clicked view to the same onViewClick, so that view is the
		// only thing telling close, cancel, save and task record apart.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
		target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", FineIndoorCameraView.class);
		view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelBtn' and method 'onViewClick'");
		target.cancelBtn = Utils.castView(view, R.id.cancel_button, "field 'cancelBtn'", TextView.class);
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.save_button, "field 'saveBtn' and method 'onViewClick'");
		target.saveBtn = Utils.castView(view, R.id.save_button, "field 'saveBtn'", TextView.class);
		saveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscroll_view, "field 'nestedScrollView'", NestedScrollView.class);
		target.operateBtnLl = Utils.findRequiredViewAsType(source, R.id.operate_btn_ll, "field 'operateBtnLl'", LinearLayout.class);
		// Bound for its click only, so there is no cast and no target field, and the description
		// names just the method.
		view = Utils.findRequiredView(source, R.id.task_record_tv, "method 'onViewClick'");
		taskRecordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		FineIndoorWorkShopActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling the target before clearing the fields makes a repeated unbind fail at the check
		// above instead of clearing twice.
		this.target = null;
		
		target.toolbarTitleTv = null;
		target.mapView = null;
		target.mapOperateView = null;
		target.closeIv = null;
		target.shopNameTv = null;
		target.shopPriceTv = null;
		target.recyclerView = null;
		target.cameraView = null;
		target.cancelBtn = null;
		target.saveBtn = null;
		target.nestedScrollView = null;
		target.operateBtnLl = null;
		
		// Each listener is detached before its stored view is dropped, which breaks the link from
		// these views back to the activity held by the anonymous listeners.
		closeView.setOnClickListener(null);
		closeView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;
		saveView.setOnClickListener(null);
		saveView = null;
		taskRecordView.setOnClickListener(null);
		taskRecordView = null;
	}
}
