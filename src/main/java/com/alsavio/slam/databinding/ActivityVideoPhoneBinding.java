/*
 * Inflates the activity_video_phone layout and keeps a final reference to each of its eleven
 * looked-up child views, plus the root ConstraintLayout. The looked-up views include a
 * ConstraintLayout Group, an ArcTextureMapView, a TextureView and a DotView. Both inflate
 * overloads pass the inflated view to bind, which finds every child by id in a fixed order and
 * only then calls the constructor. A missing view stops the lookups and raises
 * NullPointerException naming that view's resource id, so no binding with a null field is
 * returned.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.views.DotView;
import com.alsavio.slam.widgets.ArcTextureMapView;

import unnamed.R;

public final class ActivityVideoPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnShoot;

  /**
   * A ConstraintLayout Group holds no content of its own; it references other views by id so their
   * visibility can be set together.
   */
  @NonNull
  public final Group groupViewingFrame;

  @NonNull
  public final ImageView ivViewingFrameBottom;

  @NonNull
  public final ImageView ivViewingFrameTop;

  @NonNull
  public final ArcTextureMapView mapSlam;

  /**
   * Refers to the same object as rootView; bind fills it by casting rootView instead of searching
   * for an id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvShoot;

  @NonNull
  public final TextView tvSlamTips;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVins;

  @NonNull
  public final DotView viewDot;

  public ActivityVideoPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnShoot, @NonNull Group groupViewingFrame,
      @NonNull ImageView ivViewingFrameBottom, @NonNull ImageView ivViewingFrameTop,
      @NonNull ArcTextureMapView mapSlam, @NonNull ConstraintLayout root,
      @NonNull TextureView textureView, @NonNull TextView tvShoot, @NonNull TextView tvSlamTips,
      @NonNull TextView tvVideoDuration, @NonNull TextView tvVins, @NonNull DotView viewDot) {
    this.rootView = rootView;
    this.btnShoot = btnShoot;
    this.groupViewingFrame = groupViewingFrame;
    this.ivViewingFrameBottom = ivViewingFrameBottom;
    this.ivViewingFrameTop = ivViewingFrameTop;
    this.mapSlam = mapSlam;
    this.root = root;
    this.textureView = textureView;
    this.tvShoot = tvShoot;
    this.tvSlamTips = tvSlamTips;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVins = tvVins;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params, while the
    // decision to attach stays with attachToParent below.
    View root = inflater.inflate(R.layout.activity_video_phone, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order listed, and id is overwritten before each lookup, so after a
    // break it holds the first one that returned null. For example, if btn_shoot was found but
    // group_viewing_frame was not, id names the group and the nine later ids are left unchecked.
    missingId: {
      id = R.id.btn_shoot;
      ConstraintLayout btnShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnShoot == null) {
        break missingId;
      }

      id = R.id.group_viewing_frame;
      Group groupViewingFrame = ViewBindings.findChildViewById(rootView, id);
      if (groupViewingFrame == null) {
        break missingId;
      }

      id = R.id.iv_viewing_frame_bottom;
      ImageView ivViewingFrameBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivViewingFrameBottom == null) {
        break missingId;
      }

      id = R.id.iv_viewing_frame_top;
      ImageView ivViewingFrameTop = ViewBindings.findChildViewById(rootView, id);
      if (ivViewingFrameTop == null) {
        break missingId;
      }

      id = R.id.map_slam;
      ArcTextureMapView mapSlam = ViewBindings.findChildViewById(rootView, id);
      if (mapSlam == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_shoot;
      TextView tvShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvShoot == null) {
        break missingId;
      }

      id = R.id.tv_slam_tips;
      TextView tvSlamTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSlamTips == null) {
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

      id = R.id.view_dot;
      DotView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ActivityVideoPhoneBinding((ConstraintLayout) rootView, btnShoot,
          groupViewingFrame, ivViewingFrameBottom, ivViewingFrameTop, mapSlam, root, textureView,
          tvShoot, tvSlamTips, tvVideoDuration, tvVins, viewDot);
    }
    // getResourceName converts the leftover numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
