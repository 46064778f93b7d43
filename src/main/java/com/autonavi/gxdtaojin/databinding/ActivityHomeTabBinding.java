/*
 * Binds the views of the activity_home_tab layout to typed final fields. inflate builds the view
 * tree from that layout, optionally attaches it to a parent, and hands it to bind. bind looks up
 * each required child by id inside one labeled block, so the first absent id breaks out and is
 * reported in a NullPointerException. The fields are set once in the constructor.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.autonavi.gxdtaojin.R;

public final class ActivityHomeTabBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so binding
   * any other root type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout find;

  @NonNull
  public final ConstraintLayout my;

  @NonNull
  public final ConstraintLayout reward;

  /**
   * Held as a plain View, so its lookup accepts any view class with this id.
   */
  @NonNull
  public final View tabLayoutView;

  @NonNull
  public final ConstraintLayout tj;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout find, @NonNull ConstraintLayout my,
      @NonNull ConstraintLayout reward, @NonNull View tabLayoutView,
      @NonNull ConstraintLayout tj, @NonNull TextView tvFind, @NonNull TextView tvMap,
      @NonNull TextView tvMy, @NonNull TextView tvReward, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.find = find;
    this.my = my;
    this.reward = reward;
    this.tabLayoutView = tabLayoutView;
    this.tj = tj;
    this.tvFind = tvFind;
    this.tvMap = tvMap;
    this.tvMy = tvMy;
    this.tvReward = tvReward;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so attachToParent alone decides it. When attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeTabBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.find;
      ConstraintLayout find = ViewBindings.findChildViewById(rootView, id);
      if (find == null) {
        break missingId;
      }

      id = R.id.my;
      ConstraintLayout my = ViewBindings.findChildViewById(rootView, id);
      if (my == null) {
        break missingId;
      }

      id = R.id.reward;
      ConstraintLayout reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.tab_layout_view;
      View tabLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutView == null) {
        break missingId;
      }

      id = R.id.tj;
      ConstraintLayout tj = ViewBindings.findChildViewById(rootView, id);
      if (tj == null) {
        break missingId;
      }

      id = R.id.tvFind;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tvMap;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // As with the lookups above, the result is cast to the declared type on assignment. A view
      // with this id but another class throws ClassCastException rather than breaking out.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHomeTabBinding((ConstraintLayout) rootView, find, my, reward,
          tabLayoutView, tj, tvFind, tvMap, tvMy, tvReward, viewPager);
    }
    // Reached only through a break. For example, if tvMap is absent, the message ends in a name of
    // the form package:id/tvMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
