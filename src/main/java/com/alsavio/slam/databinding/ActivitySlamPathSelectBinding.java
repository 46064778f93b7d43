/*
 * Inflates the activity_slam_path_select layout and exposes its LinearLayout root, a TopBarView
 * and a RecyclerView as final fields. Both inflate overloads funnel into bind, which looks up the
 * two children by id and throws NullPointerException if either is absent.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.TopBarView;

import unnamed.R;

public final class ActivitySlamPathSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view found under the id bar_slam_collect; the constructor parameter keeps that
   * id-based name.
   */
  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final RecyclerView rvSlamPath;

  public ActivitySlamPathSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TopBarView barSlamCollect, @NonNull RecyclerView rvSlamPath) {
    this.rootView = rootView;
    this.topBar = barSlamCollect;
    this.rvSlamPath = rvSlamPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlamPathSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlamPathSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; if attachToParent is true and the parent is
    // null, addView below throws.
    View root = inflater.inflate(R.layout.activity_slam_path_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlamPathSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The bar is looked up first, so if both views are missing the exception names
    // bar_slam_collect and rv_slam_path is never checked.
    missingId: {
      id = R.id.bar_slam_collect;
      TopBarView barSlamCollect = ViewBindings.findChildViewById(rootView, id);
      if (barSlamCollect == null) {
        break missingId;
      }

      id = R.id.rv_slam_path;
      RecyclerView rvSlamPath = ViewBindings.findChildViewById(rootView, id);
      if (rvSlamPath == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when the layout's root is of
      // another type.
      return new ActivitySlamPathSelectBinding((LinearLayout) rootView, barSlamCollect, rvSlamPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
