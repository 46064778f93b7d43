/*
 * Wraps the item_task_selector_button layout, whose root is itself a TextView. Because of that,
 * rootView and btnTaskSelector are the same object, and bind casts the root instead of searching
 * for any child.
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

public final class ItemTaskSelectorButtonBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView btnTaskSelector;

  public ItemTaskSelectorButtonBinding(@NonNull TextView rootView,
      @NonNull TextView btnTaskSelector) {
    this.rootView = rootView;
    this.btnTaskSelector = btnTaskSelector;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSelectorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSelectorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_selector_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSelectorButtonBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message "rootView"; there is no missing-ID
    // path, because nothing is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView btnTaskSelector = (TextView) rootView;

    return new ItemTaskSelectorButtonBinding((TextView) rootView, btnTaskSelector);
  }
}
