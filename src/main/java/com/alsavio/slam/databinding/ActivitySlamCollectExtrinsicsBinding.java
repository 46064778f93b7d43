/*
 * Inflates the activity_slam_collect_extrinsics layout and keeps a final, non-null reference to
 * each of its ten looked-up child views, plus the root ConstraintLayout. Both inflate overloads
 * end in bind. bind resolves every view by id and only then calls the constructor, so a binding
 * exists only once all required views are found. The fields are set once in the constructor and
 * never reassigned. Callers read them directly and use getRoot as the content view.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.maps.AutoMapView;
import com.alsavio.slam.widgets.SlamCaptureProgressBar;

import unnamed.R;

public final class ActivitySlamCollectExtrinsicsBinding implements ViewBinding {
  /**
   * Root view passed to bind; getRoot returns it, and the root field below refers to this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnShoot;

  @NonNull
  public final ImageView btnShootStart;

  @NonNull
  public final SlamCaptureProgressBar btnShootStop;

  @NonNull
  public final ImageView ivCircleCheckTips;

  @NonNull
  public final ImageView ivLapCheckTips;

  @NonNull
  public final AutoMapView mapSlam;

  /**
   * Same instance as rootView, cast to ConstraintLayout in bind rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVins;

  public ActivitySlamCollectExtrinsicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnShoot, @NonNull ImageView btnShootStart,
      @NonNull SlamCaptureProgressBar btnShootStop, @NonNull ImageView ivCircleCheckTips,
      @NonNull ImageView ivLapCheckTips, @NonNull AutoMapView mapSlam,
      @NonNull ConstraintLayout root, @NonNull TextureView textureView, @NonNull TextView tvFps,
      @NonNull TextView tvVideoDuration, @NonNull TextView tvVins) {
    this.rootView = rootView;
    this.btnShoot = btnShoot;
    this.btnShootStart = btnShootStart;
    this.btnShootStop = btnShootStop;
    this.ivCircleCheckTips = ivCircleCheckTips;
    this.ivLapCheckTips = ivLapCheckTips;
    this.mapSlam = mapSlam;
    this.root = root;
    this.textureView = textureView;
    this.tvFps = tvFps;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVins = tvVins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlamCollectExtrinsicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated root gets no layout params
    // from a parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlamCollectExtrinsicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_slam_collect_extrinsics, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent;
      // otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlamCollectExtrinsicsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when one comes back null the break
    // leaves id naming the first missing view. For example, if btn_shoot and btn_shoot_start exist
    // but btn_shoot_stop does not, the checks stop there and the later ids are never looked up.
    missingId: {
      id = R.id.btn_shoot;
      FrameLayout btnShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnShoot == null) {
        break missingId;
      }

      id = R.id.btn_shoot_start;
      ImageView btnShootStart = ViewBindings.findChildViewById(rootView, id);
      if (btnShootStart == null) {
        break missingId;
      }

      id = R.id.btn_shoot_stop;
      SlamCaptureProgressBar btnShootStop = ViewBindings.findChildViewById(rootView, id);
      if (btnShootStop == null) {
        break missingId;
      }

      id = R.id.iv_circle_check_tips;
      ImageView ivCircleCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleCheckTips == null) {
        break missingId;
      }

      id = R.id.iv_lap_check_tips;
      ImageView ivLapCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLapCheckTips == null) {
        break missingId;
      }

      id = R.id.map_slam;
      AutoMapView mapSlam = ViewBindings.findChildViewById(rootView, id);
      if (mapSlam == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for by id; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_fps;
      TextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_vins;
      TextView tvVins = ViewBindings.findChildViewById(rootView, id);
      if (tvVins == null) {
        break missingId;
      }

      return new ActivitySlamCollectExtrinsicsBinding((ConstraintLayout) rootView, btnShoot,
          btnShootStart, btnShootStop, ivCircleCheckTips, ivLapCheckTips, mapSlam, root,
          textureView, tvFps, tvVideoDuration, tvVins);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
