/*
 * Binds the seven child views of the report-detail overview layout to typed final fields, so
 * callers can use them without doing their own lookups. Unlike the other bindings below, its root
 * is the parent the layout was inflated into. inflate adds the layout's views directly to that
 * parent and then passes the parent to bind. bind looks up each id inside the root in a fixed
 * order, then either builds the binding or throws, naming the first id that was absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.TitleItemView;

public final class ActivityExclusiveReportDetailIncludeOverviewBinding implements ViewBinding {
  /**
   * Holds the group given to inflate, or whatever view was given to bind, so getRoot returns a
   * view the caller already owns rather than one made from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TitleItemView memberAllRank;

  @NonNull
  public final TitleItemView memberTeamRank;

  @NonNull
  public final TitleItemView memberTotalQuality;

  @NonNull
  public final TitleItemView memberTotalTaskCnt;

  @NonNull
  public final TitleItemView memberYesterdayQuality;

  @NonNull
  public final TitleItemView memberYesterdayTaskCnt;

  public ActivityExclusiveReportDetailIncludeOverviewBinding(@NonNull View rootView,
      @NonNull Space leftSpace, @NonNull TitleItemView memberAllRank,
      @NonNull TitleItemView memberTeamRank, @NonNull TitleItemView memberTotalQuality,
      @NonNull TitleItemView memberTotalTaskCnt, @NonNull TitleItemView memberYesterdayQuality,
      @NonNull TitleItemView memberYesterdayTaskCnt) {
    this.rootView = rootView;
    this.leftSpace = leftSpace;
    this.memberAllRank = memberAllRank;
    this.memberTeamRank = memberTeamRank;
    this.memberTotalQuality = memberTotalQuality;
    this.memberTotalTaskCnt = memberTotalTaskCnt;
    this.memberYesterdayQuality = memberYesterdayQuality;
    this.memberYesterdayTaskCnt = memberYesterdayTaskCnt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveReportDetailIncludeOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent itself becomes the binding's root, so a null parent leaves nothing to bind. It is
    // rejected here with the message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, which is
    // why bind can find the children by searching the parent.
    inflater.inflate(R.layout.activity_exclusive_report_detail_include_overview, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityExclusiveReportDetailIncludeOverviewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id whose view was missing.
    int id;
    // Labeled block used as an early exit: each break skips the return and lands on the error
    // code, so the constructor runs only when all seven lookups succeed.
    missingId: {
      id = R.id.leftSpace;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.memberAllRank;
      TitleItemView memberAllRank = ViewBindings.findChildViewById(rootView, id);
      if (memberAllRank == null) {
        break missingId;
      }

      id = R.id.memberTeamRank;
      TitleItemView memberTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (memberTeamRank == null) {
        break missingId;
      }

      id = R.id.memberTotalQuality;
      TitleItemView memberTotalQuality = ViewBindings.findChildViewById(rootView, id);
      if (memberTotalQuality == null) {
        break missingId;
      }

      id = R.id.memberTotalTaskCnt;
      TitleItemView memberTotalTaskCnt = ViewBindings.findChildViewById(rootView, id);
      if (memberTotalTaskCnt == null) {
        break missingId;
      }

      id = R.id.memberYesterdayQuality;
      TitleItemView memberYesterdayQuality = ViewBindings.findChildViewById(rootView, id);
      if (memberYesterdayQuality == null) {
        break missingId;
      }

      id = R.id.memberYesterdayTaskCnt;
      TitleItemView memberYesterdayTaskCnt = ViewBindings.findChildViewById(rootView, id);
      if (memberYesterdayTaskCnt == null) {
        break missingId;
      }

      return new ActivityExclusiveReportDetailIncludeOverviewBinding(rootView, leftSpace,
          memberAllRank, memberTeamRank, memberTotalQuality, memberTotalTaskCnt,
          memberYesterdayQuality, memberYesterdayTaskCnt);
    }
    // Turns the numeric id into its resource name, so the message says which view is absent
    // instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
