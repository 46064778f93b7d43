/*
 * Holds typed references to the views of the item_task layout: a CardView root with ten required
 * child views. Both inflate overloads end in bind, and bind can also be called on a view tree that
 * is already inflated. bind looks the children up by ID in a fixed order and builds the binding
 * only when every one is present. Otherwise it throws a NullPointerException that names the first
 * absent ID. The constructor only stores what it is given, so a binding built by hand skips those
 * checks.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemTaskBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns; bind fills it by casting the view it receives,
   * so a root that is not a CardView fails with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView btnGetTask;

  @NonNull
  public final TextView btnNavigate;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final TextView tvDistanceTime;

  @NonNull
  public final TextView tvMaxRevenueLabel;

  @NonNull
  public final TextView tvMaxRevenueValue;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskLabelPrefix;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final View vDivider;

  public ItemTaskBinding(@NonNull CardView rootView, @NonNull TextView btnGetTask,
      @NonNull TextView btnNavigate, @NonNull ImageView ivLocationIcon,
      @NonNull TextView tvDistanceTime, @NonNull TextView tvMaxRevenueLabel,
      @NonNull TextView tvMaxRevenueValue, @NonNull TextView tvTaskAddress,
      @NonNull TextView tvTaskLabelPrefix, @NonNull TextView tvTaskTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnGetTask = btnGetTask;
    this.btnNavigate = btnNavigate;
    this.ivLocationIcon = ivLocationIcon;
    this.tvDistanceTime = tvDistanceTime;
    this.tvMaxRevenueLabel = tvMaxRevenueLabel;
    this.tvMaxRevenueValue = tvMaxRevenueValue;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskLabelPrefix = tvTaskLabelPrefix;
    this.tvTaskTitle = tvTaskTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately; when attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // not found; if btn_get_task and btn_navigate are found but iv_location_icon is not, the error
    // names iv_location_icon and the later seven views are never searched.
    missingId: {
      id = R.id.btn_get_task;
      TextView btnGetTask = ViewBindings.findChildViewById(rootView, id);
      if (btnGetTask == null) {
        break missingId;
      }

      id = R.id.btn_navigate;
      TextView btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.tv_distance_time;
      TextView tvDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTime == null) {
        break missingId;
      }

      id = R.id.tv_max_revenue_label;
      TextView tvMaxRevenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRevenueLabel == null) {
        break missingId;
      }

      id = R.id.tv_max_revenue_value;
      TextView tvMaxRevenueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRevenueValue == null) {
        break missingId;
      }

      id = R.id.tv_task_address;
      TextView tvTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_label_prefix;
      TextView tvTaskLabelPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLabelPrefix == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new ItemTaskBinding((CardView) rootView, btnGetTask, btnNavigate, ivLocationIcon,
          tvDistanceTime, tvMaxRevenueLabel, tvMaxRevenueValue, tvTaskAddress, tvTaskLabelPrefix,
          tvTaskTitle, vDivider);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like ":id/iv_location_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
