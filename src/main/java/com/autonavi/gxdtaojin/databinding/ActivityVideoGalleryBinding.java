/*
 * Holds typed references to the views of the activity_video_gallery layout, whose root is a
 * ConstraintLayout. The bound views include a VideoView with its cover, loading and play images, a
 * SeekBar, a play-time label, a RecyclerView gallery and a back button. inflate creates the tree
 * and delegates to bind, which searches the root's descendants for each id in turn. The first id
 * it cannot find ends binding with a NullPointerException naming that resource. Callers then read
 * the public final fields and never search for these views again.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityVideoGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivPlayBlack;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoLoading;

  @NonNull
  public final RecyclerView recyclerViewGallery;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final VideoView videoViewGallery;

  /**
   * Keeps the references exactly as passed; no lookup or validation happens here, so only bind
   * guarantees that they came from this layout.
   */
  public ActivityVideoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivPlayBlack, @NonNull ImageView ivVideoCover,
      @NonNull ImageView ivVideoLoading, @NonNull RecyclerView recyclerViewGallery,
      @NonNull SeekBar seekBar, @NonNull TextView tvPlayTime, @NonNull VideoView videoViewGallery) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPlayBlack = ivPlayBlack;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoLoading = ivVideoLoading;
    this.recyclerViewGallery = recyclerViewGallery;
    this.seekBar = seekBar;
    this.tvPlayTime = tvPlayTime;
    this.videoViewGallery = videoViewGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always gives false for attachToRoot so the returned view is the layout root;
    // attaching, when asked for, is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoGalleryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // Each step first sets id and then searches for it, so whenever a lookup fails, id names
      // exactly that view for the error below.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_play_black;
      ImageView ivPlayBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBlack == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_loading;
      ImageView ivVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_gallery;
      RecyclerView recyclerViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGallery == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.video_view_gallery;
      // The video view is looked up last; reaching the return means all eight children were found.
      VideoView videoViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (videoViewGallery == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another class passes the
      // child checks and then throws ClassCastException.
      return new ActivityVideoGalleryBinding((ConstraintLayout) rootView, btnBack, ivPlayBlack,
          ivVideoCover, ivVideoLoading, recyclerViewGallery, seekBar, tvPlayTime, videoViewGallery);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
