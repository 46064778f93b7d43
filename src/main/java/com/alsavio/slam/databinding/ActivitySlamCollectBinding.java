/*
 * Binds the activity_slam_collect layout to typed fields for its twelve child views and its
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds each child by id
 * in a fixed order. bind builds an instance only when every child is present; otherwise it throws,
 * naming the first absent id. Fields are final and assigned once in the constructor.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.TopBarView;
import com.alsavio.slam.widgets.ImagePlayerView;

import unnamed.ResourceIds3;

public final class ActivitySlamCollectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and the next are typed as TopBarView and ImagePlayerView. bind's generic lookup
   * infers its type from the local variable, so an id that points at a different view class fails
   * with ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final TopBarView barSlamCollect;

  @NonNull
  public final ImagePlayerView imagePlayer;

  @NonNull
  public final ImageView ivQrDownload;

  @NonNull
  public final ImageView ivStep2Photo;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  @NonNull
  public final TextView tvStep1Tips;

  @NonNull
  public final TextView tvStep2Tips;

  @NonNull
  public final TextView tvStep2Warn;

  @NonNull
  public final TextView tvStep3Tips;

  @NonNull
  public final TextView tvStep3Warn;

  /**
   * Plain field assignment with no validation; instances made here bypass the presence checks in
   * bind.
   */
  public ActivitySlamCollectBinding(@NonNull LinearLayout rootView,
      @NonNull TopBarView barSlamCollect, @NonNull ImagePlayerView imagePlayer,
      @NonNull ImageView ivQrDownload, @NonNull ImageView ivStep2Photo,
      @NonNull LinearLayout layoutStep1, @NonNull LinearLayout layoutStep2,
      @NonNull LinearLayout layoutStep3, @NonNull TextView tvStep1Tips, @NonNull TextView tvStep2Tips,
      @NonNull TextView tvStep2Warn, @NonNull TextView tvStep3Tips, @NonNull TextView tvStep3Warn) {
    this.rootView = rootView;
    this.barSlamCollect = barSlamCollect;
    this.imagePlayer = imagePlayer;
    this.ivQrDownload = ivQrDownload;
    this.ivStep2Photo = ivStep2Photo;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.tvStep1Tips = tvStep1Tips;
    this.tvStep2Tips = tvStep2Tips;
    this.tvStep2Warn = tvStep2Warn;
    this.tvStep3Tips = tvStep3Tips;
    this.tvStep3Warn = tvStep3Warn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlamCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlamCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself. Passing true
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(ResourceIds3.Layout.activity_slam_collect, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlamCollectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the failing id behind for the error
    // message after the block.
    missingId: {
      id = ResourceIds3.Id.bar_slam_collect;
      // Null here means no descendant of rootView carries bar_slam_collect. Checks run top to
      // bottom, so a layout missing both this and image_player reports only this one.
      TopBarView barSlamCollect = ViewBindings.findChildViewById(rootView, id);
      if (barSlamCollect == null) {
        break missingId;
      }

      id = ResourceIds3.Id.image_player;
      ImagePlayerView imagePlayer = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayer == null) {
        break missingId;
      }

      id = ResourceIds3.Id.iv_qr_download;
      ImageView ivQrDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivQrDownload == null) {
        break missingId;
      }

      id = ResourceIds3.Id.iv_step2_photo;
      ImageView ivStep2Photo = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Photo == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_step1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_step2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_step3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_step1_tips;
      TextView tvStep1Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Tips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_step2_tips;
      TextView tvStep2Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Tips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_step2_warn;
      TextView tvStep2Warn = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Warn == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_step3_tips;
      TextView tvStep3Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Tips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_step3_warn;
      TextView tvStep3Warn = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Warn == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded; the root cast requires the layout's top
      // view to be a LinearLayout.
      return new ActivitySlamCollectBinding((LinearLayout) rootView, barSlamCollect, imagePlayer,
          ivQrDownload, ivStep2Photo, layoutStep1, layoutStep2, layoutStep3, tvStep1Tips,
          tvStep2Tips, tvStep2Warn, tvStep3Tips, tvStep3Warn);
    }
    // Runs only on the failure path, after the labeled block ends without returning, and resolves
    // the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
