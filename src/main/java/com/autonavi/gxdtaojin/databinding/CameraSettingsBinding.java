/*
 * Holds typed references to the camera settings panel camera_settings: four checkboxes, four
 * icons, the flashlight row, three dividers and a label. Either inflate overload inflates the
 * layout detached, optionally adds it to the parent, then calls bind. bind resolves all thirteen
 * children in sequence and fails fast on the first missing one. The root must be a FrameLayout,
 * and it becomes the value getRoot returns.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CameraSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox cbDevelopPicQuality;

  @NonNull
  public final CheckBox cbFlashlight;

  @NonNull
  public final CheckBox cbTouchTake;

  @NonNull
  public final CheckBox cbVolumeKeyFunction;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout layoutFlashlight;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final TextView volumeKeyText;

  /**
   * Several parameter names differ from the fields they fill; cbvolumekeyfunction goes to
   * cbVolumeKeyFunction, iv1 to iv4 go to imageView1 to imageView4, and volumekeytext goes to
   * volumeKeyText. Only the position of an argument decides which field it fills, so the order
   * must match the call in bind.
   */
  public CameraSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbDevelopPicQuality, @NonNull CheckBox cbFlashlight,
      @NonNull CheckBox cbTouchTake, @NonNull CheckBox cbvolumekeyfunction,
      @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull RelativeLayout layoutFlashlight, @NonNull View viewDivider,
      @NonNull View viewDivider2, @NonNull View viewDivider3,
      @NonNull TextView volumekeytext) {
    this.rootView = rootView;
    this.cbDevelopPicQuality = cbDevelopPicQuality;
    this.cbFlashlight = cbFlashlight;
    this.cbTouchTake = cbTouchTake;
    this.cbVolumeKeyFunction = cbvolumekeyfunction;
    this.imageView1 = iv1;
    this.imageView2 = iv2;
    this.imageView3 = iv3;
    this.imageView4 = iv4;
    this.layoutFlashlight = layoutFlashlight;
    this.viewDivider = viewDivider;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.volumeKeyText = volumekeytext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the code can choose to attach with addView. Passing
    // attachToParent true without a parent fails there.
    View root = inflater.inflate(R.layout.camera_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path can always name the view whose search
    // failed.
    missingId: {
      id = R.id.cbDevelopPicQuality;
      CheckBox cbDevelopPicQuality = ViewBindings.findChildViewById(rootView, id);
      if (cbDevelopPicQuality == null) {
        break missingId;
      }

      id = R.id.cbFlashlight;
      CheckBox cbFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (cbFlashlight == null) {
        break missingId;
      }

      id = R.id.cbTouchTake;
      CheckBox cbTouchTake = ViewBindings.findChildViewById(rootView, id);
      if (cbTouchTake == null) {
        break missingId;
      }

      // The resource ID is lowercase while the field is camelCase. A rename in the layout must
      // change this ID reference, not the field name.
      id = R.id.cbvolumekeyfunction;
      CheckBox cbvolumekeyfunction = ViewBindings.findChildViewById(rootView, id);
      if (cbvolumekeyfunction == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      // The target type is RelativeLayout, and the cast happens on assignment. A view with this ID
      // but another class throws ClassCastException instead of the missing-ID exception.
      id = R.id.layoutFlashlight;
      RelativeLayout layoutFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashlight == null) {
        break missingId;
      }

      // The three dividers are typed only as View, so any widget with these IDs passes.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.viewDivider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.volumekeytext;
      TextView volumekeytext = ViewBindings.findChildViewById(rootView, id);
      if (volumekeytext == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after all children are found. Another root class throws
      // ClassCastException at this point.
      return new CameraSettingsBinding((FrameLayout) rootView, cbDevelopPicQuality, cbFlashlight,
          cbTouchTake, cbvolumekeyfunction, iv1, iv2, iv3, iv4, layoutFlashlight, viewDivider,
          viewDivider2, viewDivider3, volumekeytext);
    }
    // Converts the first failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
