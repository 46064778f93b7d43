/*
 * Gives typed access to the views of the road-condition report screen: buttons, an input field,
 * cancel and back frames, category image views, section layouts, a horizontal picture list and an
 * included preview layout. inflate creates the layout without attaching it, optionally adds it to
 * a parent, and binds the new root. bind resolves all 31 child ids in one labeled block, in an
 * order that differs from the constructor's. It returns a binding only when every view exists.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.HorizontalListView;

/**
 * Every public field is final and declared non-null because bind reaches the constructor only
 * after all 31 lookups succeed; no partially filled instance can exist.
 */
public final class RoadConditionReportBinding implements ViewBinding {
  /**
   * Kept as FrameLayout rather than View so getRoot can return the narrower type; bind relies on
   * this by casting its root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id daiDingLL; several fields here are named differently from their resource
   * ids, so search by the id in bind when tracing a field back to the layout.
   */
  @NonNull
  public final LinearLayout daiDingLayout;

  @NonNull
  public final LinearLayout jinquRoadReportLayout;

  @NonNull
  public final LinearLayout zhangaiRoadReportLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final FrameLayout flBackChoose;

  @NonNull
  public final FrameLayout flBackTakePhoto;

  @NonNull
  public final FrameLayout flCancelChoose;

  @NonNull
  public final FrameLayout flCancelSelectRoad;

  @NonNull
  public final FrameLayout flCancelTakePic;

  /**
   * Taken from the picListView id, which is looked up late in bind even though it is the twelfth
   * constructor argument.
   */
  @NonNull
  public final HorizontalListView picListView;

  @NonNull
  public final ImageView ivChaiQian;

  @NonNull
  public final ImageView ivCheckFail;

  @NonNull
  public final ImageView ivDaiDing;

  @NonNull
  public final ImageView ivFenglu;

  @NonNull
  public final ImageView ivGengduo;

  @NonNull
  public final ImageView ivJinqu;

  @NonNull
  public final ImageView ivShigong;

  @NonNull
  public final ImageView ivZhangaiwu;

  /**
   * Declared as ImageView and filled from the mNoShop id, so that view must be an ImageView in the
   * layout.
   */
  @NonNull
  public final ImageView noShop;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final RelativeLayout rlSelectRoad;

  @NonNull
  public final RelativeLayout rlTakePic;

  /**
   * Holds a nested binding, not a View. It is built from the view under the id priview_layout, so
   * its own children are reached through this object.
   */
  @NonNull
  public final PreviewLayoutBinding preLayoutRoadReport;

  @NonNull
  public final LinearLayout reportEventNoshopLayout;

  @NonNull
  public final TextView roadReportChooseReason;

  @NonNull
  public final LinearLayout roadReportLinearSec;

  @NonNull
  public final TextView tvReasonTakePic;

