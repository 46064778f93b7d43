/*
 * Binds four views of the view_all_task_selector_local layout onto a container that the caller
 * supplies. inflate adds the layout's views directly into parent and then binds parent itself, so
 * the binding's root is the caller's container rather than a view created from the layout. bind
 * resolves the children in a fixed order and throws naming the first missing ID.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewAllTaskSelectorLocalBinding implements ViewBinding {
  /**
   * Stored as a plain View because the root is whatever container was bound, not a fixed layout
   * type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLocalRoadAll;

  @NonNull
  public final TextView tvLocalRoadValid;

  @NonNull
  public final TextView tvLocalRoadWaiting;

  public ViewAllTaskSelectorLocalBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvLocalRoadAll, @NonNull TextView tvLocalRoadValid,
      @NonNull TextView tvLocalRoadWaiting) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLocalRoadAll = tvLocalRoadAll;
    this.tvLocalRoadValid = tvLocalRoadValid;
    this.tvLocalRoadWaiting = tvLocalRoadWaiting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllTaskSelectorLocalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // parent before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.view_all_task_selector_local, parent);
    // Binding parent means getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ViewAllTaskSelectorLocalBinding bind(@NonNull View rootView) {
    // After a break, id holds the failing ID; e.g. if iv_back and tv_local_road_all resolve but
    // tv_local_road_valid does not, the message names tv_local_road_valid.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_local_road_all;
      TextView tvLocalRoadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalRoadAll == null) {
        break missingId;
      }

      id = R.id.tv_local_road_valid;
      TextView tvLocalRoadValid = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalRoadValid == null) {
        break missingId;
      }

      id = R.id.tv_local_road_waiting;
      TextView tvLocalRoadWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalRoadWaiting == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View that contains the four children binds successfully.
      return new ViewAllTaskSelectorLocalBinding(rootView, ivBack, tvLocalRoadAll, tvLocalRoadValid,
          tvLocalRoadWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
