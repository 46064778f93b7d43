/*
 * Binds the floor list layout: a ConstraintLayout root holding an add-new-floor text button and a
 * LinearLayout with the id layout_floor_list. inflate creates the layout detached unless
 * attachToParent asks otherwise. bind checks the two ids before building the binding and throws
 * for the first one missing.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewFloorListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddNewFloor;

  @NonNull
  public final LinearLayout layoutFloorList;

  public ViewFloorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNewFloor, @NonNull LinearLayout layoutFloorList) {
    this.rootView = rootView;
    this.btnAddNewFloor = btnAddNewFloor;
    this.layoutFloorList = layoutFloorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloorListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's layout parameters are not
    // generated from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, when requested, happens through addView, so
    // the returned root is the layout's own view and not the parent.
    View root = inflater.inflate(ResIds.layout.view_floor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloorListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ResIds.id.btn_add_new_floor;
      // With only two lookups there are two possible failure messages, and btn_add_new_floor is
      // the one reported when both ids are missing.
      TextView btnAddNewFloor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewFloor == null) {
        break missingId;
      }

      id = ResIds.id.layout_floor_list;
      LinearLayout layoutFloorList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloorList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups have succeeded.
      return new ViewFloorListBinding((ConstraintLayout) rootView, btnAddNewFloor, layoutFloorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
