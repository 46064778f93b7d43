/*
 * Gives typed access to the views of the activity_video_phone_land layout. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up twenty-seven child views by resource id
 * and fails on the first one that is missing, then passes the root and those views to the
 * constructor, which keeps them in final fields. The root must be a ConstraintLayout because bind
 * casts it to one. Apart from these references an instance keeps no state, so callers read fields
 * such as textureView or mapSlam directly instead of calling findViewById.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.views.DialogTipsView;
import com.alsavio.basic.views.TextBannerView;
import com.alsavio.basic.views.bubbleview.BubbleTextView;
import com.alsavio.slam.widgets.OrientationTipsView;
import com.alsavio.slam.widgets.RelocateImageDisplayView;
import com.alsavio.slam.widgets.RelocateStateView;
import com.alsavio.slam.widgets.SelectImageView;
import com.alsavio.slam.widgets.SlamCaptureProgressBar;

import unnamed.ResourceIds3;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the layout through
 * getRoot.
 */
public final class ActivityVideoPhoneLandBinding implements ViewBinding {
  /**
   * Top of the inflated tree: the same object that was passed to bind, cast to ConstraintLayout,
   * and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseIcon;

  @NonNull
  public final ImageView btnLightSwitch;

  @NonNull
  public final FrameLayout btnShoot;

  @NonNull
  public final ImageView btnShootStart;

  /**
   * Declared as SlamCaptureProgressBar, so the view with id btn_shoot_stop must be that class or a
   * subclass; otherwise bind fails at this assignment rather than on the missing-id path.
   */
  @NonNull
  public final SlamCaptureProgressBar btnShootStop;

  @NonNull
  public final ImageView btnStartCircleCheck;

  @NonNull
  public final ImageView iconLapCheckTips;

  @NonNull
  public final ImageView ivCircleCheckTips;

  @NonNull
  public final ImageView ivLapCheckTips;

  @NonNull
  public final ConstraintLayout layoutExposure;

  @NonNull
  public final CardView layoutLapCheckTips;

  @NonNull
  public final MapView mapSlam;

  @NonNull
  public final RelocateImageDisplayView relocateImageView;

  @NonNull
  public final TextBannerView scrollBanner;

  @NonNull
  public final SeekBar seekBarExposure;

  @NonNull
  public final SelectImageView selectImageView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final BubbleTextView tvBubbleSeekProgress;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final DialogTipsView tvOperateInfo;

  @NonNull
  public final TextView tvShowRecognitionProgress;

  @NonNull
  public final IconTextButton tvSlamTips;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVins;

  @NonNull
  public final RelocateStateView viewRelocateState;

  @NonNull
  public final OrientationTipsView viewTipOrientation;

