/*
 * Wraps the root LinearLayout of the not_edit_pic_loading layout and exposes no child views.
 * inflate creates the layout and calls bind, and bind checks the root and wraps it, so getRoot
 * returns the same view that was inflated.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class NotEditPicLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotEditPicLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotEditPicLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotEditPicLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_edit_pic_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotEditPicLoadingBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time; this check throws with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Needs a LinearLayout root; any other type fails this cast.
    return new NotEditPicLoadingBinding((LinearLayout) rootView);
  }
}
