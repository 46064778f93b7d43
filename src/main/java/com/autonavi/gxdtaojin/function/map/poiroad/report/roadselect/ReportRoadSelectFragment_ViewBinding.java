/*
 * Binds the road select fragment's seven view fields to views found by id in its layout. The
 * all-select, all-clear and next buttons each get a debouncing listener that calls the fragment's
 * onViewClick. unbind nulls the fields, detaches the three listeners, and throws if it is called a
 * second time.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ReportRoadSelectFragment_ViewBinding implements Unbinder {
  public ReportRoadSelectFragment target;

  /**
   * These three fields keep the clickable views, so unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  public View allSelectButton;

  public View allClearButton;

  public View nextButton;

  @UiThread
  public ReportRoadSelectFragment_ViewBinding(final ReportRoadSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", GTTitleBarView.class);
    target.mSubTitleBar = Utils.findRequiredViewAsType(source, R.id.sub_title_bar, "field 'mSubTitleBar'", GTTitleBarView.class);
    view = Utils.findRequiredView(source, R.id.all_select_btn, "field 'mBtnAllSelect' and method 'onViewClick'");
    target.mBtnAllSelect = view;
    allSelectButton = view;
    // All three listeners call the same onViewClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_clear_btn, "field 'mBtnAllClear' and method 'onViewClick'");
    target.mBtnAllClear = view;
    allClearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTextViewSelectInfo = Utils.findRequiredViewAsType(source, R.id.selected_info_text, "field 'mTextViewSelectInfo'", TextView.class);
    // Bound as a plain View with no cast, since the fragment only changes its visibility.
    target.mViewSelectTips = Utils.findRequiredView(source, R.id.select_tips_text, "field 'mViewSelectTips'");
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mBtnNext' and method 'onViewClick'");
    target.mBtnNext = view;
    nextButton = view;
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
    ReportRoadSelectFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSubTitleBar = null;
    target.mBtnAllSelect = null;
    target.mBtnAllClear = null;
    target.mTextViewSelectInfo = null;
    target.mViewSelectTips = null;
    target.mBtnNext = null;

    // Each listener is detached before its reference is dropped.
    allSelectButton.setOnClickListener(null);
    allSelectButton = null;
    allClearButton.setOnClickListener(null);
    allClearButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
