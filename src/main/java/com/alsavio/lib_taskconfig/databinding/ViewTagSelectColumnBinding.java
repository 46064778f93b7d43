/*
 * Binds a layout that is inflated into a container the caller supplies, and exposes its single
 * GridLayout child. As with the flow variant, the caller's parent becomes the binding's root, and
 * a missing layout_grid child fails with an exception naming that ID.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewTagSelectColumnBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final GridLayout layoutGrid;

  public ViewTagSelectColumnBinding(@NonNull View rootView, @NonNull GridLayout layoutGrid) {
    this.rootView = rootView;
    this.layoutGrid = layoutGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagSelectColumnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the non-null contract before any inflation, so a null parent never reaches the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the layout's views to it, and that is why parent,
    // not the inflated result, is what gets bound.
    inflater.inflate(ResIds.LayoutIds.view_tag_select_column, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTagSelectColumnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResIds.ViewIds.layout_grid;
      GridLayout layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }

      // A single lookup, so the error path below can only ever report layout_grid.
      return new ViewTagSelectColumnBinding(rootView, layoutGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
