/*
 * Wraps the inflated layout and hands back typed, final references to its thirteen child views
 * plus the ConstraintLayout root, so callers avoid repeated findViewById calls. Both inflate
 * overloads lead into bind, which looks up every child by id in a fixed order. The constructor is
 * called only when all of them are present. The first id that cannot be found stops the lookups,
 * and bind throws a NullPointerException naming that id instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class LayoutHomeNewPoiExcitationBinding implements ViewBinding {
  /**
   * The very view passed to bind, cast to ConstraintLayout; getRoot returns this reference
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentArrowIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView goRuleBtn;

  @NonNull
  public final TextView magnificationLabelTv;

  @NonNull
  public final TextView magnificationRankTv;

  @NonNull
  public final TextView magnificationTv;

  @NonNull
  public final TextView noticeTipsTv;

  /**
   * Declared with the HorizontalRecyclerView type, so the view under R.id.recycler_view must be
   * that class or a subclass, or the generic lookup in bind throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerView;

  @NonNull
  public final TextView rvNoticeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView weekIncomeLabelTv;

  @NonNull
  public final TextView weekIncomeTv;

  /**
   * Stores the arguments without checking them; bind is the path that ensures each one was
   * actually found before calling this.
   */
  public LayoutHomeNewPoiExcitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentArrowIv, @NonNull LinearLayout contentLl,
      @NonNull View dividerView, @NonNull TextView goRuleBtn, @NonNull TextView magnificationLabelTv,
      @NonNull TextView magnificationRankTv, @NonNull TextView magnificationTv,
      @NonNull TextView noticeTipsTv, @NonNull HorizontalRecyclerView recyclerView,
      @NonNull TextView rvNoticeTv, @NonNull TextView titleTv, @NonNull TextView weekIncomeLabelTv,
      @NonNull TextView weekIncomeTv) {
    this.rootView = rootView;
    this.contentArrowIv = contentArrowIv;
    this.contentLl = contentLl;
    this.dividerView = dividerView;
    this.goRuleBtn = goRuleBtn;
    this.magnificationLabelTv = magnificationLabelTv;
    this.magnificationRankTv = magnificationRankTv;
    this.magnificationTv = magnificationTv;
    this.noticeTipsTv = noticeTipsTv;
    this.recyclerView = recyclerView;
    this.rvNoticeTv = rvNoticeTv;
    this.titleTv = titleTv;
    this.weekIncomeLabelTv = weekIncomeLabelTv;
    this.weekIncomeTv = weekIncomeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewPoiExcitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewPoiExcitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent; a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_home_new_poi_excitation, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewPoiExcitationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id that was missing.
    int id;
    // Any break skips the constructor call and falls through to the error path below; Java keeps
    // labels in their own namespace, so the later String of the same name does not clash.
    missingId: {
      id = R.id.content_arrow_iv;
      ImageView contentArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (contentArrowIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.go_rule_btn;
      TextView goRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (goRuleBtn == null) {
        break missingId;
      }

      id = R.id.magnification_label_tv;
      TextView magnificationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (magnificationLabelTv == null) {
        break missingId;
      }

      id = R.id.magnification_rank_tv;
      TextView magnificationRankTv = ViewBindings.findChildViewById(rootView, id);
      if (magnificationRankTv == null) {
        break missingId;
      }

      id = R.id.magnification_tv;
      TextView magnificationTv = ViewBindings.findChildViewById(rootView, id);
      if (magnificationTv == null) {
        break missingId;
      }

      id = R.id.notice_tips_tv;
      TextView noticeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_notice_tv;
      TextView rvNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.week_income_label_tv;
      TextView weekIncomeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (weekIncomeLabelTv == null) {
        break missingId;
      }

      id = R.id.week_income_tv;
      TextView weekIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (weekIncomeTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast assumes the layout's root element
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutHomeNewPoiExcitationBinding((ConstraintLayout) rootView, contentArrowIv,
          contentLl, dividerView, goRuleBtn, magnificationLabelTv, magnificationRankTv,
          magnificationTv, noticeTipsTv, recyclerView, rvNoticeTv, titleTv, weekIncomeLabelTv,
          weekIncomeTv);
    }
    // Example: if content_ll is absent, id still equals R.id.content_ll and the message ends with
    // a name of the form package:id/content_ll. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
