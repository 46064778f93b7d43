/*
 * Binds the view_camera_operate_landscape layout, whose root must be a RelativeLayout, to nine of
 * its child views: six ImageViews, a CPImageWithNumView, a plain View and a LinearLayout. Both
 * inflate methods create a detached tree first and attach it only if asked. They then pass the
 * tree's root to bind, which fetches each child by id in order and throws naming the first one
 * absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPImageWithNumView;

public final class ViewCameraOperateLandscapeBinding implements ViewBinding {
  /**
   * The same object as the root passed to bind, typed as RelativeLayout because bind casts it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView autoStart;

  @NonNull
  public final ImageView cameraOperateConfirmBtn;

  @NonNull
  public final CPImageWithNumView imageWithNum;

  @NonNull
  public final View operateBottomBarBackground;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ImageView quitBtn;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final ImageView shotBtn;

  @NonNull
  public final LinearLayout startLayout;

  /**
   * Assigns each view with no checks; use bind to get the non-null guarantee.
   */
  public ViewCameraOperateLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView autoStart, @NonNull ImageView cameraOperateConfirmBtn,
      @NonNull CPImageWithNumView imageWithNum, @NonNull View operateBottomBarBackground,
      @NonNull ImageView pauseBtn, @NonNull ImageView quitBtn, @NonNull ImageView returnBtn,
      @NonNull ImageView shotBtn, @NonNull LinearLayout startLayout) {
    this.rootView = rootView;
    this.autoStart = autoStart;
    this.cameraOperateConfirmBtn = cameraOperateConfirmBtn;
    this.imageWithNum = imageWithNum;
    this.operateBottomBarBackground = operateBottomBarBackground;
    this.pauseBtn = pauseBtn;
    this.quitBtn = quitBtn;
    this.returnBtn = returnBtn;
    this.shotBtn = shotBtn;
    this.startLayout = startLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the returned root is unattached and has no layout params
   * supplied by a parent.
   */
  @NonNull
  public static ViewCameraOperateLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attaching is a separate
   * step, so the returned binding always wraps the layout root.
   */
  @NonNull
  public static ViewCameraOperateLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_camera_operate_landscape, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView, so rootView itself is not taken as one of the nine views.
   */
  @NonNull
  public static ViewCameraOperateLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.auto_start;
      ImageView autoStart = ViewBindings.findChildViewById(rootView, id);
      if (autoStart == null) {
        break missingId;
      }

      id = R.id.camera_operate_confirm_btn;
      ImageView cameraOperateConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraOperateConfirmBtn == null) {
        break missingId;
      }

      id = R.id.image_with_num;
      CPImageWithNumView imageWithNum = ViewBindings.findChildViewById(rootView, id);
      if (imageWithNum == null) {
        break missingId;
      }

      id = R.id.operate_bottom_bar_background;
      View operateBottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (operateBottomBarBackground == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.quit_btn;
      ImageView quitBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitBtn == null) {
        break missingId;
      }

      id = R.id.return_btn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.shot_btn;
      ImageView shotBtn = ViewBindings.findChildViewById(rootView, id);
      if (shotBtn == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is some other view type, even after
      // all nine children were found.
      return new ViewCameraOperateLandscapeBinding((RelativeLayout) rootView, autoStart,
          cameraOperateConfirmBtn, imageWithNum, operateBottomBarBackground, pauseBtn, quitBtn,
          returnBtn, shotBtn, startLayout);
    }
    // Resolves the id kept from the failed lookup into a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
