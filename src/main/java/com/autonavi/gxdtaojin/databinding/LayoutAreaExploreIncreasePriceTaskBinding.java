/*
 * Holds typed references to the views of the layout_area_explore_increase_price_task layout so
 * callers can use them without repeated id lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves the four required child ids in a fixed order. It either
 * returns a binding with every field filled or throws an exception naming the first id it could
 * not find. The root has to be a ConstraintLayout, because bind casts it to that type.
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

public final class LayoutAreaExploreIncreasePriceTaskBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout itself, not a child that was looked up. getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout labelLl;

  @NonNull
  public final TextView moduleTitleTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView regionUserLabel;

  /**
   * The constructor stores the views exactly as given and checks none of them for null. Going
   * through bind is what guarantees that every field is present.
   */
  public LayoutAreaExploreIncreasePriceTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout labelLl, @NonNull TextView moduleTitleTv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView regionUserLabel) {
    this.rootView = rootView;
    this.labelLl = labelLl;
    this.moduleTitleTv = moduleTitleTv;
    this.recyclerView = recyclerView;
    this.regionUserLabel = regionUserLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaExploreIncreasePriceTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout attributes have no parent to build layout
    // parameters from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaExploreIncreasePriceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching. With true, the inflater would return parent
    // instead of the new view, and bind would then search the wrong tree. parent is still used to
    // create layout parameters, and attachToParent set to true requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_area_explore_increase_price_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaExploreIncreasePriceTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // For example, if label_ll is found but module_title_tv is not, the block exits there, the
    // message names module_title_tv, and recycler_view is never checked.
    missingId: {
      id = R.id.label_ll;
      LinearLayout labelLl = ViewBindings.findChildViewById(rootView, id);
      if (labelLl == null) {
        break missingId;
      }

      id = R.id.module_title_tv;
      TextView moduleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.region_user_label;
      ImageView regionUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (regionUserLabel == null) {
        break missingId;
      }

      return new LayoutAreaExploreIncreasePriceTaskBinding((ConstraintLayout) rootView, labelLl,
          moduleTitleTv, recyclerView, regionUserLabel);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