  /**
   * dividerView and viewMasking are plain Views, so bind checks only that they exist and does no
   * narrower cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View viewMasking;

  /**
   * Parameter order must match the field assignments below. Many neighbouring parameters share a
   * type (five FrameLayouts, nine ImageViews, three RelativeLayouts), so swapping two arguments
   * would still compile but bind each field to the wrong view.
   */
  private RoadConditionReportBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout daiDingLL, @NonNull LinearLayout llJinquRoadReport,
      @NonNull LinearLayout llZhangaiRoadReport, @NonNull Button mBtnNext,
      @NonNull Button mBtnReport, @NonNull EditText mEtOtherReason,
      @NonNull FrameLayout mFlBackChoose, @NonNull FrameLayout mFlBackTakePhoto,
      @NonNull FrameLayout mFlCancelChoose, @NonNull FrameLayout mFlCancelSelectRoad,
      @NonNull FrameLayout mFlCancelTakePic, @NonNull HorizontalListView picListView,
      @NonNull ImageView mIvChaiQian, @NonNull ImageView mIvCheckFail, @NonNull ImageView mIvDaiDing,
      @NonNull ImageView mIvFenglu, @NonNull ImageView mIvGengduo, @NonNull ImageView mIvJinqu,
      @NonNull ImageView mIvShigong, @NonNull ImageView mIvZhangaiwu, @NonNull ImageView mNoShop,
      @NonNull RelativeLayout mRlChoose, @NonNull RelativeLayout mRlSelectRoad,
      @NonNull RelativeLayout mRlTakePic, @NonNull PreviewLayoutBinding priviewLayout,
      @NonNull LinearLayout reportEventNoshopLl, @NonNull TextView roadReportChooseReason,
      @NonNull LinearLayout roadReportLinearSec, @NonNull TextView mTvReasonTakePic,
      @NonNull View viewDivider, @NonNull View mViewMasking) {
    // Each parameter maps one-to-one onto the field in the same position; the only renaming is
    // from the local and id-style names used in bind to the public field names.
    this.rootView = rootView;
    this.daiDingLayout = daiDingLL;
    this.jinquRoadReportLayout = llJinquRoadReport;
    this.zhangaiRoadReportLayout = llZhangaiRoadReport;
    this.btnNext = mBtnNext;
    this.btnReport = mBtnReport;
    this.etOtherReason = mEtOtherReason;
    this.flBackChoose = mFlBackChoose;
    this.flBackTakePhoto = mFlBackTakePhoto;
    this.flCancelChoose = mFlCancelChoose;
    this.flCancelSelectRoad = mFlCancelSelectRoad;
    this.flCancelTakePic = mFlCancelTakePic;
    this.picListView = picListView;
    this.ivChaiQian = mIvChaiQian;
    this.ivCheckFail = mIvCheckFail;
    this.ivDaiDing = mIvDaiDing;
    this.ivFenglu = mIvFenglu;
    this.ivGengduo = mIvGengduo;
    this.ivJinqu = mIvJinqu;
    this.ivShigong = mIvShigong;
    this.ivZhangaiwu = mIvZhangaiwu;
    this.noShop = mNoShop;
    this.rlChoose = mRlChoose;
    this.rlSelectRoad = mRlSelectRoad;
    this.rlTakePic = mRlTakePic;
    this.preLayoutRoadReport = priviewLayout;
    this.reportEventNoshopLayout = reportEventNoshopLl;
    this.roadReportChooseReason = roadReportChooseReason;
    this.roadReportLinearSec = roadReportLinearSec;
    this.tvReasonTakePic = mTvReasonTakePic;
    this.dividerView = viewDivider;
    this.viewMasking = mViewMasking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadConditionReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent is used for layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadConditionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs as a
    // FrameLayout; parent, when given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.road_condition_report, parent, false);
    // Attaching is done separately, after inflation, so the returned root stays the inflated
    // layout. A true flag therefore requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws while the views are already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static RoadConditionReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup sets id first, then searches; keeping that order is what lets the throw below
      // name the right resource.
      id = R.id.daiDingLL;
      LinearLayout daiDingLL = ViewBindings.findChildViewById(rootView, id);
      if (daiDingLL == null) {
        break missingId;
      }

      id = R.id.ll_jinqu_road_report;
      LinearLayout llJinquRoadReport = ViewBindings.findChildViewById(rootView, id);
      if (llJinquRoadReport == null) {
        break missingId;
      }

      id = R.id.ll_zhangai_road_report;
      LinearLayout llZhangaiRoadReport = ViewBindings.findChildViewById(rootView, id);
      if (llZhangaiRoadReport == null) {
        break missingId;
      }

      id = R.id.mBtnNext;
      Button mBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (mBtnNext == null) {
        break missingId;
      }

      id = R.id.mBtnReport;
      Button mBtnReport = ViewBindings.findChildViewById(rootView, id);
      if (mBtnReport == null) {
        break missingId;
      }

      id = R.id.mEtOtherReason;
      // Typed as EditText; findChildViewById casts on assignment, so a view of another class under
      // this id fails here with ClassCastException rather than the missing-view message.
      EditText mEtOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (mEtOtherReason == null) {
        break missingId;
      }

      id = R.id.mFlBackChoose;
      FrameLayout mFlBackChoose = ViewBindings.findChildViewById(rootView, id);
      if (mFlBackChoose == null) {
        break missingId;
      }

      id = R.id.mFlBackTakePhoto;
      FrameLayout mFlBackTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (mFlBackTakePhoto == null) {
        break missingId;
      }

      id = R.id.mFlCancelChoose;
      FrameLayout mFlCancelChoose = ViewBindings.findChildViewById(rootView, id);
      if (mFlCancelChoose == null) {
        break missingId;
      }

      id = R.id.mFlCancelSelectRoad;
      FrameLayout mFlCancelSelectRoad = ViewBindings.findChildViewById(rootView, id);
      if (mFlCancelSelectRoad == null) {
        break missingId;
      }

      id = R.id.mFlCancelTakePic;
      FrameLayout mFlCancelTakePic = ViewBindings.findChildViewById(rootView, id);
      if (mFlCancelTakePic == null) {
        break missingId;
      }

      id = R.id.mIvChaiQian;
      ImageView mIvChaiQian = ViewBindings.findChildViewById(rootView, id);
      if (mIvChaiQian == null) {
        break missingId;
      }

      id = R.id.mIvCheckFail;
      ImageView mIvCheckFail = ViewBindings.findChildViewById(rootView, id);
      if (mIvCheckFail == null) {
        break missingId;
      }

      id = R.id.mIvDaiDing;
      ImageView mIvDaiDing = ViewBindings.findChildViewById(rootView, id);
      if (mIvDaiDing == null) {
        break missingId;
      }

      id = R.id.mIvFenglu;
      ImageView mIvFenglu = ViewBindings.findChildViewById(rootView, id);
      if (mIvFenglu == null) {
        break missingId;
      }

      id = R.id.mIvGengduo;
      ImageView mIvGengduo = ViewBindings.findChildViewById(rootView, id);
      if (mIvGengduo == null) {
        break missingId;
      }

      id = R.id.mIvJinqu;
      ImageView mIvJinqu = ViewBindings.findChildViewById(rootView, id);
      if (mIvJinqu == null) {
        break missingId;
      }

      id = R.id.mIvShigong;
      ImageView mIvShigong = ViewBindings.findChildViewById(rootView, id);
      if (mIvShigong == null) {
        break missingId;
      }

      id = R.id.mIvZhangaiwu;
      ImageView mIvZhangaiwu = ViewBindings.findChildViewById(rootView, id);
      if (mIvZhangaiwu == null) {
        break missingId;
      }

      id = R.id.mNoShop;
      ImageView mNoShop = ViewBindings.findChildViewById(rootView, id);
      if (mNoShop == null) {
        break missingId;
      }

      id = R.id.mRlChoose;
      RelativeLayout mRlChoose = ViewBindings.findChildViewById(rootView, id);
      if (mRlChoose == null) {
        break missingId;
      }

      id = R.id.mRlSelectRoad;
      RelativeLayout mRlSelectRoad = ViewBindings.findChildViewById(rootView, id);
      if (mRlSelectRoad == null) {
        break missingId;
      }

      id = R.id.mRlTakePic;
      RelativeLayout mRlTakePic = ViewBindings.findChildViewById(rootView, id);
      if (mRlTakePic == null) {
        break missingId;
      }

      id = R.id.mTvReasonTakePic;
      TextView mTvReasonTakePic = ViewBindings.findChildViewById(rootView, id);
      if (mTvReasonTakePic == null) {
        break missingId;
      }

      id = R.id.mViewMasking;
      // Looked up as a plain View, so any view class is accepted under mViewMasking.
      View mViewMasking = ViewBindings.findChildViewById(rootView, id);
      if (mViewMasking == null) {
        break missingId;
      }

      id = R.id.picListView;
      HorizontalListView picListView = ViewBindings.findChildViewById(rootView, id);
      if (picListView == null) {
        break missingId;
      }

      id = R.id.priview_layout;
      // The included layout's root is fetched as a plain View first, so it passes the null check
      // regardless of its class, before it is handed to the nested binding.
      View priviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (priviewLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining four lookups, so any exception it raises
      // surfaces ahead of a missing report_event_noshop_ll, road_report_choose_reason,
      // road_report_linear_sec or viewDivider.
      PreviewLayoutBinding binding_priview_layout = PreviewLayoutBinding.bind(priviewLayout);

      id = R.id.report_event_noshop_ll;
      LinearLayout reportEventNoshopLl = ViewBindings.findChildViewById(rootView, id);
      if (reportEventNoshopLl == null) {
        break missingId;
      }

      id = R.id.road_report_choose_reason;
      TextView roadReportChooseReason = ViewBindings.findChildViewById(rootView, id);
      if (roadReportChooseReason == null) {
        break missingId;
      }

      id = R.id.road_report_linear_sec;
      LinearLayout roadReportLinearSec = ViewBindings.findChildViewById(rootView, id);
      if (roadReportLinearSec == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups pass, so a root of another class fails
      // with ClassCastException at this point. Arguments follow the constructor order, not the
      // lookup order above.
      return new RoadConditionReportBinding((FrameLayout) rootView, daiDingLL, llJinquRoadReport,
          llZhangaiRoadReport, mBtnNext, mBtnReport, mEtOtherReason, mFlBackChoose,
          mFlBackTakePhoto, mFlCancelChoose, mFlCancelSelectRoad, mFlCancelTakePic, picListView,
          mIvChaiQian, mIvCheckFail, mIvDaiDing, mIvFenglu, mIvGengduo, mIvJinqu, mIvShigong,
          mIvZhangaiwu, mNoShop, mRlChoose, mRlSelectRoad, mRlTakePic,
          binding_priview_layout, reportEventNoshopLl, roadReportChooseReason,
          roadReportLinearSec, mTvReasonTakePic, viewDivider, mViewMasking);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
