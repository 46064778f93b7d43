/*
 * Exposes the popup_camera_settings layout as a LinearLayout root plus three LinearLayout
 * children: two rows and a settings table. inflate builds the views and passes the root to bind.
 * bind looks up procam_first_row, procam_second_row and setting_table in that order and stops at
 * the first one missing, throwing with its resource name. Otherwise it constructs the binding with
 * all four references set. Views inside these containers are not bound here.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PopupCameraSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout procamFirstRow;

  @NonNull
  public final LinearLayout procamSecondRow;

  @NonNull
  public final LinearLayout settingTable;

  public PopupCameraSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout procamFirstRow, @NonNull LinearLayout procamSecondRow,
      @NonNull LinearLayout settingTable) {
    this.rootView = rootView;
    this.procamFirstRow = procamFirstRow;
    this.procamSecondRow = procamSecondRow;
    this.settingTable = settingTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params on the XML root are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same tree as attaching during
    // inflation. A non-null parent still supplies layout params, and attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_camera_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCameraSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: any null lookup breaks out to the throw,
    // carrying its ID in id.
    missingId: {
      id = R.id.procam_first_row;
      LinearLayout procamFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (procamFirstRow == null) {
        break missingId;
      }

      id = R.id.procam_second_row;
      LinearLayout procamSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (procamSecondRow == null) {
        break missingId;
      }

      id = R.id.setting_table;
      // findChildViewById is generic, so if setting_table exists but is not a LinearLayout, this
      // assignment throws ClassCastException instead of breaking out.
      LinearLayout settingTable = ViewBindings.findChildViewById(rootView, id);
      if (settingTable == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a LinearLayout.
      return new PopupCameraSettingsBinding((LinearLayout) rootView, procamFirstRow,
          procamSecondRow, settingTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
