/*
 * Inflates the view_camera_operate_add_poi layout straight into a caller's container and binds
 * nine of its views into final fields: a button, image views, a CardView, a VerticalSeekBar, a
 * TextView, plain background views and a CPCameraSettingUnfoldView. There is no separate layout
 * root. inflate adds the layout's views to the parent and then binds against that parent, so the
 * parent becomes this binding's root. bind walks the ids in a fixed order and throws on the first
 * one it cannot find.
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

public final class ViewCameraOperateAddPoiBinding implements ViewBinding {
  /**
   * Holds whatever view bind was called with; after inflate this is the caller's parent container,
   * not a view the layout created.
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
  public final ImageView settingImageView;

  @NonNull
  public final View settingTopViewBg;

  @NonNull
  public final CPCameraSettingUnfoldView settingUnfoldView;

  /**
   * Takes the views as given; only bind checks that each is present.
   */
  public ViewCameraOperateAddPoiBinding(@NonNull View rootView, @NonNull Button captureButton,
      @NonNull ImageView closeCaptureImageView, @NonNull CardView exposureCardview,
      @NonNull VerticalSeekBar seekBarExposure, @NonNull TextView seekValueTv,
      @NonNull View settingBottomViewBg, @NonNull ImageView settingImageView,
      @NonNull View settingTopViewBg, @NonNull CPCameraSettingUnfoldView settingUnfoldView) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.closeCaptureImageView = closeCaptureImageView;
    this.exposureCardview = exposureCardview;
    this.seekBarExposure = seekBarExposure;
    this.seekValueTv = seekValueTv;
    this.settingBottomViewBg = settingBottomViewBg;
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
   * The parent is mandatory because inflating with a root and no attach flag adds the layout's
   * views to that parent; calling this twice on one parent adds the views twice.
   */
  @NonNull
  public static ViewCameraOperateAddPoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parent explicitly despite the annotation, so a null from Java callers fails here
    // with the message parent before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is dropped because, when attaching, it is the parent itself, which is used
    // directly below.
    inflater.inflate(R.layout.view_camera_operate_add_poi, parent);
    // Binding against the parent means the lookups cover every child of the container, including
    // views it held before this call.
    return bind(parent);
  }

  /**
   * Any view containing these ids can be bound; nothing checks the root's type, which is why it is
   * stored as a plain View.
   */
  @NonNull
  public static ViewCameraOperateAddPoiBinding bind(@NonNull View rootView) {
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

      return new ViewCameraOperateAddPoiBinding(rootView, captureButton, closeCaptureImageView,
          exposureCardview, seekBarExposure, seekValueTv, settingBottomViewBg, settingImageView,
          settingTopViewBg, settingUnfoldView);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
