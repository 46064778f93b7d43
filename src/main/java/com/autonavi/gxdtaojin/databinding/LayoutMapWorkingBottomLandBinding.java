/*
 * Holds typed references to the views of the layout_map_working_bottom_land layout, so callers can
 * reach each widget without looking up ids again. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds every required view, wraps the two included sections in
 * their own binding objects and hands everything to the constructor. An object is created only
 * after every view is found; otherwise bind throws and no partial binding exists. All fields are
 * final and are set once, in the constructor.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutMapWorkingBottomLandBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view given to bind, so the layout's root element must be
   * a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomParentLayout;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final LinearLayout btnZoomLayout;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView editPhotoCount;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final RelativeLayout imgBtnCheck;

  /**
   * Found under R.id.img_btn_check, an id distinct from R.id.imgBtnCheck, which supplies the
   * RelativeLayout in imgBtnCheck.
   */
  @NonNull
  public final TextView imgBtnCheckText;

  @NonNull
  public final ImageButton imgBtnGps;

  @NonNull
  public final ImageButton imgBtnZoomIn;

  @NonNull
  public final ImageButton imgBtnZoomOut;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final TextView tvScaleValue;

  /**
   * Binding of the section included under R.id.working_submit_road; its views are descendants of
   * rootView.
   */
  @NonNull
  public final LayoutMapWorkingBottomLandSubmitRoadBinding workingSubmitRoad;

  @NonNull
  public final LayoutMapWorkingBottomLandSubmitRoadPackageBinding workingSubmitRoadPackage;

  public LayoutMapWorkingBottomLandBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomParentLayout, @NonNull ImageView btnCamera,
      @NonNull LinearLayout btnZoomLayout, @NonNull ImageView editImage,
      @NonNull TextView editPhotoCount, @NonNull TextView editTitle,
      @NonNull RelativeLayout imgBtnCheck, @NonNull TextView imgBtnCheck1,
      @NonNull ImageButton imgBtnGps, @NonNull ImageButton imgBtnZoomIn,
      @NonNull ImageButton imgBtnZoomOut, @NonNull ImageView ivScale,
      @NonNull RelativeLayout rlRecord, @NonNull TextView tvScaleValue,
      @NonNull LayoutMapWorkingBottomLandSubmitRoadBinding workingSubmitRoad,
      @NonNull LayoutMapWorkingBottomLandSubmitRoadPackageBinding workingSubmitRoadPackage) {
    this.rootView = rootView;
    this.bottomParentLayout = bottomParentLayout;
    this.btnCamera = btnCamera;
    this.btnZoomLayout = btnZoomLayout;
    this.editImage = editImage;
    this.editPhotoCount = editPhotoCount;
    this.editTitle = editTitle;
    this.imgBtnCheck = imgBtnCheck;
    // The parameter imgBtnCheck1 is stored as imgBtnCheckText, so positional callers must pass the
    // TextView in this slot, as bind does.
    this.imgBtnCheckText = imgBtnCheck1;
    this.imgBtnGps = imgBtnGps;
    this.imgBtnZoomIn = imgBtnZoomIn;
    this.imgBtnZoomOut = imgBtnZoomOut;
    this.ivScale = ivScale;
    this.rlRecord = rlRecord;
    this.tvScaleValue = tvScaleValue;
    this.workingSubmitRoad = workingSubmitRoad;
    this.workingSubmitRoadPackage = workingSubmitRoadPackage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapWorkingBottomLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot turn the root's layout attributes into LayoutParams,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWorkingBottomLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent, and bind receives the right view; parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.layout_map_working_bottom_land, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWorkingBottomLandBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw; lookups run in a fixed order, so only the first missing id is reported.
    missingId: {
      id = R.id.bottom_parent_layout;
      // findChildViewById searches rootView's descendants and returns null if no view has the id;
      // a view of the wrong type throws ClassCastException at this assignment instead of reaching
      // the null check.
      LinearLayout bottomParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomParentLayout == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_zoom_layout;
      LinearLayout btnZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomLayout == null) {
        break missingId;
      }

      id = R.id.edit_image;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.edit_photo_count;
      TextView editPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCount == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.imgBtnCheck;
      RelativeLayout imgBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnCheck == null) {
        break missingId;
      }

      id = R.id.img_btn_check;
      TextView imgBtnCheckText = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnCheckText == null) {
        break missingId;
      }

      id = R.id.imgBtnGps;
      ImageButton imgBtnGps = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGps == null) {
        break missingId;
      }

      id = R.id.imgBtnZoomIn;
      ImageButton imgBtnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnZoomIn == null) {
        break missingId;
      }

      id = R.id.imgBtnZoomOut;
      ImageButton imgBtnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnZoomOut == null) {
        break missingId;
      }

      id = R.id.ivScale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.rlRecord;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.tvScaleValue;
      TextView tvScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue == null) {
        break missingId;
      }

      id = R.id.working_submit_road;
      // The included layout is found as a plain View and bound on its own; the nested bind throws
      // with its own missing id before the package section below is even looked up.
      View workingSubmitRoad = ViewBindings.findChildViewById(rootView, id);
      if (workingSubmitRoad == null) {
        break missingId;
      }
      LayoutMapWorkingBottomLandSubmitRoadBinding binding_workingSubmitRoad = LayoutMapWorkingBottomLandSubmitRoadBinding.bind(workingSubmitRoad);

      id = R.id.working_submit_road_package;
      View workingSubmitRoadPackage = ViewBindings.findChildViewById(rootView, id);
      if (workingSubmitRoadPackage == null) {
        break missingId;
      }
      LayoutMapWorkingBottomLandSubmitRoadPackageBinding binding_workingSubmitRoadPackage = LayoutMapWorkingBottomLandSubmitRoadPackageBinding.bind(workingSubmitRoadPackage);

      // rootView is cast only here, after every lookup succeeded; a root of another type throws
      // ClassCastException at this point.
      return new LayoutMapWorkingBottomLandBinding((RelativeLayout) rootView, bottomParentLayout,
          btnCamera, btnZoomLayout, editImage, editPhotoCount, editTitle, imgBtnCheck,
          imgBtnCheckText, imgBtnGps, imgBtnZoomIn, imgBtnZoomOut, ivScale, rlRecord,
          tvScaleValue, binding_workingSubmitRoad, binding_workingSubmitRoadPackage);
    }
    // getResourceName gives the full package:id/name form, so a missing edit_title view yields a
    // message ending in ":id/edit_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