  public ActivityVideoPhoneLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseIcon, @NonNull ImageView btnLightSwitch,
      @NonNull FrameLayout btnShoot, @NonNull ImageView btnShootStart,
      @NonNull SlamCaptureProgressBar btnShootStop, @NonNull ImageView btnStartCircleCheck,
      @NonNull ImageView iconLapCheckTips, @NonNull ImageView ivCircleCheckTips,
      @NonNull ImageView ivLapCheckTips, @NonNull ConstraintLayout layoutExposure,
      @NonNull CardView layoutLapCheckTips, @NonNull MapView mapSlam,
      @NonNull RelocateImageDisplayView relocateImageView, @NonNull TextBannerView scrollBanner,
      @NonNull SeekBar seekBarExposure, @NonNull SelectImageView selectImageView,
      @NonNull TextureView textureView, @NonNull BubbleTextView tvBubbleSeekProgress,
      @NonNull TextView tvFps, @NonNull DialogTipsView tvOperateInfo,
      @NonNull TextView tvShowRecognitionProgress, @NonNull IconTextButton tvSlamTips,
      @NonNull TextView tvVersion, @NonNull TextView tvVideoDuration, @NonNull TextView tvVins,
      @NonNull RelocateStateView viewRelocateState,
      @NonNull OrientationTipsView viewTipOrientation) {
    this.rootView = rootView;
    this.btnCloseIcon = btnCloseIcon;
    this.btnLightSwitch = btnLightSwitch;
    this.btnShoot = btnShoot;
    this.btnShootStart = btnShootStart;
    this.btnShootStop = btnShootStop;
    this.btnStartCircleCheck = btnStartCircleCheck;
    this.iconLapCheckTips = iconLapCheckTips;
    this.ivCircleCheckTips = ivCircleCheckTips;
    this.ivLapCheckTips = ivLapCheckTips;
    this.layoutExposure = layoutExposure;
    this.layoutLapCheckTips = layoutLapCheckTips;
    this.mapSlam = mapSlam;
    this.relocateImageView = relocateImageView;
    this.scrollBanner = scrollBanner;
    this.seekBarExposure = seekBarExposure;
    this.selectImageView = selectImageView;
    this.textureView = textureView;
    this.tvBubbleSeekProgress = tvBubbleSeekProgress;
    this.tvFps = tvFps;
    this.tvOperateInfo = tvOperateInfo;
    this.tvShowRecognitionProgress = tvShowRecognitionProgress;
    this.tvSlamTips = tvSlamTips;
    this.tvVersion = tvVersion;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVins = tvVins;
    this.viewRelocateState = viewRelocateState;
    this.viewTipOrientation = viewTipOrientation;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers of this class need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_* attributes are not applied and the view is left unattached.
   */
  @NonNull
  public static ActivityVideoPhoneLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws.
   */
  @NonNull
  public static ActivityVideoPhoneLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the inflater can build matching
    // LayoutParams from the root's layout attributes and still return the layout root itself
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(ResourceIds3.layout.activity_video_phone_land, parent, false);
    // Adding the view by hand after inflation gives the same tree as attachToRoot true, but keeps
    // root pointing at the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it contains every id below; each view is
   * searched for among rootView's descendants through ViewBindings.findChildViewById.
   */
  @NonNull
  public static ActivityVideoPhoneLandBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null, for the error message.
    int id;
    // The lookups run in this fixed order and break out at the first null. If several views are
    // missing, only the earliest is reported; for example, with both btn_light_switch and tv_fps
    // absent, the message names btn_light_switch.
    missingId: {
      id = ResourceIds3.id.btn_close_icon;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of the wrong class throws ClassCastException here instead of being reported as
      // missing.
      ImageView btnCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseIcon == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_light_switch;
      ImageView btnLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitch == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_shoot;
      FrameLayout btnShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnShoot == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_shoot_start;
      ImageView btnShootStart = ViewBindings.findChildViewById(rootView, id);
      if (btnShootStart == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_shoot_stop;
      SlamCaptureProgressBar btnShootStop = ViewBindings.findChildViewById(rootView, id);
      if (btnShootStop == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_start_circle_check;
      ImageView btnStartCircleCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCircleCheck == null) {
        break missingId;
      }

      id = ResourceIds3.id.icon_lap_check_tips;
      ImageView iconLapCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (iconLapCheckTips == null) {
        break missingId;
      }

      id = ResourceIds3.id.iv_circle_check_tips;
      ImageView ivCircleCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleCheckTips == null) {
        break missingId;
      }

      id = ResourceIds3.id.iv_lap_check_tips;
      ImageView ivLapCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLapCheckTips == null) {
        break missingId;
      }

      id = ResourceIds3.id.layout_exposure;
      ConstraintLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      id = ResourceIds3.id.layout_lap_check_tips;
      CardView layoutLapCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLapCheckTips == null) {
        break missingId;
      }

      id = ResourceIds3.id.map_slam;
      MapView mapSlam = ViewBindings.findChildViewById(rootView, id);
      if (mapSlam == null) {
        break missingId;
      }

      id = ResourceIds3.id.relocate_image_view;
      RelocateImageDisplayView relocateImageView = ViewBindings.findChildViewById(rootView, id);
      if (relocateImageView == null) {
        break missingId;
      }

      id = ResourceIds3.id.scroll_banner;
      TextBannerView scrollBanner = ViewBindings.findChildViewById(rootView, id);
      if (scrollBanner == null) {
        break missingId;
      }

      id = ResourceIds3.id.seek_bar_exposure;
      SeekBar seekBarExposure = ViewBindings.findChildViewById(rootView, id);
      if (seekBarExposure == null) {
        break missingId;
      }

      id = ResourceIds3.id.select_image_view;
      SelectImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = ResourceIds3.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_bubble_seek_progress;
      BubbleTextView tvBubbleSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleSeekProgress == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_fps;
      TextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_operate_info;
      DialogTipsView tvOperateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateInfo == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_show_recognition_progress;
      TextView tvShowRecognitionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecognitionProgress == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_slam_tips;
      IconTextButton tvSlamTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSlamTips == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_vins;
      TextView tvVins = ViewBindings.findChildViewById(rootView, id);
      if (tvVins == null) {
        break missingId;
      }

      id = ResourceIds3.id.view_relocate_state;
      RelocateStateView viewRelocateState = ViewBindings.findChildViewById(rootView, id);
      if (viewRelocateState == null) {
        break missingId;
      }

      id = ResourceIds3.id.view_tip_orientation;
      OrientationTipsView viewTipOrientation = ViewBindings.findChildViewById(rootView, id);
      if (viewTipOrientation == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast requires the root itself to
      // be a ConstraintLayout; any other root type throws ClassCastException here even though
      // every child was found.
      return new ActivityVideoPhoneLandBinding((ConstraintLayout) rootView, btnCloseIcon,
          btnLightSwitch, btnShoot, btnShootStart, btnShootStop, btnStartCircleCheck,
          iconLapCheckTips, ivCircleCheckTips, ivLapCheckTips, layoutExposure, layoutLapCheckTips,
          mapSlam, relocateImageView, scrollBanner, seekBarExposure, selectImageView, textureView,
          tvBubbleSeekProgress, tvFps, tvOperateInfo, tvShowRecognitionProgress, tvSlamTips,
          tvVersion, tvVideoDuration, tvVins, viewRelocateState, viewTipOrientation);
    }
    // Turns the numeric id left by the break into its full resource name, in package:type/entry
    // form, so the message says which view is absent; a missing tv_fps yields a name ending in
    // id/tv_fps.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning a binding with empty fields, which would
    // break the @NonNull contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
