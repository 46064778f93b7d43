/*
 * Connects the fragment's annotated fields to views in the inflated layout, and clears them again.
 * The constructor looks up each required view by id, casts it and stores it in the fragment. It
 * also gives the next button a debounced click listener that calls the fragment's onClick. unbind
 * nulls those fields and removes the listener, and it may run only once.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ReportTypeSelectFragment_ViewBinding implements Unbinder {
	public ReportTypeSelectFragment target;

	/**
	 * Kept so unbind can detach the click listener after the fragment's own field has been
	 * cleared.
	 */
	public View nextButtonView;

	@UiThread
	public ReportTypeSelectFragment_ViewBinding(final ReportTypeSelectFragment target, View source) {
		this.target = target;

		View view;
		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", GTTitleBarView.class);
		target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'mRecyclerViewType'", RecyclerView.class);
		target.mTextViewTips = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'mTextViewTips'", TextView.class);
		view = Utils.findRequiredView(source, R.id.next_btn, "field 'mBtnNext' and method 'onClick'");
		target.mBtnNext = view;
		nextButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ReportTypeSelectFragment target = this.target;
		// A null target means unbind already ran, so a second call fails here instead of touching
		// cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mRecyclerViewType = null;
		target.mTextViewTips = null;
		target.mBtnNext = null;

		nextButtonView.setOnClickListener(null);
		nextButtonView = null;
	}
}
