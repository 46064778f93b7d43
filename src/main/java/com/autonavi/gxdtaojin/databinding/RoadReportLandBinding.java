/*
 * Binds the road_report_land layout to typed references with the same names, types and lookup
 * order as the road_report binding: twenty child views plus a nested PreviewLayoutBinding under a
 * RelativeLayout root. The inflate overloads build the tree from R.layout.road_report_land and
 * pass its root to bind. bind resolves each ID once and constructs the object only when all are
 * found. The first absent ID ends binding with a NullPointerException naming that resource, so
 * callers never see a binding with a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.HorizontalListView;

public final class RoadReportLandBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind's cast requires this layout's top element to be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button mBtnNext;

  @NonNull
  public final Button mBtnReport;

  @NonNull
  public final EditText mEtOtherReason;

  @NonNull
  public final FrameLayout mFlBackChoose;

  @NonNull
  public final FrameLayout mFlBackTakePhoto;

  @NonNull
  public final FrameLayout mFlCancelChoose;

  @NonNull
  public final FrameLayout mFlCancelSelectRoad;

  @NonNull
  public final FrameLayout mFlCancelTakePic;

  @NonNull
  public final RelativeLayout mRlChoose;

  @NonNull
  public final RelativeLayout mRlSelectRoad;

  @NonNull
  public final RelativeLayout mRlTakePic;

  @NonNull
  public final TextView mTvReasonTakePic;

  @NonNull
  public final View mViewMasking;

  @NonNull
  public final HorizontalListView picListView;

  /**
   * Holds the included preview subtree as its own binding, whose fields give access to that
   * subtree's children.
   */
  @NonNull
  public final PreviewLayoutBinding priviewLayout;

  @NonNull
  public final TextView roadReportChooseReason;

  @NonNull
  public final RecyclerView roadReportReasonList;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView warningTextInChoose;

  @NonNull
  public final TextView warningTextInSelectRoad;

  @NonNull
  public final TextView warningTextInTakePic;

  /**
   * Assigns the references as given without checking them; bind performs the null checks before
   * reaching this.
   */
  public RoadReportLandBinding(@NonNull RelativeLayout rootView, @NonNull Button mBtnNext,
      @NonNull Button mBtnReport, @NonNull EditText mEtOtherReason,
      @NonNull FrameLayout mFlBackChoose, @NonNull FrameLayout mFlBackTakePhoto,
      @NonNull FrameLayout mFlCancelChoose, @NonNull FrameLayout mFlCancelSelectRoad,
      @NonNull FrameLayout mFlCancelTakePic, @NonNull RelativeLayout mRlChoose,
      @NonNull RelativeLayout mRlSelectRoad, @NonNull RelativeLayout mRlTakePic,
      @NonNull TextView mTvReasonTakePic, @NonNull View mViewMasking,
      @NonNull HorizontalListView picListView, @NonNull PreviewLayoutBinding priviewLayout,
      @NonNull TextView roadReportChooseReason, @NonNull RecyclerView roadReportReasonList,
      @NonNull View viewDivider, @NonNull TextView warningTextInChoose,
      @NonNull TextView warningTextInSelectRoad, @NonNull TextView warningTextInTakePic) {
    this.rootView = rootView;
    this.mBtnNext = mBtnNext;
    this.mBtnReport = mBtnReport;
    this.mEtOtherReason = mEtOtherReason;
    this.mFlBackChoose = mFlBackChoose;
    this.mFlBackTakePhoto = mFlBackTakePhoto;
    this.mFlCancelChoose = mFlCancelChoose;
    this.mFlCancelSelectRoad = mFlCancelSelectRoad;
    this.mFlCancelTakePic = mFlCancelTakePic;
    this.mRlChoose = mRlChoose;
    this.mRlSelectRoad = mRlSelectRoad;
    this.mRlTakePic = mRlTakePic;
    this.mTvReasonTakePic = mTvReasonTakePic;
    this.mViewMasking = mViewMasking;
    this.picListView = picListView;
    this.priviewLayout = priviewLayout;
    this.roadReportChooseReason = roadReportChooseReason;
    this.roadReportReasonList = roadReportReasonList;
    this.viewDivider = viewDivider;
    this.warningTextInChoose = warningTextInChoose;
    this.warningTextInSelectRoad = warningTextInSelectRoad;
    this.warningTextInTakePic = warningTextInTakePic;
  }

  /**
   * Implements ViewBinding by handing back the root stored at construction, the view to place in a
   * parent or set as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Searches rootView's descendants for each required ID in a fixed sequence and aborts on the
   * first null. Example: if road_report_reason_list were absent, the fifteen lookups before it
   * succeed, id holds R.id.road_report_reason_list, and the exception names that ID.
   */
  @NonNull
  public static RoadReportLandBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still identifies the lookup that
    // failed.
    int id;
    // A failed check jumps past the block's end; finishing the block without a break is impossible
    // because it ends in a return.
    missingId: {
      id = R.id.mBtnNext;
      // findChildViewById yields null instead of throwing when the ID is not found under rootView,
      // which each null check depends on.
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
      View mViewMasking = ViewBindings.findChildViewById(rootView, id);
      if (mViewMasking == null) {
        break missingId;
      }

      id = R.id.picListView;
      HorizontalListView picListView = ViewBindings.findChildViewById(rootView, id);
      if (picListView == null) {
        break missingId;
      }

      // The include is located as a plain View and null-checked first, so a missing include is
      // reported by its ID like any other view.
      id = R.id.priview_layout;
      View priview_layout = ViewBindings.findChildViewById(rootView, id);
      if (priview_layout == null) {
        break missingId;
      }
      // Wraps the included subtree so its children are bound by PreviewLayoutBinding rather than
      // looked up here.
      PreviewLayoutBinding priviewLayout = PreviewLayoutBinding.bind(priview_layout);

      id = R.id.road_report_choose_reason;
      TextView roadReportChooseReason = ViewBindings.findChildViewById(rootView, id);
      if (roadReportChooseReason == null) {
        break missingId;
      }

      id = R.id.road_report_reason_list;
      RecyclerView roadReportReasonList = ViewBindings.findChildViewById(rootView, id);
      if (roadReportReasonList == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.warning_text_in_choose;
      TextView warningTextInChoose = ViewBindings.findChildViewById(rootView, id);
      if (warningTextInChoose == null) {
        break missingId;
      }

      id = R.id.warning_text_in_select_road;
      TextView warningTextInSelectRoad = ViewBindings.findChildViewById(rootView, id);
      if (warningTextInSelectRoad == null) {
        break missingId;
      }

      id = R.id.warning_text_in_take_pic;
      TextView warningTextInTakePic = ViewBindings.findChildViewById(rootView, id);
      if (warningTextInTakePic == null) {
        break missingId;
      }

      // Executed only when every one of the twenty-one lookups found its view.
      return new RoadReportLandBinding((RelativeLayout) rootView, mBtnNext, mBtnReport,
          mEtOtherReason, mFlBackChoose, mFlBackTakePhoto, mFlCancelChoose, mFlCancelSelectRoad,
          mFlCancelTakePic, mRlChoose, mRlSelectRoad, mRlTakePic, mTvReasonTakePic, mViewMasking,
          picListView, priviewLayout, roadReportChooseReason, roadReportReasonList, viewDivider,
          warningTextInChoose, warningTextInSelectRoad, warningTextInTakePic);
    }
    // Maps the ID left by the failed lookup to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static RoadReportLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true, so parent must be non-null in that
   * case; a parent with false still guides the root's layout params.
   */
  @NonNull
  public static RoadReportLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.road_report_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
