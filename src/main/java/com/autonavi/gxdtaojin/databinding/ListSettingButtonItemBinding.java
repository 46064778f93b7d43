/*
 * Maps the setting button row layout, a LinearLayout root with a button and a divider, onto typed
 * fields. inflate builds the view tree and hands it to bind. bind finds btn, then divider, and
 * constructs the binding only when both are present; getRoot returns the root.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * ListSettingButtonItemBinding 视图绑定类
 *
 */
public final class ListSettingButtonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final View divider;

  /**
   * The btn parameter, which bind looks up by the id btn, is stored in the field button.
   */
  public ListSettingButtonItemBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull View divider) {
    this.rootView = rootView;
    this.button = btn;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, root stays the inflated layout rather than parent, and addView
    // does the attaching. So an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_setting_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingButtonItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // If btn is absent, the error names it and divider is never checked.
      id = R.id.btn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ListSettingButtonItemBinding((LinearLayout) rootView, button, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
