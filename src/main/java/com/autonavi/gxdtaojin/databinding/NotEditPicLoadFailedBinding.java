/*
 * Wraps the root LinearLayout of the not_edit_pic_load_failed layout and exposes no child views.
 * inflate creates the layout and passes the root to bind, which checks it for null and wraps it.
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

public final class NotEditPicLoadFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotEditPicLoadFailedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotEditPicLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotEditPicLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_edit_pic_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotEditPicLoadFailedBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is turned into a NullPointerException
    // naming rootView here rather than being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is any type other than LinearLayout.
    return new NotEditPicLoadFailedBinding((LinearLayout) rootView);
  }
}
