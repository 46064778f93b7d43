/*
 * Binds the views of the guide_new_user_4 layout: a ConstraintLayout root with one Button and four
 * ImageViews in two image and arrow pairs. The inflate overloads create the tree and pass it to
 * bind, and bind can also take a tree inflated elsewhere. bind finds the five children by id, one
 * after another, and throws on the first one that is absent, so a built instance never has an
 * empty field.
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

public final class GuideNewUser4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final ImageView imgNewUser1;

  @NonNull
  public final ImageView imgNewUser1Arrow;

  @NonNull
  public final ImageView imgNewUser2;

  @NonNull
  public final ImageView imgNewUser2Arrow;

  public GuideNewUser4Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextStep,
      @NonNull ImageView imgNewUser1, @NonNull ImageView imgNewUser1Arrow,
      @NonNull ImageView imgNewUser2, @NonNull ImageView imgNewUser2Arrow) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.imgNewUser1 = imgNewUser1;
    this.imgNewUser1Arrow = imgNewUser1Arrow;
    this.imgNewUser2 = imgNewUser2;
    this.imgNewUser2Arrow = imgNewUser2Arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNewUser4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNewUser4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the view is added to parent
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_new_user_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewUser4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookup order is fixed, so with both img_new_user_1 and img_new_user_2 missing the
      // message names img_new_user_1.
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

      id = R.id.img_new_user_2;
      ImageView imgNewUser2 = ViewBindings.findChildViewById(rootView, id);
      if (imgNewUser2 == null) {
        break missingId;
      }

      id = R.id.img_new_user_2_arrow;
      ImageView imgNewUser2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNewUser2Arrow == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GuideNewUser4Binding((ConstraintLayout) rootView, btnNextStep, imgNewUser1,
          imgNewUser1Arrow, imgNewUser2, imgNewUser2Arrow);
    }
    // getResourceName turns the int id left by the last lookup into its resource name for the
    // message, e.g. one ending in id/img_new_user_2_arrow when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
