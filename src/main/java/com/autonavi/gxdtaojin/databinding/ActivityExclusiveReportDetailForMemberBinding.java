/*
 * Binds the activity_exclusive_report_detail_for_member layout: a ConstraintLayout root holding a
 * toolbar, a titles LinearLayout and seven TextViews. inflate hands the new tree to bind. bind
 * resolves nine ids in order and builds the binding only after all of them are present. An absent
 * id stops the search and is thrown by name.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityExclusiveReportDetailForMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityTextView;

  /**
   * These ids are the same constants the report binding reads as TitleItemView, but here bind
   * requires each view under them to be a TextView.
   */
  @NonNull
  public final TextView finishRate;

  @NonNull
  public final TextView quality;

  @NonNull
  public final TextView qualityRank;

  @NonNull
  public final TextView taskCnt;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final LinearLayout titles;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView yesterdayQualify;

  /**
   * Stores the references without checks; callers other than bind must pass non-null views
   * themselves.
   */
  public ActivityExclusiveReportDetailForMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityTextView, @NonNull TextView finishRate, @NonNull TextView quality,
      @NonNull TextView qualityRank, @NonNull TextView taskCnt, @NonNull TextView teamName,
      @NonNull LinearLayout titles, @NonNull Toolbar toolBar,
      @NonNull TextView yesterdayQualify) {
    this.rootView = rootView;
    this.cityTextView = cityTextView;
    this.finishRate = finishRate;
    this.quality = quality;
    this.qualityRank = qualityRank;
    this.taskCnt = taskCnt;
    this.teamName = teamName;
    this.titles = titles;
    this.toolBar = toolBar;
    this.yesterdayQualify = yesterdayQualify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is unattached and its layout_ attributes have no parent
   * to produce params from.
   */
  @NonNull
  public static ActivityExclusiveReportDetailForMemberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveReportDetailForMemberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the single addView below attaches the
    // root to a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_exclusive_report_detail_for_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveReportDetailForMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming it. For example, if teamName is absent, the
    // block exits at the sixth check, and titles, toolBar and yesterdayQualify are never searched.
    missingId: {
      id = R.id.cityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.finishRate;
      TextView finishRate = ViewBindings.findChildViewById(rootView, id);
      if (finishRate == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.qualityRank;
      TextView qualityRank = ViewBindings.findChildViewById(rootView, id);
      if (qualityRank == null) {
        break missingId;
      }

      id = R.id.taskCnt;
      TextView taskCnt = ViewBindings.findChildViewById(rootView, id);
      if (taskCnt == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.yesterdayQualify;
      TextView yesterdayQualify = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayQualify == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityExclusiveReportDetailForMemberBinding((ConstraintLayout) rootView,
          cityTextView, finishRate, quality, qualityRank, taskCnt, teamName, titles, toolBar,
          yesterdayQualify);
    }
    // Turns the failing numeric id into its resource name, so the thrown message identifies the
    // absent view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
