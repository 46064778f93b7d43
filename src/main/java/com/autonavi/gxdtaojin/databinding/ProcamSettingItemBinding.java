/*
 * Binds the procam_setting_item layout: a RelativeLayout root with an icon ImageView and a name
 * TextView. Callers either go through inflate, which builds the views and calls bind, or call bind
 * alone on an existing view. bind finds procam_item_icon and then procam_item_name and throws
 * naming the first missing one. A binding that bind returns therefore has both child fields
 * non-null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ProcamSettingItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView procamItemIcon;

  @NonNull
  public final TextView procamItemName;

  public ProcamSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView procamItemIcon, @NonNull TextView procamItemName) {
    this.rootView = rootView;
    this.procamItemIcon = procamItemIcon;
    this.procamItemName = procamItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcamSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the XML root are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The explicit addView needs it
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.procam_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcamSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the throw below reports exactly the child that was
    // null.
    missingId: {
      id = R.id.procam_item_icon;
      // If procam_item_icon exists but is not an ImageView, this assignment throws
      // ClassCastException rather than reaching the break.
      ImageView procamItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (procamItemIcon == null) {
        break missingId;
      }

      id = R.id.procam_item_name;
      TextView procamItemName = ViewBindings.findChildViewById(rootView, id);
      if (procamItemName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new ProcamSettingItemBinding((RelativeLayout) rootView, procamItemIcon, procamItemName);
    }
    // The message is "Missing required view with ID: " plus a name of the form
    // package:id/procam_item_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
