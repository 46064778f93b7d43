/*
 * Binds the procam_settings_time_select_item layout: a LinearLayout root holding a name TextView
 * and a LinearLayout time table. inflate builds the views and hands the root to bind. bind finds
 * procam_item_name and then procam_item_time_table, throws naming the first missing one, and
 * otherwise builds the binding. Views inside the time table are not bound here.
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

public final class ProcamSettingsTimeSelectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView procamItemName;

  /**
   * This is bound only as a container. Any views placed in it are reached through this field, not
   * through separate lookups.
   */
  @NonNull
  public final LinearLayout procamItemTimeTable;

  public ProcamSettingsTimeSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView procamItemName, @NonNull LinearLayout procamItemTimeTable) {
    this.rootView = rootView;
    this.procamItemName = procamItemName;
    this.procamItemTimeTable = procamItemTimeTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcamSettingsTimeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcamSettingsTimeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView does the attaching. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.procam_settings_time_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcamSettingsTimeSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.procam_item_name is also the ID ProcamSettingItemBinding looks up, and both bindings
      // expect a TextView under it.
      id = R.id.procam_item_name;
      TextView procamItemName = ViewBindings.findChildViewById(rootView, id);
      if (procamItemName == null) {
        break missingId;
      }

      id = R.id.procam_item_time_table;
      // findChildViewById is generic, so a procam_item_time_table that is not a LinearLayout
      // throws ClassCastException at this assignment.
      LinearLayout procamItemTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (procamItemTimeTable == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a LinearLayout.
      return new ProcamSettingsTimeSelectItemBinding((LinearLayout) rootView, procamItemName,
          procamItemTimeTable);
    }
    // id holds the lookup that returned null, so the message ends with its resource name, such as
    // package:id/procam_item_time_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
