/*
 * Binds the home fast-entry layout, a RelativeLayout root that holds an HIndicator and a
 * HorizontalRecyclerView. inflate and bind keep one contract: they return a binding only when both
 * children are found, so callers can use the fields without null checks.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HIndicator;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class LayoutHomeFastEntryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HIndicator indicator;

  @NonNull
  public final HorizontalRecyclerView rvQuickStart;

  public LayoutHomeFastEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull HIndicator indicator, @NonNull HorizontalRecyclerView rvQuickStart) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rvQuickStart = rvQuickStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFastEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached; a caller who needs it on screen adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFastEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be resolved against
    // parent without adding it. Attaching is done separately so that bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_home_fast_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFastEntryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID still in "id" for the error message.
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so a break leaves exactly the ID that failed, for
      // example indicator when that view is absent.
      id = R.id.indicator;
      HIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rv_quick_start;
      HorizontalRecyclerView rvQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickStart == null) {
        break missingId;
      }

      return new LayoutHomeFastEntryBinding((RelativeLayout) rootView, indicator, rvQuickStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
