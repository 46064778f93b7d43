/*
 * Wraps the landscape camera setting layout so callers get typed references to its sixteen views,
 * the root plus fifteen descendants, without repeating id lookups. Either inflate overload
 * inflates R.layout.view_for_camera_unfold_setting_landscape and passes the root to bind. bind
 * finds every required descendant by id in a fixed order and hands them all to the constructor.
 * Every field is final and set once there. A layout missing any listed id makes bind throw rather
 * than return a partly filled binding.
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

public final class ViewForCameraUnfoldSettingLandscapeBinding implements ViewBinding {
  /**
   * The layout's top view, which bind receives and casts to LinearLayout; getRoot returns this
   * same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like each field after it, this holds the descendant bind found for one layout id; bind reaches
   * the constructor only after all fifteen lookups return non-null.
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
   * Only assigns the arguments, with no lookups or checks, so a caller using it directly must
   * supply the right non-null views.
   */
  public ViewForCameraUnfoldSettingLandscapeBinding(@NonNull LinearLayout rootView,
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
  public static ViewForCameraUnfoldSettingLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForCameraUnfoldSettingLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets the inflater build the root's
    // layout params from it, while attaching is done separately below.
    View root = inflater.inflate(R.layout.view_for_camera_unfold_setting_landscape, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // root is added before bind runs, so if bind throws the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForCameraUnfoldSettingLandscapeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the first view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the return
    // inside runs only when all fifteen lookups succeed.
    missingId: {
      id = R.id.auto_unfold_setting;
      // findChildViewById searches beneath rootView and returns null when nothing carries the id;
      // its generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of breaking.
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

      // The inflated root must be a LinearLayout or this cast throws; the fifteen found views go
      // to the constructor in parameter order.
      return new ViewForCameraUnfoldSettingLandscapeBinding((LinearLayout) rootView,
          autoUnfoldSetting, autoUnfoldSettingLayout, backEmpty, flashImage, flashSetting,
          highQuality, highQualityImage, lightSetting, lightSettingImage, manualUnfoldSettingLayout,
          touchShot, touchShotImage, volumeImage, volumeLayout, volumeText);
    }
    // Example: if only volume_text is absent, the first fourteen lookups succeed, id is left at
    // R.id.volume_text, and that id's fully qualified resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent id is always reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
