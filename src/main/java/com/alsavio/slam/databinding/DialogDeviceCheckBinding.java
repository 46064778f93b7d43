/*
 * Binds the dialog_device_check layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds a scroll view and three text views below that root and passes them to
 * the constructor. Callers then reach the views through the final fields instead of searching by
 * ID.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class DialogDeviceCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNoCheck;

  @NonNull
  public final TextView tvStartCheck;

  @NonNull
  public final TextView tvTitle;

  public DialogDeviceCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvNoCheck,
      @NonNull TextView tvStartCheck, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.scrollView = scrollView;
    this.tvNoCheck = tvNoCheck;
    this.tvStartCheck = tvStartCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDeviceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than the
    // parent, which is the view bind needs; a given parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(ResourceIds3.layout.dialog_device_check, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; passing true with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ResourceIds3.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_no_check;
      TextView tvNoCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCheck == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_start_check;
      TextView tvStartCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCheck == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogDeviceCheckBinding((ConstraintLayout) rootView, scrollView, tvNoCheck,
          tvStartCheck, tvTitle);
    }
    // id still holds the failed lookup: with scrollView and tv_no_check found but tv_start_check
    // absent, the message ends with the package:id/tv_start_check resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
