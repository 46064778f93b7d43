/*
 * Holds typed references to the views of the camera_burst_guide_view layout so callers need not
 * look them up by ID. Both inflate overloads create the layout without attaching it, attach it by
 * hand if asked, and pass its root to bind. bind finds each required child, throws if one is
 * absent, and builds the immutable holder. The root must be a RelativeLayout, and that one object
 * fills both rootView and viewStreetGate.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CameraBurstGuideViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView guideView;

  @NonNull
  public final ImageView iknowView;

  @NonNull
  public final RelativeLayout viewStreetGate;

  public CameraBurstGuideViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guideView, @NonNull ImageView iknowView,
      @NonNull RelativeLayout viewStreetGate) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.iknowView = iknowView;
    this.viewStreetGate = viewStreetGate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBurstGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBurstGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the add happens
    // explicitly below. Passing attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.camera_burst_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBurstGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the null check, so breaking out of this labeled block
    // leaves the ID of the first missing view for the message below.
    missingId: {
      id = R.id.guideView;
      ImageView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iknowView;
      ImageView iknowView = ViewBindings.findChildViewById(rootView, id);
      if (iknowView == null) {
        break missingId;
      }

      // viewStreetGate is the root itself, not a child, so there is no lookup and no missing-ID
      // case for it. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout viewStreetGate = (RelativeLayout) rootView;

      return new CameraBurstGuideViewBinding((RelativeLayout) rootView, guideView, iknowView,
          viewStreetGate);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
