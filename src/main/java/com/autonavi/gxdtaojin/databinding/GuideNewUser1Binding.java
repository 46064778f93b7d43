/*
 * Binds the first new-user guide page, exposing its next-step button, guide image and arrow image
 * under a ConstraintLayout root. The inflate overloads inflate guide_new_user_1 and forward the
 * root to bind. bind looks the three views up in order and returns the binding only when all are
 * present; otherwise it throws an exception carrying the resource name of the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class GuideNewUser1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final ImageView imgNewUser1;

  /**
   * A separate image from imgNewUser1, with its own id, img_new_user_1_arrow, in the layout; both
   * must be present for bind to succeed.
   */
  @NonNull
  public final ImageView imgNewUser1Arrow;

  public GuideNewUser1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextStep,
      @NonNull ImageView imgNewUser1, @NonNull ImageView imgNewUser1Arrow) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.imgNewUser1 = imgNewUser1;
    this.imgNewUser1Arrow = imgNewUser1Arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNewUser1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the layout file get no container to build
    // layout params for, so they only take effect once a caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNewUser1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only shapes the root's layout params
    // and the explicit addView attaches it.
    View root = inflater.inflate(R.layout.guide_new_user_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewUser1Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      // The order of these checks sets which id is reported: if the button and the arrow are both
      // absent, only btn_next_step is named.
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.img_new_user_1;
      ImageView imgNewUser1 = ViewBindings.findChildViewById(rootView, id);
      if (imgNewUser1 == null) {
        break missingId;
      }

      id = R.id.img_new_user_1_arrow;
      ImageView imgNewUser1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNewUser1Arrow == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is raised here.
      return new GuideNewUser1Binding((ConstraintLayout) rootView, btnNextStep, imgNewUser1,
          imgNewUser1Arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
