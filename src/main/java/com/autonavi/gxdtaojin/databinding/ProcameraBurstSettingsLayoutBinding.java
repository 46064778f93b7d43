/*
 * Gives typed access to the three controls of the burst-settings camera layout: two ImageViews and
 * one TextView. inflate adds the layout's views into a caller-supplied parent and then passes that
 * parent to bind. bind looks up each required id under the root in a fixed order. If all three are
 * found it builds the binding; otherwise it throws, naming the first id that was not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

import java.util.Objects;

/**
 * Holds only references to existing views and never changes them, so the binding stays valid only
 * as long as the bound hierarchy is not rebuilt.
 */
public final class ProcameraBurstSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView procamAutoOrManual;

  @NonNull
  public final TextView procamGotosingle;

  @NonNull
  public final ImageView procamSettings;

  private ProcameraBurstSettingsLayoutBinding(@NonNull View rootView,
      @NonNull ImageView procamAutoOrManual, @NonNull TextView procamGotosingle,
      @NonNull ImageView procamSettings) {
    this.rootView = rootView;
    this.procamAutoOrManual = procamAutoOrManual;
    this.procamGotosingle = procamGotosingle;
    this.procamSettings = procamSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcameraBurstSettingsLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still holds the id that failed.
    // For example, a missing procam_gotosingle leaves id at R.id.procam_gotosingle, and the
    // exception message carries that resource's full name.
    int id;
    missingId: {
      id = R.id.procam_auto_or_manual;
      ImageView procamAutoOrManual = ViewBindings.findChildViewById(rootView, id);
      if (procamAutoOrManual == null) {
        break missingId;
      }

      id = R.id.procam_gotosingle;
      TextView procamGotosingle = ViewBindings.findChildViewById(rootView, id);
      if (procamGotosingle == null) {
        break missingId;
      }

      id = R.id.procam_settings;
      ImageView procamSettings = ViewBindings.findChildViewById(rootView, id);
      if (procamSettings == null) {
        break missingId;
      }

      return new ProcameraBurstSettingsLayoutBinding(rootView, procamAutoOrManual, procamGotosingle,
          procamSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProcameraBurstSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With the two-argument form, the inflated views are attached directly to parent. That is why
    // parent, not a new layout root, becomes the binding root that getRoot returns.
    inflater.inflate(R.layout.procamera_burst_settings_layout, parent);
    return bind(parent);
  }
}
