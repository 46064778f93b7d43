/*
 * Binds the activity_slam_collect_capture layout, whose root is a ConstraintLayout, to typed
 * fields for twenty-one child views plus the root. inflate builds the tree and hands it to bind,
 * which looks up each child by id in declaration order. bind constructs an instance only once
 * every lookup has succeeded; the first missing id ends the search with an exception naming it.
 * bind stores the root twice, as rootView for getRoot and as rootLayout, both the same object.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.maps.AutoMapView;
import com.alsavio.slam.widgets.ShootIndicateView;
import com.alsavio.slam.widgets.SlamCaptureProgressBar;

import unnamed.ResourceIds3;

public final class ActivitySlamCollectCaptureBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so inflating a layout
   * with a different root type fails at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FrameLayout btnShoot;

  @NonNull
  public final ImageView btnShootStart;

  /**
   * btnShootStop is a SlamCaptureProgressBar, while btnShootStart is an ImageView. The lookup's
   * type comes from the local variable, so a different class under btn_shoot_stop throws
   * ClassCastException at assignment, not the missing-view NullPointerException.
   */
  @NonNull
  public final SlamCaptureProgressBar btnShootStop;

  @NonNull
  public final ImageView ivCircleCheckTips;

  @NonNull
  public final ImageView ivLapCheckTips;

  @NonNull
  public final LinearLayout layoutIndicateTips;

  @NonNull
  public final AutoMapView mapSlam;

  /**
   * When built by bind, this is the same object as rootView, not a looked-up child, so either
   * field reaches the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvIndicateTips;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVins;

  /**
   * These eight indicator fields carry the two digits of their view_indicate ids. The combinations
   * 0_0 through 2_2 are all present except 1_1, so code treating them as a three-by-three set has
   * no field for the middle.
   */
  @NonNull
  public final ShootIndicateView viewIndicate00;

  @NonNull
  public final ShootIndicateView viewIndicate01;

  @NonNull
  public final ShootIndicateView viewIndicate02;

  @NonNull
  public final ShootIndicateView viewIndicate10;

  @NonNull
  public final ShootIndicateView viewIndicate12;

  @NonNull
  public final ShootIndicateView viewIndicate20;

  @NonNull
  public final ShootIndicateView viewIndicate21;

  @NonNull
  public final ShootIndicateView viewIndicate22;

  /**
   * Stores all twenty-two references as given. rootView and rootLayout are separate parameters, so
   * a direct caller could pass different objects, which bind never does.
   */
  public ActivitySlamCollectCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOk, @NonNull FrameLayout btnShoot, @NonNull ImageView btnShootStart,
      @NonNull SlamCaptureProgressBar btnShootStop, @NonNull ImageView ivCircleCheckTips,
      @NonNull ImageView ivLapCheckTips, @NonNull LinearLayout layoutIndicateTips,
      @NonNull AutoMapView mapSlam, @NonNull ConstraintLayout rootLayout,
      @NonNull TextureView textureView, @NonNull TextView tvFps, @NonNull TextView tvIndicateTips,
      @NonNull TextView tvVideoDuration, @NonNull TextView tvVins,
      @NonNull ShootIndicateView viewIndicate00, @NonNull ShootIndicateView viewIndicate01,
      @NonNull ShootIndicateView viewIndicate02, @NonNull ShootIndicateView viewIndicate10,
      @NonNull ShootIndicateView viewIndicate12, @NonNull ShootIndicateView viewIndicate20,
      @NonNull ShootIndicateView viewIndicate21, @NonNull ShootIndicateView viewIndicate22) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnShoot = btnShoot;
    this.btnShootStart = btnShootStart;
    this.btnShootStop = btnShootStop;
    this.ivCircleCheckTips = ivCircleCheckTips;
    this.ivLapCheckTips = ivLapCheckTips;
    this.layoutIndicateTips = layoutIndicateTips;
    this.mapSlam = mapSlam;
    this.rootLayout = rootLayout;
    this.textureView = textureView;
    this.tvFps = tvFps;
    this.tvIndicateTips = tvIndicateTips;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVins = tvVins;
    this.viewIndicate00 = viewIndicate00;
    this.viewIndicate01 = viewIndicate01;
    this.viewIndicate02 = viewIndicate02;
    this.viewIndicate10 = viewIndicate10;
    this.viewIndicate12 = viewIndicate12;
    this.viewIndicate20 = viewIndicate20;
    this.viewIndicate21 = viewIndicate21;
    this.viewIndicate22 = viewIndicate22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object as rootLayout when the instance comes
    // from bind.
    return rootView;
  }

  @NonNull
  public static ActivitySlamCollectCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree unattached, with no parent to resolve the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlamCollectCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root. Attaching through the
    // inflater would return parent instead, and bind would then search under and cast the parent.
    View root = inflater.inflate(ResourceIds3.Layout.activity_slam_collect_capture, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlamCollectCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves the failing id for
    // the message below. Once one lookup fails, no later lookup is tried.
    missingId: {
      id = ResourceIds3.Id.btn_ok;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ResourceIds3.Id.btn_shoot;
      FrameLayout btnShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnShoot == null) {
        break missingId;
      }

      id = ResourceIds3.Id.btn_shoot_start;
      ImageView btnShootStart = ViewBindings.findChildViewById(rootView, id);
      if (btnShootStart == null) {
        break missingId;
      }

      id = ResourceIds3.Id.btn_shoot_stop;
      SlamCaptureProgressBar btnShootStop = ViewBindings.findChildViewById(rootView, id);
      if (btnShootStop == null) {
        break missingId;
      }

      id = ResourceIds3.Id.iv_circle_check_tips;
      ImageView ivCircleCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleCheckTips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.iv_lap_check_tips;
      ImageView ivLapCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLapCheckTips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_indicate_tips;
      LinearLayout layoutIndicateTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicateTips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.map_slam;
      AutoMapView mapSlam = ViewBindings.findChildViewById(rootView, id);
      if (mapSlam == null) {
        break missingId;
      }

      // The root gets no lookup, because findChildViewById searches only beneath rootView and
      // would never find it. The root is cast directly instead and needs no null check, since
      // rootView is the argument itself.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds3.Id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_fps;
      TextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_indicate_tips;
      TextView tvIndicateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicateTips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_vins;
      TextView tvVins = ViewBindings.findChildViewById(rootView, id);
      if (tvVins == null) {
        break missingId;
      }

      // The view_indicate ids are checked in ascending order, 0_0 first and 2_2 last, so when
      // several are absent the message names the lowest-numbered one.
      id = ResourceIds3.Id.view_indicate_0_0;
      ShootIndicateView viewIndicate00 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate00 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_indicate_0_1;
      ShootIndicateView viewIndicate01 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate01 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_indicate_0_2;
      ShootIndicateView viewIndicate02 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate02 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_indicate_1_0;
      ShootIndicateView viewIndicate10 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate10 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_indicate_1_2;
      ShootIndicateView viewIndicate12 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate12 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_indicate_2_0;
      ShootIndicateView viewIndicate20 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate20 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_indicate_2_1;
      ShootIndicateView viewIndicate21 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate21 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_indicate_2_2;
      ShootIndicateView viewIndicate22 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicate22 == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded. rootView is cast again here and
      // passed alongside rootLayout, which already holds the same cast object.
      return new ActivitySlamCollectCaptureBinding((ConstraintLayout) rootView, btnOk, btnShoot,
          btnShootStart, btnShootStop, ivCircleCheckTips, ivLapCheckTips, layoutIndicateTips,
          mapSlam, rootLayout, textureView, tvFps, tvIndicateTips, tvVideoDuration, tvVins,
          viewIndicate00, viewIndicate01, viewIndicate02, viewIndicate10, viewIndicate12,
          viewIndicate20, viewIndicate21, viewIndicate22);
    }
    // Runs only when a break ended the block. The resource name from getResourceName, rather than
    // the integer, identifies which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
