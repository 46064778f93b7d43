/*
 * Gives typed access to the views of the activity_add_new_poi layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up seven child ids in a fixed order
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find. The binding has no state except its final fields, and the constructor sets each of them
 * once.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.discovernew.view.CameraView;
import com.autonavi.gxdtaojin.function.discovernew.view.FeedBackView;
import com.autonavi.gxdtaojin.function.discovernew.view.NewPoiInfoView;

public final class ActivityAddNewPoiBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to LinearLayoutCompat, so the
   * layout's root element must be of that type.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FeedBackView feedbackView;

  @NonNull
  public final AppCompatImageView helpImageView;

  @NonNull
  public final NewPoiInfoView newPoiInfoView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Arguments are positional and stored as given: feedbackCl becomes feedbackView and infoCl
   * becomes newPoiInfoView. submitBtn and toolbarTitle are both TextView, so swapping them at a
   * call site would still compile but would wire each field to the other view.
   */
  public ActivityAddNewPoiBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CameraView cameraView, @NonNull FeedBackView feedbackCl,
      @NonNull AppCompatImageView helpImageView, @NonNull NewPoiInfoView infoCl,
      @NonNull TextView submitBtn, @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.feedbackView = feedbackCl;
    this.helpImageView = helpImageView;
    this.newPoiInfoView = infoCl;
    this.submitBtn = submitBtn;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root, and attaching is done separately below. attachToParent set to true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_new_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewPoiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.camera_view;
      // findChildViewById searches only below rootView, not rootView itself. Ids are checked in
      // this order, so when several are missing, the earliest one in this list is reported.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.feedback_cl;
      FeedBackView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.help_image_view;
      AppCompatImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.info_cl;
      NewPoiInfoView newPoiInfoView = ViewBindings.findChildViewById(rootView, id);
      if (newPoiInfoView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityAddNewPoiBinding((LinearLayoutCompat) rootView, cameraView, feedbackView,
          helpImageView, newPoiInfoView, submitBtn, toolBar, toolbarTitle);
    }
    // getResourceName returns the full name in package:id/entry form. For example, if only the
    // toolbar is absent, the message ends in id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
