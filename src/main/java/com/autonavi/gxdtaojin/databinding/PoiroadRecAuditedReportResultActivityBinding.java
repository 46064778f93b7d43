/*
 * Binds the views of the poiroad_rec_audited_report_result_activity layout to typed final fields
 * so callers avoid repeated id lookups. Callers either inflate the layout through one of the
 * inflate methods, which hand the new root to bind, or call bind directly on a view tree they
 * already hold. bind resolves each required id under the root in a fixed order and builds the
 * object only when every lookup succeeds. The first id that is absent stops the lookups and raises
 * an exception naming it. Once built, the instance only hands out these references and keeps no
 * other state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;

public final class PoiroadRecAuditedReportResultActivityBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout. bind passes this same object here and as
   * clRoot, so both fields point to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final PinnedHeaderExpandableListView elvRoadExplistviewReport;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final LinearLayout titleMidTextLayout;

  @NonNull
  public final FrameLayout titleRightLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final View vLine;

  /**
   * Stores the references as given without checking them. Only bind guarantees that none is null,
   * so code that calls this constructor directly must keep that rule itself.
   */
  public PoiroadRecAuditedReportResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView dividerLine,
      @NonNull PinnedHeaderExpandableListView elvRoadExplistviewReport,
      @NonNull LinearLayout llMoney, @NonNull RelativeLayout rlMoney,
      @NonNull FrameLayout titleLayout, @NonNull ImageView titleLeftButton,
      @NonNull FrameLayout titleLeftFrame, @NonNull TextView titleMidLayoutText,
      @NonNull LinearLayout titleMidTextLayout, @NonNull FrameLayout titleRightLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvMoney, @NonNull TextView tvRule,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.dividerLine = dividerLine;
    this.elvRoadExplistviewReport = elvRoadExplistviewReport;
    this.llMoney = llMoney;
    this.rlMoney = rlMoney;
    this.titleLayout = titleLayout;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.titleRightLayout = titleRightLayout;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvRule = tvRule;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and its layout_ attributes have no
   * parent to resolve against. The caller must add it to a window or parent itself.
   */
  @NonNull
  public static PoiroadRecAuditedReportResultActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecAuditedReportResultActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true. Here parent
    // only supplies layout parameters, and the explicit addView below does the attaching. This
    // keeps the return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.poiroad_rec_audited_report_result_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecAuditedReportResultActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The layout root is itself the clRoot view, so it is cast rather than looked up. A root
      // that is not a ConstraintLayout fails here with ClassCastException before any id is
      // checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in this order and the first null ends the block. If both tv_money and tv_rule
      // are absent, the message names only tv_money.
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.elv_road_explistview_report;
      PinnedHeaderExpandableListView elvRoadExplistviewReport = ViewBindings.findChildViewById(rootView, id);
      if (elvRoadExplistviewReport == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.rl_money;
      RelativeLayout rlMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlMoney == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_frame;
      FrameLayout titleLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftFrame == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.title_mid_text_layout;
      LinearLayout titleMidTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleMidTextLayout == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      FrameLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new PoiroadRecAuditedReportResultActivityBinding((ConstraintLayout) rootView, clRoot,
          dividerLine, elvRoadExplistviewReport, llMoney, rlMoney, titleLayout, titleLeftButton,
          titleLeftFrame, titleMidLayoutText, titleMidTextLayout, titleRightLayout, tvDesc, tvMoney,
          tvRule, vLine);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // full name such as package:id/v_line, giving a message like "Missing required view with ID:
    // package:id/v_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
