/*
 * Binds the road_report layout to an object holding typed references to twenty of its child views
 * and a nested PreviewLayoutBinding, so callers reach each view through a final field instead of
 * repeated lookups. Both inflate overloads build the tree from R.layout.road_report and hand its
 * root to bind. bind resolves every ID once, in a fixed order, and calls the constructor only when
 * all of them were found. The first missing ID ends binding with a NullPointerException that names
 * that resource, so a partly filled binding is never returned.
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

public final class RoadReportBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind casts the view it receives to RelativeLayout, so the
   * layout's root must be one or the cast fails after all lookups succeed.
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
   * A nested binding for the included preview subtree rather than a raw view; that subtree's
   * children are reached through this object's own fields.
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
   * Only stores the references it is given, with no lookups or null checks; bind is the path that
   * verifies each reference before calling this.
   */
  public RoadReportBinding(@NonNull RelativeLayout rootView, @NonNull Button mBtnNext,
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
   * Satisfies ViewBinding by returning the root held since construction, which is the view callers
   * add to a parent or set as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child by its R.id value and stops at the first one absent. Example: if
   * mEtOtherReason were missing, the first two lookups succeed, id is left at R.id.mEtOtherReason,
   * the break skips the constructor, and the thrown message names that ID.
   */
  @NonNull
  public static RoadReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // came back null.
    int id;
    // Every failed check breaks out of this block; control can leave it normally only through the
    // return at its end.
    missingId: {
      id = R.id.mBtnNext;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // carries the ID, which each check below relies on.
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

      // The included layout is first found as a plain View and null-checked like the others, and
      // only then wrapped in its own binding.
      id = R.id.priview_layout;
      View priview_layout = ViewBindings.findChildViewById(rootView, id);
      if (priview_layout == null) {
        break missingId;
      }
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

      // Reached only after all twenty-one lookups returned views.
      return new RoadReportBinding((RelativeLayout) rootView, mBtnNext, mBtnReport, mEtOtherReason,
          mFlBackChoose, mFlBackTakePhoto, mFlCancelChoose, mFlCancelSelectRoad, mFlCancelTakePic,
          mRlChoose, mRlSelectRoad, mRlTakePic, mTvReasonTakePic, mViewMasking, picListView,
          priviewLayout, roadReportChooseReason, roadReportReasonList, viewDivider,
          warningTextInChoose, warningTextInSelectRoad, warningTextInTakePic);
    }
    // Converts the numeric ID left by the failed lookup into its package:type/entry resource name
    // so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Has no parent, so the root's layout_ attributes are not resolved against a container and the
   * result stays detached.
   */
  @NonNull
  public static RoadReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null; a parent given with false still lets the inflater build layout params for the
   * root.
   */
  @NonNull
  public static RoadReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs for its cast and lookups.
    View root = inflater.inflate(R.layout.road_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
