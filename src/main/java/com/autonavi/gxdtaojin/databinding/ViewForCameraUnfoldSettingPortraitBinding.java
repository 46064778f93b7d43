/*
 * Wraps the portrait camera setting layout, giving typed references to a LinearLayout root and
 * fifteen descendants. An inflate overload inflates
 * R.layout.view_for_camera_unfold_setting_portrait and passes the root to bind. bind looks up each
 * required descendant by id in a fixed order, stopping at the first absent one. Only when all are
 * found does it call the constructor, which stores them in final fields. A caller therefore either
 * gets a binding whose every field is set or gets an exception.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPShotGapSettingView;

public final class ViewForCameraUnfoldSettingPortraitBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, cast to LinearLayout in bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field from here on holds the descendant found for one id in bind; none is null when built
   * through bind, because any null lookup aborts before construction.
   */
  @NonNull
  public final CPShotGapSettingView autoUnfoldSetting;

  @NonNull
  public final RelativeLayout autoUnfoldSettingLayout;

  @NonNull
  public final View backEmpty;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final LinearLayout flashSetting;

  @NonNull
  public final LinearLayout highQuality;

  @NonNull
  public final ImageView highQualityImage;

  @NonNull
  public final LinearLayout lightSetting;

  @NonNull
  public final ImageView lightSettingImage;

  @NonNull
  public final LinearLayout manualUnfoldSettingLayout;

  @NonNull
  public final LinearLayout touchShot;

  @NonNull
  public final ImageView touchShotImage;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final TextView volumeText;

  /**
   * Plain assignment with no validation; building a binding this way skips the lookups and checks
   * that bind performs.
   */
  public ViewForCameraUnfoldSettingPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull CPShotGapSettingView autoUnfoldSetting,
      @NonNull RelativeLayout autoUnfoldSettingLayout, @NonNull View backEmpty,
      @NonNull ImageView flashImage, @NonNull LinearLayout flashSetting,
      @NonNull LinearLayout highQuality, @NonNull ImageView highQualityImage,
      @NonNull LinearLayout lightSetting, @NonNull ImageView lightSettingImage,
      @NonNull LinearLayout manualUnfoldSettingLayout, @NonNull LinearLayout touchShot,
      @NonNull ImageView touchShotImage, @NonNull ImageView volumeImage,
      @NonNull LinearLayout volumeLayout, @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.autoUnfoldSetting = autoUnfoldSetting;
    this.autoUnfoldSettingLayout = autoUnfoldSettingLayout;
    this.backEmpty = backEmpty;
    this.flashImage = flashImage;
    this.flashSetting = flashSetting;
    this.highQuality = highQuality;
    this.highQualityImage = highQualityImage;
    this.lightSetting = lightSetting;
    this.lightSettingImage = lightSettingImage;
    this.manualUnfoldSettingLayout = manualUnfoldSettingLayout;
    this.touchShot = touchShot;
    this.touchShotImage = touchShotImage;
    this.volumeImage = volumeImage;
    this.volumeLayout = volumeLayout;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForCameraUnfoldSettingPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForCameraUnfoldSettingPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only informs the root's layout params, and
    // attaching is decided by the check below.
    View root = inflater.inflate(R.layout.view_for_camera_unfold_setting_portrait, parent, false);
    // attachToParent set to true with a null parent fails at addView; the root is added before
    // binding, so it stays in parent even when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForCameraUnfoldSettingPortraitBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so the error path can name the first one that failed.
    int id;
    // A null lookup leaves this labeled block early and falls through to the exception; the return
    // inside is reached only after all fifteen lookups succeed.
    missingId: {
      id = R.id.auto_unfold_setting;
      // The lookup searches beneath rootView and yields null for an absent id; a view of a
      // different class under the id fails with ClassCastException at this assignment rather than
      // breaking.
      CPShotGapSettingView autoUnfoldSetting = ViewBindings.findChildViewById(rootView, id);
      if (autoUnfoldSetting == null) {
        break missingId;
      }

      id = R.id.auto_unfold_setting_layout;
      RelativeLayout autoUnfoldSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoUnfoldSettingLayout == null) {
        break missingId;
      }

      id = R.id.back_empty;
      View backEmpty = ViewBindings.findChildViewById(rootView, id);
      if (backEmpty == null) {
        break missingId;
      }

      id = R.id.flash_image;
      ImageView flashImage = ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.flash_setting;
      LinearLayout flashSetting = ViewBindings.findChildViewById(rootView, id);
      if (flashSetting == null) {
        break missingId;
      }

      id = R.id.high_quality;
      LinearLayout highQuality = ViewBindings.findChildViewById(rootView, id);
      if (highQuality == null) {
        break missingId;
      }

      id = R.id.high_quality_image;
      ImageView highQualityImage = ViewBindings.findChildViewById(rootView, id);
      if (highQualityImage == null) {
        break missingId;
      }

      id = R.id.light_setting;
      LinearLayout lightSetting = ViewBindings.findChildViewById(rootView, id);
      if (lightSetting == null) {
        break missingId;
      }

      id = R.id.light_setting_image;
      ImageView lightSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (lightSettingImage == null) {
        break missingId;
      }

      id = R.id.manual_unfold_setting_layout;
      LinearLayout manualUnfoldSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualUnfoldSettingLayout == null) {
        break missingId;
      }

      id = R.id.touch_shot;
      LinearLayout touchShot = ViewBindings.findChildViewById(rootView, id);
      if (touchShot == null) {
        break missingId;
      }

      id = R.id.touch_shot_image;
      ImageView touchShotImage = ViewBindings.findChildViewById(rootView, id);
      if (touchShotImage == null) {
        break missingId;
      }

      id = R.id.volume_image;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, otherwise this cast throws; views are
      // passed in constructor parameter order.
      return new ViewForCameraUnfoldSettingPortraitBinding((LinearLayout) rootView, autoUnfoldSetting,
          autoUnfoldSettingLayout, backEmpty, flashImage, flashSetting, highQuality,
          highQualityImage, lightSetting, lightSettingImage, manualUnfoldSettingLayout, touchShot,
          touchShotImage, volumeImage, volumeLayout, volumeText);
    }
    // Example: with auto_unfold_setting absent, the very first lookup breaks, id is still
    // R.id.auto_unfold_setting, and its fully qualified resource name is used; no later id is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Absent views are always signalled with a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
