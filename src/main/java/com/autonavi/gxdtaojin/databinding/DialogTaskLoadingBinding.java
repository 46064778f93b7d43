/*
 * Wraps the dialog_task_loading layout, whose root is a ConstraintLayout, in a ViewBinding that
 * exposes no child views. Both inflate overloads funnel into bind.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class DialogTaskLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogTaskLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_task_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskLoadingBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so this null check and the ConstraintLayout cast are its only
    // checks. A root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogTaskLoadingBinding((ConstraintLayout) rootView);
  }
}
