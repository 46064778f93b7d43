/*
 * Binds the map working screen's bottom layout: a RelativeLayout root with fourteen typed views
 * plus two included sub-layouts, each wrapped in its own binding class. inflate builds the tree
 * and calls bind. bind resolves all sixteen IDs in a fixed sequence and returns a binding only
 * when every one is present; otherwise it throws, naming the first missing ID. Both nested
 * bindings are created inside bind, so a returned LayoutMapWorkingBottomBinding means both nested
 * bind calls returned. Every field is final and set once in the constructor.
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

public final class LayoutMapWorkingBottomBinding implements ViewBinding {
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

  /**
   * imgBtnCheck and imgBtnCheck1 come from two distinct IDs, imgBtnCheck and img_btn_check. They
   * hold different view types, a RelativeLayout and a TextView.
   */
  @NonNull
  public final RelativeLayout imgBtnCheck;

  @NonNull
  public final TextView imgBtnCheck1;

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
   * Holds a binding object built from the view found under working_submit_road, not the View
   * itself.
   */
  @NonNull
  public final LayoutMapWorkingBottomSubmitRoadBinding workingSubmitRoad;

  @NonNull
  public final LayoutMapWorkingBottomSubmitRoadPackageBinding workingSubmitRoadPackage;

  /**
   * Takes views that are already resolved. bind is the path that finds them all in one tree;
   * calling this constructor directly skips every lookup.
   */
  public LayoutMapWorkingBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomParentLayout, @NonNull ImageView btnCamera,
      @NonNull LinearLayout btnZoomLayout, @NonNull ImageView editImage,
      @NonNull TextView editPhotoCount, @NonNull TextView editTitle,
      @NonNull RelativeLayout imgBtnCheck, @NonNull TextView imgBtnCheck1,
      @NonNull ImageButton imgBtnGps, @NonNull ImageButton imgBtnZoomIn,
      @NonNull ImageButton imgBtnZoomOut, @NonNull ImageView ivScale,
      @NonNull RelativeLayout rlRecord, @NonNull TextView tvScaleValue,
      @NonNull LayoutMapWorkingBottomSubmitRoadBinding workingSubmitRoad,
      @NonNull LayoutMapWorkingBottomSubmitRoadPackageBinding workingSubmitRoadPackage) {
    this.rootView = rootView;
    this.bottomParentLayout = bottomParentLayout;
    this.btnCamera = btnCamera;
    this.btnZoomLayout = btnZoomLayout;
    this.editImage = editImage;
    this.editPhotoCount = editPhotoCount;
    this.editTitle = editTitle;
    this.imgBtnCheck = imgBtnCheck;
    this.imgBtnCheck1 = imgBtnCheck1;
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
  public static LayoutMapWorkingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWorkingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own RelativeLayout root, which bind
    // needs for its cast, and parent's layout params still apply. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_map_working_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWorkingBottomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.bottom_parent_layout;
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

      // img_btn_check is a separate ID from imgBtnCheck above. If only one of them exists in the
      // layout, the other lookup breaks out and the message names the absent one.
      id = R.id.img_btn_check;
      TextView imgBtnCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnCheck1 == null) {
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
      // The included layout is fetched as a plain View and only its presence is checked here
      // before it is handed to the nested binding.
      View workingSubmitRoad = ViewBindings.findChildViewById(rootView, id);
      if (workingSubmitRoad == null) {
        break missingId;
      }
      // The nested bind runs before the package lookup, so if it throws,
      // working_submit_road_package is never checked.
      LayoutMapWorkingBottomSubmitRoadBinding binding_workingSubmitRoad = LayoutMapWorkingBottomSubmitRoadBinding.bind(workingSubmitRoad);

      id = R.id.working_submit_road_package;
      View workingSubmitRoadPackage = ViewBindings.findChildViewById(rootView, id);
      if (workingSubmitRoadPackage == null) {
        break missingId;
      }
      // Same pattern for the second include. A break after the first nested bind has run still
      // discards that binding and throws.
      LayoutMapWorkingBottomSubmitRoadPackageBinding binding_workingSubmitRoadPackage = LayoutMapWorkingBottomSubmitRoadPackageBinding.bind(workingSubmitRoadPackage);

      // Argument order must match the constructor exactly. Adjacent parameters share types, such
      // as editPhotoCount and editTitle, or the three ImageButtons, so a swap would compile and
      // bind the wrong views.
      return new LayoutMapWorkingBottomBinding((RelativeLayout) rootView, bottomParentLayout,
          btnCamera, btnZoomLayout, editImage, editPhotoCount, editTitle, imgBtnCheck,
          imgBtnCheck1, imgBtnGps, imgBtnZoomIn, imgBtnZoomOut, ivScale, rlRecord, tvScaleValue,
          binding_workingSubmitRoad, binding_workingSubmitRoadPackage);
    }
    // id is the last constant assigned before the break. For a missing
    // working_submit_road_package, the message names that ID even though all fifteen earlier
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
