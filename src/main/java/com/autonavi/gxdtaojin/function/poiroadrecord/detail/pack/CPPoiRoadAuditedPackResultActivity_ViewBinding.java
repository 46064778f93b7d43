/*
 * Binds the result activity's view fields to views found by id under a root view, and wires the
 * two income tab containers to the activity's tab click handlers. The constructor fills every
 * field in one pass. unbind() clears the fields and the two click listeners and may run only once.
 * The two container views are kept in fields because they get listeners but no field on the
 * activity, and unbind() still needs them to remove those listeners.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CPPoiRoadAuditedPackResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(); a null here is how a second unbind() call is detected.
   */
  public CPPoiRoadAuditedPackResultActivity target;

  /**
   * Held only so unbind() can detach the click listener set on this container; the activity itself
   * has no field for it.
   */
  public View viewIncomePicture;

  public View viewIncomeReport;

  @UiThread
  public CPPoiRoadAuditedPackResultActivity_ViewBinding(
      CPPoiRoadAuditedPackResultActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content
    // resolves. The layout must already be set on the activity, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CPPoiRoadAuditedPackResultActivity_ViewBinding(
      final CPPoiRoadAuditedPackResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mFlLeftTitle = Utils.findRequiredViewAsType(source, R.id.title_left_frame, "field 'mFlLeftTitle'", FrameLayout.class);
    target.mFlRightTitle = Utils.findRequiredViewAsType(source, R.id.title_right_layout, "field 'mFlRightTitle'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_layout_text, "field 'mTvTitle'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvIncomePictureTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_picture_title, "field 'mTvIncomePictureTitle'", TextView.class);
    target.mTvIncomePictureContent = Utils.findRequiredViewAsType(source, R.id.tv_income_picture_content, "field 'mTvIncomePictureContent'", TextView.class);
    // The indicator views are bound as plain View, so no cast check is made for them.
    target.mVIncomePictureIndictor = Utils.findRequiredView(source, R.id.v_income_picture_indictor, "field 'mVIncomePictureIndictor'");
    target.mTvIncomeReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_report_title, "field 'mTvIncomeReportTitle'", TextView.class);
    target.mTvIncomeReportContent = Utils.findRequiredViewAsType(source, R.id.tv_income_report_content, "field 'mTvIncomeReportContent'", TextView.class);
    target.mVIncomeReportIndictor = Utils.findRequiredView(source, R.id.v_income_report_indictor, "field 'mVIncomeReportIndictor'");
    target.mLlFailTips = Utils.findRequiredViewAsType(source, R.id.ll_fail_tips, "field 'mLlFailTips'", LinearLayout.class);
    target.mTvFailTips = Utils.findRequiredViewAsType(source, R.id.tv_fail_tips, "field 'mTvFailTips'", TextView.class);
    target.mTvPassRate = Utils.findRequiredViewAsType(source, R.id.tv_pass_rate, "field 'mTvPassRate'", TextView.class);
    target.mTvEditResult = Utils.findRequiredViewAsType(source, R.id.tv_edit_result, "field 'mTvEditResult'", TextView.class);
    target.mLlContentPicture = Utils.findRequiredViewAsType(source, R.id.ll_content_picture, "field 'mLlContentPicture'", LinearLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.elv_road_explistview, "field 'mExpandableListView'", PinnedHeaderExpandableListView.class);
    target.mTvEmptyPicture = Utils.findRequiredViewAsType(source, R.id.tv_content_picture_empty, "field 'mTvEmptyPicture'", TextView.class);
    target.mLlContentReport = Utils.findRequiredViewAsType(source, R.id.ll_content_report, "field 'mLlContentReport'", LinearLayout.class);
    target.mLvReport = Utils.findRequiredViewAsType(source, R.id.lv_road_listview, "field 'mLvReport'", ListView.class);
    target.mTvEmptyReport = Utils.findRequiredViewAsType(source, R.id.tv_content_report_empty, "field 'mTvEmptyReport'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // The local view variable is reused for both click targets; each value is also copied into its
    // own field for unbind().
    view = Utils.findRequiredView(source, R.id.cl_income_picture, "method 'onTabPictureClick'");
    viewIncomePicture = view;
    // ButterKnife's debouncing listener ignores a second click that arrives right after the first,
    // so a double tap calls the tab handler once; the clicked view argument is unused.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_income_report, "method 'onTabReportClick'");
    viewIncomeReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CPPoiRoadAuditedPackResultActivity target = this.target;
    // A second unbind() fails loudly instead of silently touching a target that has already been
    // released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFlLeftTitle = null;
    target.mFlRightTitle = null;
    target.mTvTitle = null;
    target.mTvIncome = null;
    target.mTvIncomePictureTitle = null;
    target.mTvIncomePictureContent = null;
    target.mVIncomePictureIndictor = null;
    target.mTvIncomeReportTitle = null;
    target.mTvIncomeReportContent = null;
    target.mVIncomeReportIndictor = null;
    target.mLlFailTips = null;
    target.mTvFailTips = null;
    target.mTvPassRate = null;
    target.mTvEditResult = null;
    target.mLlContentPicture = null;
    target.mExpandableListView = null;
    target.mTvEmptyPicture = null;
    target.mLlContentReport = null;
    target.mLvReport = null;
    target.mTvEmptyReport = null;
    target.mTvInfo = null;

    // Removing the listeners drops the anonymous listener objects, which capture target, so the
    // views no longer point back to the activity.
    viewIncomePicture.setOnClickListener(null);
    viewIncomePicture = null;
    viewIncomeReport.setOnClickListener(null);
    viewIncomeReport = null;
  }
}
