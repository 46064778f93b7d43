/*
 * Wraps the activity_test layout: it either inflates the layout or takes an already inflated tree,
 * then finds the one required child and keeps it and the LinearLayout root in final fields. Both
 * inflate overloads end in bind, so a missing tv_log view shows up as an exception when the
 * binding is created, not later as a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView logView;

  public ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TextView logView) {
    this.rootView = rootView;
    this.logView = logView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout params apply to the root,
    // and the root is added by hand only when asked; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_log;
      TextView logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, logView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
