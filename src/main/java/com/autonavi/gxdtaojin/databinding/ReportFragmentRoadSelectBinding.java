/*
 * Binds the report_fragment_road_select layout: a RelativeLayout root, six text views and two
 * GTTitleBarView instances. The text views cover select all, clear all, next, report tips,
 * selection tips and selected info. Both inflate overloads funnel into bind. bind looks up all
 * eight children in a fixed order and calls the constructor once they are all present. The first
 * missing ID aborts with a NullPointerException that names it, so the fields are never null on a
 * returned binding.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;

/**
 * A view binding class for the layout resource {@code report_fragment_road_select.xml}.
 */
public final class ReportFragmentRoadSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView allClearBtn;

  @NonNull
  public final TextView allSelectBtn;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView reportTipsText;

  @NonNull
  public final TextView selectTipsText;

  @NonNull
  public final TextView selectedInfoText;

  /**
   * Shares its type with titleBar; the two differ only by the IDs sub_title_bar and title_bar.
   */
  @NonNull
  public final GTTitleBarView subTitleBar;

  @NonNull
  public final GTTitleBarView titleBar;

  public ReportFragmentRoadSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allClearBtn, @NonNull TextView allSelectBtn, @NonNull TextView nextBtn,
      @NonNull TextView reportTipsText, @NonNull TextView selectTipsText,
      @NonNull TextView selectedInfoText, @NonNull GTTitleBarView subTitleBar,
      @NonNull GTTitleBarView titleBar) {
    this.rootView = rootView;
    this.allClearBtn = allClearBtn;
    this.allSelectBtn = allSelectBtn;
    this.nextBtn = nextBtn;
    this.reportTipsText = reportTipsText;
    this.selectTipsText = selectTipsText;
    this.selectedInfoText = selectedInfoText;
    this.subTitleBar = subTitleBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentRoadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentRoadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this method adds the root to parent itself when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.report_fragment_road_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentRoadSelectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break id is the ID that came back null.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: all_clear_btn is
      // checked first and title_bar last.
      id = R.id.all_clear_btn;
      TextView allClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (allClearBtn == null) {
        break missingId;
      }

      id = R.id.all_select_btn;
      TextView allSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (allSelectBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.report_tips_text;
      TextView reportTipsText = ViewBindings.findChildViewById(rootView, id);
      if (reportTipsText == null) {
        break missingId;
      }

      id = R.id.select_tips_text;
      TextView selectTipsText = ViewBindings.findChildViewById(rootView, id);
      if (selectTipsText == null) {
        break missingId;
      }

      id = R.id.selected_info_text;
      TextView selectedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (selectedInfoText == null) {
        break missingId;
      }

      // The result is cast to GTTitleBarView on assignment, so a view with this ID but a different
      // class throws ClassCastException.
      id = R.id.sub_title_bar;
      GTTitleBarView subTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (subTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      GTTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Six of the arguments are TextViews, so swapping two of them would still compile but fill
      // the wrong fields; keep this order in line with the constructor's parameters.
      return new ReportFragmentRoadSelectBinding((RelativeLayout) rootView, allClearBtn, allSelectBtn,
          nextBtn, reportTipsText, selectTipsText, selectedInfoText, subTitleBar, titleBar);
    }
    // For example, if only selected_info_text is absent, the six lookups before it succeed and
    // this message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
