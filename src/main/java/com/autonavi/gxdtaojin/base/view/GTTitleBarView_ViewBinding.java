/*
 * Finds the right button, title text and left button in source by id, stores them in the target's
 * fields, and sends clicks on both buttons to target.onClick. unbind clears those fields and
 * listeners.
 */
package com.autonavi.gxdtaojin.base.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the title bar's buttons and title by id and forwards left_btn and right_btn clicks to onClick.
 */
public class GTTitleBarView_ViewBinding implements Unbinder {
	public GTTitleBarView target;

	public View leftButtonView;

	public View rightButtonView;

	@UiThread
	public GTTitleBarView_ViewBinding(final GTTitleBarView target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing, and the string names the field in that
		// error.
		view = Utils.findRequiredView(source, R.id.right_btn, "field 'mBtnRight' and method 'onClick'");
		target.mBtnRight = Utils.castView(view, R.id.right_btn, "field 'mBtnRight'", TextView.class);
		rightButtonView = view;
		// The debouncing listener drops a click that follows another too quickly.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.middle_title_text_view, "field 'mTextViewTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.left_btn, "field 'mBtnLeft' and method 'onClick'");
		target.mBtnLeft = Utils.castView(view, R.id.left_btn, "field 'mBtnLeft'", TextView.class);
		leftButtonView = view;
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
		GTTitleBarView target = this.target;
		// unbind works once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBtnRight = null;
		target.mTextViewTitle = null;
		target.mBtnLeft = null;

		// Removing the listeners stops the views from holding a reference to target.
		rightButtonView.setOnClickListener(null);
		rightButtonView = null;
		leftButtonView.setOnClickListener(null);
		leftButtonView = null;
	}
}
