/*
 * Binds the views of the poiroad_rec_audited_pack_result_activity layout: inflate creates the view
 * tree, then bind looks up thirty-two required descendants by id, one after another, and stores
 * them with the root in final fields of one holder. The root fills two fields, rootView and
 * clRoot, because a child search cannot return the root itself. Lookups stop at the first id not
 * present, and its resource name goes into a NullPointerException, so callers get either a
 * complete binding or none.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.expandablelistview.PinnedHeaderExpandableListView;

public final class PoiroadRecAuditedPackResultActivityBinding implements ViewBinding {
  /**
   * The inflated or supplied root; getRoot returns it, and clRoot refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIncomePicture;

  @NonNull
  public final ConstraintLayout clIncomeReport;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView dividerLine;

  /**
   * Typed as the project's own list class; bind's lookup casts the found view to this type, so a
   * layout with another class under elv_road_explistview fails with ClassCastException.
   */
  @NonNull
  public final PinnedHeaderExpandableListView elvRoadExplistview;

  @NonNull
  public final LinearLayout llContentPicture;

  @NonNull
  public final LinearLayout llContentReport;

  @NonNull
  public final LinearLayout llFailTips;

  @NonNull
  public final ConstraintLayout llIncome;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final ListView lvRoadListview;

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
  public final TextView tvContentPictureEmpty;

  @NonNull
  public final TextView tvContentReportEmpty;

  @NonNull
  public final TextView tvEditResult;

  @NonNull
  public final TextView tvFailTips;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomePictureContent;

  @NonNull
  public final TextView tvIncomePictureTitle;

  @NonNull
  public final TextView tvIncomeReportContent;

  @NonNull
  public final TextView tvIncomeReportTitle;

  @NonNull
  public final TextView tvIncomeTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPassRate;

  /**
   * Plain View fields accept any view class under their ids, so the lookups for these four only
   * check presence.
   */
  @NonNull
  public final View vIncomePictureIndictor;

  @NonNull
  public final View vIncomeReportIndictor;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineIcome;

  /**
   * Parameters follow the field order and bind passes them in the same order; many share a type,
   * so a swapped pair compiles and silently binds the wrong views.
   */
  public PoiroadRecAuditedPackResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIncomePicture, @NonNull ConstraintLayout clIncomeReport,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView dividerLine,
      @NonNull PinnedHeaderExpandableListView elvRoadExplistview,
      @NonNull LinearLayout llContentPicture, @NonNull LinearLayout llContentReport,
      @NonNull LinearLayout llFailTips, @NonNull ConstraintLayout llIncome,
      @NonNull LinearLayout llTab, @NonNull ListView lvRoadListview,
      @NonNull FrameLayout titleLayout, @NonNull ImageView titleLeftButton,
      @NonNull FrameLayout titleLeftFrame, @NonNull TextView titleMidLayoutText,
      @NonNull LinearLayout titleMidTextLayout, @NonNull FrameLayout titleRightLayout,
      @NonNull TextView tvContentPictureEmpty, @NonNull TextView tvContentReportEmpty,
      @NonNull TextView tvEditResult, @NonNull TextView tvFailTips, @NonNull TextView tvIncome,
      @NonNull TextView tvIncomePictureContent, @NonNull TextView tvIncomePictureTitle,
      @NonNull TextView tvIncomeReportContent, @NonNull TextView tvIncomeReportTitle,
      @NonNull TextView tvIncomeTitle, @NonNull TextView tvInfo, @NonNull TextView tvPassRate,
      @NonNull View vIncomePictureIndictor, @NonNull View vIncomeReportIndictor, @NonNull View vLine,
      @NonNull View vLineIcome) {
    // Only stores references; nothing here checks for null, so callers other than bind must pass
    // real views.
    this.rootView = rootView;
    this.clIncomePicture = clIncomePicture;
    this.clIncomeReport = clIncomeReport;
    this.clRoot = clRoot;
    this.dividerLine = dividerLine;
    this.elvRoadExplistview = elvRoadExplistview;
    this.llContentPicture = llContentPicture;
    this.llContentReport = llContentReport;
    this.llFailTips = llFailTips;
    this.llIncome = llIncome;
    this.llTab = llTab;
    this.lvRoadListview = lvRoadListview;
    this.titleLayout = titleLayout;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.titleRightLayout = titleRightLayout;
    this.tvContentPictureEmpty = tvContentPictureEmpty;
    this.tvContentReportEmpty = tvContentReportEmpty;
    this.tvEditResult = tvEditResult;
    this.tvFailTips = tvFailTips;
    this.tvIncome = tvIncome;
    this.tvIncomePictureContent = tvIncomePictureContent;
    this.tvIncomePictureTitle = tvIncomePictureTitle;
    this.tvIncomeReportContent = tvIncomeReportContent;
    this.tvIncomeReportTitle = tvIncomeReportTitle;
    this.tvIncomeTitle = tvIncomeTitle;
    this.tvInfo = tvInfo;
    this.tvPassRate = tvPassRate;
    this.vIncomePictureIndictor = vIncomePictureIndictor;
    this.vIncomeReportIndictor = vIncomeReportIndictor;
    this.vLine = vLine;
    this.vLineIcome = vLineIcome;
  }

  /**
   * Returns the same object as clRoot, narrowed to ConstraintLayout through a covariant override
   * of the interface's getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static PoiroadRecAuditedPackResultActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecAuditedPackResultActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; the parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.poiroad_rec_audited_pack_result_activity, parent, false);
    // Attached only after inflation; with attachToParent true a null parent throws here before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks one of the ids.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere; it must be a ConstraintLayout root that contains every
   * id below as a descendant.
   */
  @NonNull
  public static PoiroadRecAuditedPackResultActivityBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path after it can read which lookup failed.
    int id;
    missingId: {
      // Each step first writes id, then searches; the order of these steps is the order in which a
      // missing view is reported.
      id = R.id.cl_income_picture;
      ConstraintLayout clIncomePicture = ViewBindings.findChildViewById(rootView, id);
      if (clIncomePicture == null) {
        break missingId;
      }

      id = R.id.cl_income_report;
      ConstraintLayout clIncomeReport = ViewBindings.findChildViewById(rootView, id);
      if (clIncomeReport == null) {
        break missingId;
      }

      // The root is taken directly because a child search never matches the root itself; this cast
      // throws ClassCastException before any later lookup if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.elv_road_explistview;
      // The generic lookup result is cast to the declared type at assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-id path.
      PinnedHeaderExpandableListView elvRoadExplistview = ViewBindings.findChildViewById(rootView, id);
      if (elvRoadExplistview == null) {
        break missingId;
      }

      id = R.id.ll_content_picture;
      LinearLayout llContentPicture = ViewBindings.findChildViewById(rootView, id);
      if (llContentPicture == null) {
        break missingId;
      }

      id = R.id.ll_content_report;
      LinearLayout llContentReport = ViewBindings.findChildViewById(rootView, id);
      if (llContentReport == null) {
        break missingId;
      }

      id = R.id.ll_fail_tips;
      LinearLayout llFailTips = ViewBindings.findChildViewById(rootView, id);
      if (llFailTips == null) {
        break missingId;
      }

      // If two descendants share an id, the search returns the first one found in child order, and
      // only that one is bound.
      id = R.id.ll_income;
      ConstraintLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.lv_road_listview;
      ListView lvRoadListview = ViewBindings.findChildViewById(rootView, id);
      if (lvRoadListview == null) {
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

      id = R.id.tv_content_picture_empty;
      TextView tvContentPictureEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPictureEmpty == null) {
        break missingId;
      }

      id = R.id.tv_content_report_empty;
      TextView tvContentReportEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReportEmpty == null) {
        break missingId;
      }

      id = R.id.tv_edit_result;
      TextView tvEditResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEditResult == null) {
        break missingId;
      }

      id = R.id.tv_fail_tips;
      TextView tvFailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTips == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_income_picture_content;
      TextView tvIncomePictureContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomePictureContent == null) {
        break missingId;
      }

      id = R.id.tv_income_picture_title;
      TextView tvIncomePictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomePictureTitle == null) {
        break missingId;
      }

      id = R.id.tv_income_report_content;
      TextView tvIncomeReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeReportContent == null) {
        break missingId;
      }

      id = R.id.tv_income_report_title;
      TextView tvIncomeReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_income_title;
      TextView tvIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_pass_rate;
      TextView tvPassRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPassRate == null) {
        break missingId;
      }

      // Found views of any class pass here, since the target type is plain View.
      id = R.id.v_income_picture_indictor;
      View vIncomePictureIndictor = ViewBindings.findChildViewById(rootView, id);
      if (vIncomePictureIndictor == null) {
        break missingId;
      }

      id = R.id.v_income_report_indictor;
      View vIncomeReportIndictor = ViewBindings.findChildViewById(rootView, id);
      if (vIncomeReportIndictor == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Last required view; if only v_line_icome were absent, id would hold R.id.v_line_icome and
      // the message would end with that resource name.
      id = R.id.v_line_icome;
      View vLineIcome = ViewBindings.findChildViewById(rootView, id);
      if (vLineIcome == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed; rootView and clRoot receive the same
      // root object.
      return new PoiroadRecAuditedPackResultActivityBinding((ConstraintLayout) rootView,
          clIncomePicture, clIncomeReport, clRoot, dividerLine, elvRoadExplistview,
          llContentPicture, llContentReport, llFailTips, llIncome, llTab, lvRoadListview,
          titleLayout, titleLeftButton, titleLeftFrame, titleMidLayoutText, titleMidTextLayout,
          titleRightLayout, tvContentPictureEmpty, tvContentReportEmpty, tvEditResult, tvFailTips,
          tvIncome, tvIncomePictureContent, tvIncomePictureTitle, tvIncomeReportContent,
          tvIncomeReportTitle, tvIncomeTitle, tvInfo, tvPassRate, vIncomePictureIndictor,
          vIncomeReportIndictor, vLine, vLineIcome);
    }
    // getResourceName returns the package, type and entry for the id in the form
    // package:type/entry, so the message points to the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so catch sites must
    // expect that type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
