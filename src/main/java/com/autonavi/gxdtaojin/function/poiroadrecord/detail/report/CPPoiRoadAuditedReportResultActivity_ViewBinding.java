/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor looks
 * up each required view by id, casts it to the field's type, and attaches click listeners that
 * forward to onBackClick, onQuestionClick and onRuleClick. The three clickable views are kept so
 * that unbind can detach their listeners. unbind clears every bound field and can succeed only
 * once per binding.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CPPoiRoadAuditedReportResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private CPPoiRoadAuditedReportResultActivity target;

  private View viewTitleLeftFrame;

  private View viewTitleRightLayout;

  private View viewTvRule;

  @UiThread
  public CPPoiRoadAuditedReportResultActivity_ViewBinding(
      CPPoiRoadAuditedReportResultActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CPPoiRoadAuditedReportResultActivity_ViewBinding(final CPPoiRoadAuditedReportResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method, and it appears in the error raised when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_left_frame, "field 'mFlLeftTitle' and method 'onBackClick'");
    target.mFlLeftTitle = Utils.castView(view, R.id.title_left_frame, "field 'mFlLeftTitle'", FrameLayout.class);
    viewTitleLeftFrame = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_layout, "field 'mFlRightTitle' and method 'onQuestionClick'");
    target.mFlRightTitle = Utils.castView(view, R.id.title_right_layout, "field 'mFlRightTitle'", FrameLayout.class);
    viewTitleRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuestionClick();
      }
    });
    // Views without click handlers are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_layout_text, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onRuleClick'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRuleClick();
      }
    });
    target.mPinnedHeaderExpandableListView = Utils.findRequiredViewAsType(source, R.id.elv_road_explistview_report, "field 'mPinnedHeaderExpandableListView'", PinnedHeaderExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPPoiRoadAuditedReportResultActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlLeftTitle = null;
    target.mFlRightTitle = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvDesc = null;
    target.mTvRule = null;
    target.mPinnedHeaderExpandableListView = null;

    // Detaching the listeners drops their references to the activity.
    viewTitleLeftFrame.setOnClickListener(null);
    viewTitleLeftFrame = null;
    viewTitleRightLayout.setOnClickListener(null);
    viewTitleRightLayout = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
