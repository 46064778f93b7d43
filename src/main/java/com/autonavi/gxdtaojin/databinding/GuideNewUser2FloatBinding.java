/*
 * Binds the views of the guide_new_user_2_float layout: a ConstraintLayout root that holds one
 * Button and two ImageViews. Callers either inflate the layout, which hands the new tree to bind,
 * or pass an existing tree straight to bind. bind finds each child by id and stops at the first
 * one it cannot find, so every constructed instance holds all three children.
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

public final class GuideNewUser2FloatBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind fills it by casting the view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final ImageView imgNewUser1;

  @NonNull
  public final ImageView imgNewUser1Arrow;

  public GuideNewUser2FloatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextStep,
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
  public static GuideNewUser2FloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNewUser2FloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view; adding happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.guide_new_user_2_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewUser2FloatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first of
      // them, e.g. btn_next_step before img_new_user_1.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // three children were found.
      return new GuideNewUser2FloatBinding((ConstraintLayout) rootView, btnNextStep, imgNewUser1,
          imgNewUser1Arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
