/*
 * Binds the layout_map_working_bottom_submit_road layout, a RelativeLayout root exposed as
 * btnSubmit with one required TextView inside, by the same pattern as
 * LayoutMapWorkingBottomLandSubmitRoadBinding. inflate builds the view tree and passes its root to
 * bind, which returns a full binding or throws with the missing id.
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

public final class LayoutMapWorkingBottomSubmitRoadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final TextView imgBtnSubmit;

  /**
   * bind passes one view as both rootView and btnSubmit.
   */
  public LayoutMapWorkingBottomSubmitRoadBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutMapWorkingBottomSubmitRoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWorkingBottomSubmitRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the returned root, not the parent, goes to bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_map_working_bottom_submit_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWorkingBottomSubmitRoadBinding bind(@NonNull View rootView) {
    // The root doubles as btnSubmit, since the lookup below searches only descendants; a root of
    // another type throws ClassCastException before the id check.
    RelativeLayout btnSubmit = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.img_btn_submit;
      TextView imgBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSubmit == null) {
        break missingId;
      }

      return new LayoutMapWorkingBottomSubmitRoadBinding((RelativeLayout) rootView, btnSubmit,
          imgBtnSubmit);
    }
    // Only img_btn_submit can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
