/*
 * Wraps the task map layout, a ConstraintLayout root with a single MapView child, so callers get
 * the map view without searching for it. Both inflate overloads end in bind, which either returns
 * the binding or throws an exception naming the missing map id.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;

import unnamed.ResIds;

public final class ViewMapTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView mapTask;

  public ViewMapTaskBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapTask) {
    this.rootView = rootView;
    this.mapTask = mapTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it can be bound first. When attachToParent is
    // true, the root is added to parent, which then must not be null.
    View root = inflater.inflate(ResIds.LayoutIds.view_map_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResIds.ViewIds.map_task;
      MapView mapTask = ViewBindings.findChildViewById(rootView, id);
      if (mapTask == null) {
        break missingId;
      }

      return new ViewMapTaskBinding((ConstraintLayout) rootView, mapTask);
    }
    // Reached only when the map lookup has failed. The resource name of id makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
