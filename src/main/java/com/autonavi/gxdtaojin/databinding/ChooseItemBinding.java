/*
 * Wraps a layout whose root is itself a single TextView, so the binding exposes no child fields
 * and getRoot returns that TextView.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

import java.util.Objects;

public final class ChooseItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChooseItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseItemBinding bind(@NonNull View rootView) {
    // There are no children to look up. The only checks are this null test, which throws with the
    // message rootView, and the cast below, which throws ClassCastException for any view that is
    // not a TextView.
    Objects.requireNonNull(rootView, "rootView");

    return new ChooseItemBinding((TextView) rootView);
  }
}
