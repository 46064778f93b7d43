/*
 * Gives typed, non-null handles to the views of the gallery_list_layout resource so callers can
 * reach them without repeated findViewById calls. Both inflate overloads inflate that layout and
 * pass the root to bind, and a caller that already holds an inflated view can call bind directly.
 * bind looks up nineteen child views by ID in a fixed order. The first one it cannot find stops
 * construction with a NullPointerException that names that ID, so a binding either holds every
 * view or is never created. Instances keep no state beyond these final references.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class GalleryListLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy is kept private and is reached only through getRoot. Its
   * LinearLayout type means the layout's top-level element must be a LinearLayout, because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final TextView imgListEdittaskTitleview;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final RelativeLayout layDeleteAll;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final RelativeLayout roadimgEmptyLayout;

  @NonNull
  public final ImageView roadlistEmptyImage;

  @NonNull
  public final TextView roadlistEmptyText;

  @NonNull
  public final ImageView selectAllIv;

  @NonNull
  public final RelativeLayout selectAllRay;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final LinearLayout titleMidTextLayout;

  @NonNull
  public final LinearLayout titleRightLayout;

  @NonNull
  public final TextView titleRightTextview;

  /**
   * The constructor is private, so a binding can only be built through bind, which has already
   * checked every argument for null. The constructor only stores the references.
   */
  private GalleryListLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeleteAll,
      @NonNull ImageView dividerLine, @NonNull TextView imgListEdittaskTitleview,
      @NonNull ImageView ivTitleRight, @NonNull RelativeLayout layDeleteAll,
      @NonNull ListView mListView, @NonNull RelativeLayout roadimgEmptyLayout,
      @NonNull ImageView roadlistEmptyImage, @NonNull TextView roadlistEmptyText,
      @NonNull ImageView selectAllIv, @NonNull RelativeLayout selectAllRay,
      @NonNull TextView selectAllTv, @NonNull FrameLayout titleLayout,
      @NonNull ImageView titleLeftButton, @NonNull FrameLayout titleLeftFrame,
      @NonNull TextView titleMidLayoutText, @NonNull LinearLayout titleMidTextLayout,
      @NonNull LinearLayout titleRightLayout, @NonNull TextView titleRightTextview) {
    this.rootLayout = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.dividerLine = dividerLine;
    this.imgListEdittaskTitleview = imgListEdittaskTitleview;
    this.ivTitleRight = ivTitleRight;
    this.layDeleteAll = layDeleteAll;
    this.mListView = mListView;
    this.roadimgEmptyLayout = roadimgEmptyLayout;
    this.roadlistEmptyImage = roadlistEmptyImage;
    this.roadlistEmptyText = roadlistEmptyText;
    this.selectAllIv = selectAllIv;
    this.selectAllRay = selectAllRay;
    this.selectAllTv = selectAllTv;
    this.titleLayout = titleLayout;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.titleRightLayout = titleRightLayout;
    this.titleRightTextview = titleRightTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * This overload inflates without a parent. The root therefore gets no layout params from a
   * container and is not attached, and the caller must add it to the hierarchy itself.
   */
  @NonNull
  public static GalleryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the attach
    // flag given to the inflater is always false. Attaching happens through the explicit addView
    // below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.gallery_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryListLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and the block is left, id still holds the
    // ID that was not found, so the code after the block can report it.
    int id;
    // Any lookup below that returns null breaks out of this labeled block and skips the
    // constructor call. The method returns from inside the block only when all nineteen views were
    // found.
    missingId: {
      id = R.id.btn_delete_all;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // The generic result is cast on assignment, so if the view with this ID is not a Button, the
      // failure is a ClassCastException rather than the missing-ID path.
      Button btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.img_list_edittask_titleview;
      TextView imgListEdittaskTitleview = ViewBindings.findChildViewById(rootView, id);
      if (imgListEdittaskTitleview == null) {
        break missingId;
      }

      id = R.id.ivTitleRight;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.lay_delete_all;
      RelativeLayout layDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (layDeleteAll == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.roadimg_empty_layout;
      RelativeLayout roadimgEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (roadimgEmptyLayout == null) {
        break missingId;
      }

      id = R.id.roadlist_empty_image;
      ImageView roadlistEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (roadlistEmptyImage == null) {
        break missingId;
      }

      id = R.id.roadlist_empty_text;
      TextView roadlistEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (roadlistEmptyText == null) {
        break missingId;
      }

      id = R.id.select_all_iv;
      ImageView selectAllIv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIv == null) {
        break missingId;
      }

      id = R.id.select_all_ray;
      RelativeLayout selectAllRay = ViewBindings.findChildViewById(rootView, id);
      if (selectAllRay == null) {
        break missingId;
      }

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_frame;
      FrameLayout titleLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftFrame == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.title_mid_text_layout;
      LinearLayout titleMidTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleMidTextLayout == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      LinearLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.title_right_textview;
      TextView titleRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTextview == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new GalleryListLayoutBinding((LinearLayout) rootView, btnDeleteAll, dividerLine,
          imgListEdittaskTitleview, ivTitleRight, layDeleteAll, mListView, roadimgEmptyLayout,
          roadlistEmptyImage, roadlistEmptyText, selectAllIv, selectAllRay, selectAllTv, titleLayout,
          titleLeftButton, titleLeftFrame, titleMidLayoutText, titleMidTextLayout, titleRightLayout,
          titleRightTextview);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // "package:type/entry" name; for example, a missing title_left_button produces a message
    // ending in ":id/title_left_button". Only the first missing ID in lookup order is reported,
    // because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
