/*
 * Wraps the layout_custom_bottom_sheet layout, a ConstraintLayout root with eighteen required
 * children: five LinearLayouts, four ImageViews, six TextViews, a RecyclerView and two plain
 * Views. inflate builds the view tree and passes it to bind, which looks up the eighteen ids in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. Only when all are present does it call the constructor, which stores each reference
 * once in a final field. getRoot returns the same ConstraintLayout that bind cast.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutCustomBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView ivCategoryArrow;

  @NonNull
  public final ImageView ivNearbyArrow;

  @NonNull
  public final ImageView ivSortArrow;

  @NonNull
  public final ImageView ivTagArrow;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llNearby;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llTagFilter;

  /**
   * Declared as plain View, so the layout may use any view class for overlay_view; callers get
   * only View methods without casting.
   */
  @NonNull
  public final View overlayView;

  /**
   * This binding only holds the reference; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView taskTitle;

  /**
   * Also a plain View, checked for presence only, like overlayView.
   */
  @NonNull
  public final View topHeaderView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEmptyTaskTips;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTagFilter;

  /**
   * Nineteen parameters in the same order bind passes them; since many share a type, swapping two
   * of the same type would compile and bind the wrong view to a field.
   */
  public LayoutCustomBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterLayout, @NonNull ImageView ivCategoryArrow,
      @NonNull ImageView ivNearbyArrow, @NonNull ImageView ivSortArrow,
      @NonNull ImageView ivTagArrow, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llNearby, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llTagFilter, @NonNull View overlayView, @NonNull RecyclerView rvTasks,
      @NonNull TextView taskTitle, @NonNull View topHeaderView, @NonNull TextView tvCategory,
      @NonNull TextView tvEmptyTaskTips, @NonNull TextView tvNearby, @NonNull TextView tvSort,
      @NonNull TextView tvTagFilter) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.ivCategoryArrow = ivCategoryArrow;
    this.ivNearbyArrow = ivNearbyArrow;
    this.ivSortArrow = ivSortArrow;
    this.ivTagArrow = ivTagArrow;
    this.llCategory = llCategory;
    this.llNearby = llNearby;
    this.llSort = llSort;
    this.llTagFilter = llTagFilter;
    this.overlayView = overlayView;
    this.rvTasks = rvTasks;
    this.taskTitle = taskTitle;
    this.topHeaderView = topHeaderView;
    this.tvCategory = tvCategory;
    this.tvEmptyTaskTips = tvEmptyTaskTips;
    this.tvNearby = tvNearby;
    this.tvSort = tvSort;
    this.tvTagFilter = tvTagFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout root, which bind casts,
    // rather than the parent; any attaching happens on the next line.
    View root = inflater.inflate(R.layout.layout_custom_bottom_sheet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; for example, if tv_sort and rv_tasks are both missing,
      // rv_tasks is reported because it is the eleventh check and tv_sort the seventeenth.
      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.iv_category_arrow;
      ImageView ivCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryArrow == null) {
        break missingId;
      }

      id = R.id.iv_nearby_arrow;
      ImageView ivNearbyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNearbyArrow == null) {
        break missingId;
      }

      id = R.id.iv_sort_arrow;
      ImageView ivSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSortArrow == null) {
        break missingId;
      }

      id = R.id.iv_tag_arrow;
      ImageView ivTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTagArrow == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_nearby;
      LinearLayout llNearby = ViewBindings.findChildViewById(rootView, id);
      if (llNearby == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_tag_filter;
      LinearLayout llTagFilter = ViewBindings.findChildViewById(rootView, id);
      if (llTagFilter == null) {
        break missingId;
      }

      // Assigned to a plain View, so any view class with this id passes; only its absence fails
      // the check.
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The generic lookup is cast to RecyclerView on assignment, so a view of another class under
      // rv_tasks throws ClassCastException instead of reaching the missing-id message.
      id = R.id.rv_tasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.top_header_view;
      View topHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderView == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_empty_task_tips;
      TextView tvEmptyTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTaskTips == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      TextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_tag_filter;
      TextView tvTagFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvTagFilter == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the root must still be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new LayoutCustomBottomSheetBinding((ConstraintLayout) rootView, filterLayout,
          ivCategoryArrow, ivNearbyArrow, ivSortArrow, ivTagArrow, llCategory, llNearby, llSort,
          llTagFilter, overlayView, rvTasks, taskTitle, topHeaderView, tvCategory, tvEmptyTaskTips,
          tvNearby, tvSort, tvTagFilter);
    }
    // id still holds the value of the failed check, turned into a package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
