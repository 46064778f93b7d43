/*
 * Binds the layout_map_working_bottom_land_submit_road layout, whose root element is itself the
 * RelativeLayout exposed as btnSubmit and holds one required TextView. inflate builds the tree and
 * passes the root to bind, which returns a complete binding or throws with the missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutMapWorkingBottomLandSubmitRoadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final TextView imgBtnSubmit;

  /**
   * When built by bind, rootView and btnSubmit are the same object.
   */
  public LayoutMapWorkingBottomLandSubmitRoadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnSubmit, @NonNull TextView imgBtnSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgBtnSubmit = imgBtnSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapWorkingBottomLandSubmitRoadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWorkingBottomLandSubmitRoadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; any attaching happens below through addView, so bind gets
    // the new root.
    View root = inflater.inflate(R.layout.layout_map_working_bottom_land_submit_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWorkingBottomLandSubmitRoadBinding bind(@NonNull View rootView) {
    // The root is used directly as btnSubmit rather than searched for, since the lookup below
    // covers only descendants; a root that is not a RelativeLayout throws ClassCastException here,
    // before any id check.
    RelativeLayout btnSubmit = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.img_btn_submit;
      TextView imgBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSubmit == null) {
        break missingId;
      }

      return new LayoutMapWorkingBottomLandSubmitRoadBinding((RelativeLayout) rootView, btnSubmit,
          imgBtnSubmit);
    }
    // Reached only when img_btn_submit is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
