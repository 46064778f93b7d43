/*
 * Binds the inputmobile_activity layout: a LinearLayout root with a Button, an ImageView, an
 * EditText and an included title layout. bind finds the first three as plain views. It finds the
 * fourth by id and then wraps it in its own BaseTitleLayoutBinding. The first absent id ends the
 * lookups with an exception that names it, so a built instance holds all four parts.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class InputmobileActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button getVcodeBtn;

  @NonNull
  public final ImageView mobileDelIcon;

  @NonNull
  public final EditText mobileEdit;

  /**
   * Nested binding built from the view that bind finds under title_layout, not a view itself.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  public InputmobileActivityBinding(@NonNull LinearLayout rootView, @NonNull Button getVcodeBtn,
      @NonNull ImageView mobileDelIcon, @NonNull EditText mobileEdit,
      @NonNull BaseTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.getVcodeBtn = getVcodeBtn;
    this.mobileDelIcon = mobileDelIcon;
    this.mobileEdit = mobileEdit;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputmobileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputmobileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, while attaching stays false; the view is
    // added here only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.inputmobile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputmobileActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.get_vcode_btn;
      Button getVcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVcodeBtn == null) {
        break missingId;
      }

      id = R.id.mobile_del_icon;
      ImageView mobileDelIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileDelIcon == null) {
        break missingId;
      }

      id = R.id.mobile_edit;
      EditText mobileEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View first, so its absence takes the same break and message as the
      // other lookups before any nested binding is built.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the title view; an exception thrown there
      // leaves this method as it is and does not pass through the missing-id message below.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      return new InputmobileActivityBinding((LinearLayout) rootView, getVcodeBtn, mobileDelIcon,
          mobileEdit, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
