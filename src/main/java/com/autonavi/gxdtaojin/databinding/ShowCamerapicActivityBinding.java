/*
 * Gives typed access to the eleven child views of the show_camerapic_activity layout, whose root
 * is a RelativeLayout. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up each child by id in a fixed order and either returns an instance holding all of
 * them or throws, naming the first id it could not find. The fields are final and set only by the
 * constructor, so each binding reflects exactly one view tree.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;

public final class ShowCamerapicActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraApp;

  @NonNull
  public final RelativeLayout cameraCancleLayout;

  @NonNull
  public final TextView cameraCancleRetakeBtn;

  @NonNull
  public final RelativeLayout cameraChooseLayout;

  @NonNull
  public final Button cameraOkBtn;

  @NonNull
  public final RelativeLayout cameraOkLayout;

  /**
   * Typed as the project's PhotoView, so a view of another class under camera_pic_activity fails
   * with a ClassCastException when bind assigns the lookup result to this type.
   */
  @NonNull
  public final PhotoView cameraPicActivity;

  @NonNull
  public final TextView previewPicNum;

  @NonNull
  public final ImageView previewThumbnailBtn;

  @NonNull
  public final RelativeLayout quitCameraPreviewLayout;

  @NonNull
  public final ImageView quitPreviewBtn;

  public ShowCamerapicActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraApp, @NonNull RelativeLayout cameraCancleLayout,
      @NonNull TextView cameraCancleRetakeBtn, @NonNull RelativeLayout cameraChooseLayout,
      @NonNull Button cameraOkBtn, @NonNull RelativeLayout cameraOkLayout,
      @NonNull PhotoView cameraPicActivity, @NonNull TextView previewPicNum,
      @NonNull ImageView previewThumbnailBtn, @NonNull RelativeLayout quitCameraPreviewLayout,
      @NonNull ImageView quitPreviewBtn) {
    this.rootView = rootView;
    this.cameraApp = cameraApp;
    this.cameraCancleLayout = cameraCancleLayout;
    this.cameraCancleRetakeBtn = cameraCancleRetakeBtn;
    this.cameraChooseLayout = cameraChooseLayout;
    this.cameraOkBtn = cameraOkBtn;
    this.cameraOkLayout = cameraOkLayout;
    this.cameraPicActivity = cameraPicActivity;
    this.previewPicNum = previewPicNum;
    this.previewThumbnailBtn = previewThumbnailBtn;
    this.quitCameraPreviewLayout = quitCameraPreviewLayout;
    this.quitPreviewBtn = quitPreviewBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object stored at construction, which is the root view that was passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static ShowCamerapicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCamerapicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the view is added below when attachToParent is
    // true, so a null parent fails in that case.
    View root = inflater.inflate(R.layout.show_camerapic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCamerapicActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the declared order, so when several views are missing the exception reports
      // only the earliest one, e.g. camera_app before quit_preview_btn.
      id = R.id.camera_app;
      RelativeLayout cameraApp = ViewBindings.findChildViewById(rootView, id);
      if (cameraApp == null) {
        break missingId;
      }

      id = R.id.camera_cancle_layout;
      RelativeLayout cameraCancleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraCancleLayout == null) {
        break missingId;
      }

      id = R.id.camera_cancle_retake_btn;
      TextView cameraCancleRetakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraCancleRetakeBtn == null) {
        break missingId;
      }

      id = R.id.camera_choose_layout;
      RelativeLayout cameraChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraChooseLayout == null) {
        break missingId;
      }

      id = R.id.camera_ok_btn;
      Button cameraOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraOkBtn == null) {
        break missingId;
      }

      id = R.id.camera_ok_layout;
      RelativeLayout cameraOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraOkLayout == null) {
        break missingId;
      }

      id = R.id.camera_pic_activity;
      PhotoView cameraPicActivity = ViewBindings.findChildViewById(rootView, id);
      if (cameraPicActivity == null) {
        break missingId;
      }

      id = R.id.preview_pic_num;
      TextView previewPicNum = ViewBindings.findChildViewById(rootView, id);
      if (previewPicNum == null) {
        break missingId;
      }

      id = R.id.preview_thumbnail_btn;
      ImageView previewThumbnailBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewThumbnailBtn == null) {
        break missingId;
      }

      id = R.id.quit_camera_preview_layout;
      RelativeLayout quitCameraPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (quitCameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.quit_preview_btn;
      ImageView quitPreviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitPreviewBtn == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a RelativeLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ShowCamerapicActivityBinding((RelativeLayout) rootView, cameraApp,
          cameraCancleLayout, cameraCancleRetakeBtn, cameraChooseLayout, cameraOkBtn, cameraOkLayout,
          cameraPicActivity, previewPicNum, previewThumbnailBtn, quitCameraPreviewLayout,
          quitPreviewBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; this
    // point is reached only through a break, so id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
