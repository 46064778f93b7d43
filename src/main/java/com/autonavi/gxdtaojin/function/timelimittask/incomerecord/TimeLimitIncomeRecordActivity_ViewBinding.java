/*
 * Connects TimeLimitIncomeRecordActivity to its layout in the style of ButterKnife's generated
 * binders. Each @BindView field of the activity is looked up by id under a root view and cast to
 * its type; ButterKnife's findRequired helpers throw when a view is missing or of the wrong type.
 * The notice close button gets a debounced listener that forwards to onViewClick. unbind reverses
 * all of this and may run only once.
 */
package com.autonavi.gxdtaojin.function.timelimittask.incomerecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TimeLimitIncomeRecordActivity_ViewBinding implements Unbinder {
	public TimeLimitIncomeRecordActivity target;

	/**
	 * Kept so unbind can remove the listener it installed.
	 */
	public View noticeCloseBtn;

	@UiThread
	public TimeLimitIncomeRecordActivity_ViewBinding(TimeLimitIncomeRecordActivity target) {
		// With no root given, views are searched from the window's decor view, so setContentView
		// must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TimeLimitIncomeRecordActivity_ViewBinding(final TimeLimitIncomeRecordActivity target, View source) {
		this.target = target;

		target.alreadyIncomeTv = Utils.findRequiredViewAsType(source, R.id.already_income_tv, "field 'alreadyIncomeTv'", TextView.class);
		target.conditionTv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'conditionTv'", TextView.class);
		target.unIncomeTv = Utils.findRequiredViewAsType(source, R.id.un_income_tv, "field 'unIncomeTv'", TextView.class);
		target.errorTitleTv = Utils.findRequiredViewAsType(source, R.id.error_title_tv, "field 'errorTitleTv'", TextView.class);
		target.errorSubtitleTv = Utils.findRequiredViewAsType(source, R.id.error_subtitle_tv, "field 'errorSubtitleTv'", TextView.class);
		target.operationBtn = Utils.findRequiredViewAsType(source, R.id.opertion_btn, "field 'operationBtn'", TextView.class);
		target.noticeLl = Utils.findRequiredViewAsType(source, R.id.notice_ll, "field 'noticeLl'", LinearLayout.class);
		target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		noticeCloseBtn = Utils.findRequiredView(source, R.id.notice_close_btn, "method 'onViewClick'");
		// DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to the
		// activity.
		noticeCloseBtn.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TimeLimitIncomeRecordActivity target = this.target;
		// A second unbind throws because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.alreadyIncomeTv = null;
		target.conditionTv = null;
		target.unIncomeTv = null;
		target.errorTitleTv = null;
		target.errorSubtitleTv = null;
		target.operationBtn = null;
		target.noticeLl = null;
		target.emptyLl = null;
		target.recyclerView = null;

		// Removing the listener drops the anonymous class's reference to the activity along with
		// the field references above.
		noticeCloseBtn.setOnClickListener(null);
		noticeCloseBtn = null;
	}
}
