/*
 * Inflates the view_camera_operate_aoi layout into a caller's container and binds eleven of its
 * views into final fields. These are the same capture, exposure and settings views as the add-POI
 * panel, plus a capture-mode ImageView and TextView. inflate attaches the layout's views to the
 * parent and binds against that parent, so the binding's root is the container the caller passed
 * in. bind checks each id in turn and throws naming the first absent one, so any binding it
 * returns has every field filled.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView;
import com.alsavio.basic.views.VerticalSeekBar;

public final class ViewCameraOperateAoiBinding implements ViewBinding {
  /**
   * The view bind was called with; when built through inflate it is the caller's parent, so
   * getRoot hands back that same container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final ImageView closeCaptureImageView;

  @NonNull
  public final CardView exposureCardview;

  @NonNull
  public final VerticalSeekBar seekBarExposure;

  @NonNull
  public final TextView seekValueTv;

  @NonNull
  public final View settingBottomViewBg;

  @NonNull
  public final ImageView settingCaptureModeImageView;

  @NonNull
  public final TextView settingCaptureModeTextView;

  @NonNull
  public final ImageView settingImageView;

  @NonNull
  public final View settingTopViewBg;

  @NonNull
  public final CPCameraSettingUnfoldView settingUnfoldView;

  /**
   * No null checks here; instances built directly skip the guarantee bind gives.
   */
  public ViewCameraOperateAoiBinding(@NonNull View rootView, @NonNull Button captureButton,
      @NonNull ImageView closeCaptureImageView, @NonNull CardView exposureCardview,
      @NonNull VerticalSeekBar seekBarExposure, @NonNull TextView seekValueTv,
      @NonNull View settingBottomViewBg, @NonNull ImageView settingCaptureModeImageView,
      @NonNull TextView settingCaptureModeTextView, @NonNull ImageView settingImageView,
      @NonNull View settingTopViewBg, @NonNull CPCameraSettingUnfoldView settingUnfoldView) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.closeCaptureImageView = closeCaptureImageView;
    this.exposureCardview = exposureCardview;
    this.seekBarExposure = seekBarExposure;
    this.seekValueTv = seekValueTv;
    this.settingBottomViewBg = settingBottomViewBg;
    this.settingCaptureModeImageView = settingCaptureModeImageView;
    this.settingCaptureModeTextView = settingCaptureModeTextView;
    this.settingImageView = settingImageView;
    this.settingTopViewBg = settingTopViewBg;
    this.settingUnfoldView = settingUnfoldView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a real parent because the layout's views are added to it during inflation rather than
   * returned as a detached tree.
   */
  @NonNull
  public static ViewCameraOperateAoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null that gets past the annotation, failing with the message parent before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches at once; the inflater's return value would be the parent, so it is not kept.
    inflater.inflate(R.layout.view_camera_operate_aoi, parent);
    // Lookups run from the parent, so any view the parent already held with one of these ids is
    // also searched.
    return bind(parent);
  }

  /**
   * Order matters for reporting: if both exposure_cardview and setting_unfold_view are absent, the
   * exception names exposure_cardview because its lookup runs first.
   */
  @NonNull
  public static ViewCameraOperateAoiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.captureButton;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.closeCaptureImageView;
      ImageView closeCaptureImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeCaptureImageView == null) {
        break missingId;
      }

      id = R.id.exposure_cardview;
      CardView exposureCardview = ViewBindings.findChildViewById(rootView, id);
      if (exposureCardview == null) {
        break missingId;
      }

      id = R.id.seek_bar_exposure;
      VerticalSeekBar seekBarExposure = ViewBindings.findChildViewById(rootView, id);
      if (seekBarExposure == null) {
        break missingId;
      }

      id = R.id.seek_value_tv;
      TextView seekValueTv = ViewBindings.findChildViewById(rootView, id);
      if (seekValueTv == null) {
        break missingId;
      }

      id = R.id.settingBottomViewBg;
      View settingBottomViewBg = ViewBindings.findChildViewById(rootView, id);
      if (settingBottomViewBg == null) {
        break missingId;
      }

      // The two capture-mode views are required like the rest; a layout without them makes bind
      // throw from here on.
      id = R.id.settingCaptureModeImageView;
      ImageView settingCaptureModeImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingCaptureModeImageView == null) {
        break missingId;
      }

      id = R.id.settingCaptureModeTextView;
      TextView settingCaptureModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingCaptureModeTextView == null) {
        break missingId;
      }

      id = R.id.settingImageView;
      ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingImageView == null) {
        break missingId;
      }

      id = R.id.settingTopViewBg;
      View settingTopViewBg = ViewBindings.findChildViewById(rootView, id);
      if (settingTopViewBg == null) {
        break missingId;
      }

      id = R.id.setting_unfold_view;
      CPCameraSettingUnfoldView settingUnfoldView = ViewBindings.findChildViewById(rootView, id);
      if (settingUnfoldView == null) {
        break missingId;
      }

      return new ViewCameraOperateAoiBinding(rootView, captureButton, closeCaptureImageView,
          exposureCardview, seekBarExposure, seekValueTv, settingBottomViewBg,
          settingCaptureModeImageView, settingCaptureModeTextView, settingImageView, settingTopViewBg,
          settingUnfoldView);
    }
    // Maps the failed id to its resource name, so the thrown message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
