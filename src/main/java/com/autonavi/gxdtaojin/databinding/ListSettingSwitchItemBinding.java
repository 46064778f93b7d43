/*
 * Maps the setting switch row layout, a LinearLayout root with a divider, a reminder image and a
 * reminder text, onto typed fields. inflate creates the view tree and passes it to bind. bind
 * finds divider, remind_image and remind_text in that order and builds the binding only when all
 * three exist; getRoot returns the root.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * ListSettingSwitchItemBinding 视图绑定类
 *
 */
public final class ListSettingSwitchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView remindImage;

  @NonNull
  public final TextView remindText;

  public ListSettingSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView remindImage, @NonNull TextView remindText) {
    this.rootView = rootView;
    this.divider = divider;
    this.remindImage = remindImage;
    this.remindText = remindText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root rather than parent, while parent
    // supplies the layout params. addView attaches it later, so an attachToParent of true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_setting_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingSwitchItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed as a plain View, so any view class under that id is accepted. A miss here
      // reports divider and skips the other two lookups.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.remind_image;
      ImageView remindImage = ViewBindings.findChildViewById(rootView, id);
      if (remindImage == null) {
        break missingId;
      }

      id = R.id.remind_text;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListSettingSwitchItemBinding((LinearLayout) rootView, divider, remindImage,
          remindText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
