/*
 * Binds the home banner layout by inflating it, finding the indicator LinearLayout and the
 * horizontal quick-start list by ID, and keeping them in final fields with the RelativeLayout
 * root. Both inflate overloads end in bind, and bind is also the entry point for a view inflated
 * elsewhere. bind either returns a binding whose fields are all non-null or throws.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class LayoutHomeActivityBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicatorLl;

  @NonNull
  public final HorizontalRecyclerView rvQuickStart;

  public LayoutHomeActivityBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicatorLl, @NonNull HorizontalRecyclerView rvQuickStart) {
    this.rootView = rootView;
    this.indicatorLl = indicatorLl;
    this.rvQuickStart = rvQuickStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout rather than
    // parent; parent only supplies layout params here. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_home_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivityBannerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.indicator_ll;
      LinearLayout indicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      id = R.id.rv_quick_start;
      HorizontalRecyclerView rvQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickStart == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutHomeActivityBannerBinding((RelativeLayout) rootView, indicatorLl,
          rvQuickStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
