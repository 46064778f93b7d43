/*
 * Wraps the activity_test_dialog_home layout: it inflates the tree or accepts one, looks up the
 * single SwitchCompat by id, and keeps it with the LinearLayout root in final fields. Every
 * inflate path goes through bind, so a binding that exists always holds a non-null switch.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityTestDialogHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchOutside;

  public ActivityTestDialogHomeBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchOutside) {
    this.rootView = rootView;
    this.switchOutside = switchOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDialogHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDialogHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater build layout params from it;
    // the view is attached only afterwards, and only if attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_test_dialog_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDialogHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.switch_outside;
      SwitchCompat switchOutside = ViewBindings.findChildViewById(rootView, id);
      if (switchOutside == null) {
        break missingId;
      }

      return new ActivityTestDialogHomeBinding((LinearLayout) rootView, switchOutside);
    }
    // getResourceName turns the integer id into its full resource name, so when the switch is
    // absent the message ends in id/switch_outside rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
