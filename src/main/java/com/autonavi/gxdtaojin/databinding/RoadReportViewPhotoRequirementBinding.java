/*
 * Wraps the photo-requirement layout, a RelativeLayout root holding two image views, a title-info
 * LinearLayout and two text views, in one object whose final fields give typed access to those
 * children. The inflate overloads turn the layout resource into views and pass the root to bind.
 * bind looks up each child by id and either builds the binding or throws, naming the first id it
 * could not find. Callers then reach the children through the fields and use getRoot for the view
 * to place on screen.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class RoadReportViewPhotoRequirementBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the given view to RelativeLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView gifFoldImage;

  @NonNull
  public final AppCompatImageView showGifImage;

  @NonNull
  public final LinearLayout titleInfoLayout;

  @NonNull
  public final AppCompatTextView illustrationText;

  @NonNull
  public final AppCompatTextView illustrationTitleText;

  public RoadReportViewPhotoRequirementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView gifFoldImage, @NonNull AppCompatImageView showGifImage,
      @NonNull LinearLayout titleInfoLayout, @NonNull AppCompatTextView illustrationText,
      @NonNull AppCompatTextView illustrationTitleText) {
    this.rootView = rootView;
    this.gifFoldImage = gifFoldImage;
    this.showGifImage = showGifImage;
    this.titleInfoLayout = titleInfoLayout;
    this.illustrationText = illustrationText;
    this.illustrationTitleText = illustrationTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadReportViewPhotoRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadReportViewPhotoRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams for the
    // root from it, while attaching is left to the addView below; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.road_report_view_photo_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadReportViewPhotoRequirementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so when both ivGifFold and ivShowGif are absent only ivGifFold
    // is reported.
    missingId: {
      id = R.id.ivGifFold;
      AppCompatImageView gifFoldImage = ViewBindings.findChildViewById(rootView, id);
      if (gifFoldImage == null) {
        break missingId;
      }

      id = R.id.ivShowGif;
      AppCompatImageView showGifImage = ViewBindings.findChildViewById(rootView, id);
      if (showGifImage == null) {
        break missingId;
      }

      id = R.id.llTitleInfo;
      LinearLayout titleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvIllustration;
      AppCompatTextView illustrationText = ViewBindings.findChildViewById(rootView, id);
      if (illustrationText == null) {
        break missingId;
      }

      id = R.id.tvIllustrationTitle;
      AppCompatTextView illustrationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitleText == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // before a wrong root type.
      return new RoadReportViewPhotoRequirementBinding((RelativeLayout) rootView, gifFoldImage,
          showGifImage, titleInfoLayout, illustrationText, illustrationTitleText);
    }
    // Reached only by a break, so id holds the child id whose lookup returned null, turned here
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
