/*
 * Binds the activity_exclusive_report layout to fields that mix platform widgets with the app's
 * own TitleItemView, TableTitleCell, ScrollView and GGCRecyclerView classes. inflate creates the
 * tree from the layout and passes its root to bind. bind looks up twelve ids one at a time, stops
 * at the first one not found and reports it by name through a NullPointerException. Only when
 * every lookup succeeds does bind cast the root to ConstraintLayout and call the constructor, and
 * the final fields are never reassigned after that.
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
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.TitleItemView;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view.ScrollView;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view.TableTitleCell;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

public final class ActivityExclusiveReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityTextView;

  /**
   * finishRate, quality, rank, taskCount and yesterdayQualify all have the type TitleItemView and
   * differ only in the id each was looked up with in bind.
   */
  @NonNull
  public final TitleItemView finishRate;

  @NonNull
  public final TableTitleCell members;

  @NonNull
  public final TitleItemView quality;

  @NonNull
  public final TitleItemView rank;

  @NonNull
  public final GGCRecyclerView recyclerView;

  /**
   * The type is the ScrollView class imported from the app's captain view package, not
   * android.widget.ScrollView, so only that class's members are reachable through this field.
   */
  @NonNull
  public final ScrollView tableTitleScrollView;

  @NonNull
  public final TitleItemView taskCount;

  @NonNull
  public final TextView taskTypeTextView;

  @NonNull
  public final LinearLayout titles;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TitleItemView yesterdayQualify;

  /**
   * Assigns the arguments unchecked; only bind verifies that each view was found first.
   */
  public ActivityExclusiveReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityTextView, @NonNull TitleItemView finishRate,
      @NonNull TableTitleCell members, @NonNull TitleItemView quality, @NonNull TitleItemView rank,
      @NonNull GGCRecyclerView recyclerView, @NonNull ScrollView tableTitleScrollView,
      @NonNull TitleItemView taskCount, @NonNull TextView taskTypeTextView,
      @NonNull LinearLayout titles, @NonNull Toolbar toolBar,
      @NonNull TitleItemView yesterdayQualify) {
    this.rootView = rootView;
    this.cityTextView = cityTextView;
    this.finishRate = finishRate;
    this.members = members;
    this.quality = quality;
    this.rank = rank;
    this.recyclerView = recyclerView;
    this.tableTitleScrollView = tableTitleScrollView;
    this.taskCount = taskCount;
    this.taskTypeTextView = taskTypeTextView;
    this.titles = titles;
    this.toolBar = toolBar;
    this.yesterdayQualify = yesterdayQualify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView below attaches it once, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exclusive_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding all twelve ids, each bound to a view of the
   * class its local variable declares.
   */
  @NonNull
  public static ActivityExclusiveReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id constants are shared across layouts. R.id.finishRate, quality and yesterdayQualify
      // are also read by the member detail binding, where they are TextViews, so the expected
      // class comes from this layout and not from the id.
      id = R.id.cityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.finishRate;
      // Assigning to TitleItemView checks the found view's class, so a plain TextView under
      // finishRate in this layout would throw ClassCastException instead of breaking out.
      TitleItemView finishRate = ViewBindings.findChildViewById(rootView, id);
      if (finishRate == null) {
        break missingId;
      }

      id = R.id.members;
      TableTitleCell members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.quality;
      TitleItemView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.rank;
      TitleItemView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GGCRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tableTitleScrollView;
      ScrollView tableTitleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tableTitleScrollView == null) {
        break missingId;
      }

      id = R.id.taskCount;
      TitleItemView taskCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCount == null) {
        break missingId;
      }

      id = R.id.taskTypeTextView;
      TextView taskTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeTextView == null) {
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
      TitleItemView yesterdayQualify = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayQualify == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the cast still throws if the
      // layout's root is not a ConstraintLayout.
      return new ActivityExclusiveReportBinding((ConstraintLayout) rootView, cityTextView,
          finishRate, members, quality, rank, recyclerView, tableTitleScrollView, taskCount,
          taskTypeTextView, titles, toolBar, yesterdayQualify);
    }
    // id still holds the lookup that broke out; for example, if members is absent, the message
    // names id/members, and rank and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
