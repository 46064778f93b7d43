/*
 * Binds the dialog_collect_param_unsatisfied layout, which needs only one child view, btn_cancel.
 * bind checks that view directly instead of using a labeled block, and the LinearLayout root and
 * the button are kept in final fields.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class DialogCollectParamUnsatisfiedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  /**
   * Stores both views without checks; bind is the path that ensures btnCancel is non-null.
   */
  public DialogCollectParamUnsatisfiedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectParamUnsatisfiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectParamUnsatisfiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams here; with attachToParent true the view is added to it
    // below, so the parent must be non-null in that case.
    View root = inflater.inflate(ResourceIds3.layout.dialog_collect_param_unsatisfied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectParamUnsatisfiedBinding bind(@NonNull View rootView) {
    // With a single lookup the id is used in place, and a null result is reported at once with the
    // resolved resource name.
    int id = ResourceIds3.id.btn_cancel;
    AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other root type throws ClassCastException here even
    // though btn_cancel was found.
    return new DialogCollectParamUnsatisfiedBinding((LinearLayout) rootView, btnCancel);
  }
}
