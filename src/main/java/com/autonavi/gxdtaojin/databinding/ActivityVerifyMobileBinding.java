/*
 * Holds typed references to the views of the activity_verify_mobile layout: a LinearLayout root
 * and thirteen children. These include the code and mobile-number inputs, the warning text and a
 * set of title-bar views. inflate creates the tree and hands it to bind, which finds every child
 * by id in a fixed order, stops at the first one missing and reports its resource name in a
 * NullPointerException. Only a fully bound instance is ever returned, so every field is non-null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.verifymobile.view.GTVerifyCodeInputView;

public final class ActivityVerifyMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GTVerifyCodeInputView inputCode;

  @NonNull
  public final EditText inputMobileNum;

  @NonNull
  public final TextView mobileNum;

  @NonNull
  public final View mobileSeparate;

  @NonNull
  public final LinearLayout mobileSeparateLayout;

  @NonNull
  public final FrameLayout separateLayout;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final LinearLayout titleMidTextLayout;

  @NonNull
  public final TextView warnText;

  /**
   * Assigns each view once to a final field; nothing here checks the arguments, so calling the
   * constructor directly skips bind's presence checks.
   */
  public ActivityVerifyMobileBinding(@NonNull LinearLayout rootView, @NonNull TextView getCodeBtn,
      @NonNull ImageView icon, @NonNull GTVerifyCodeInputView inputCode,
      @NonNull EditText inputMobileNum, @NonNull TextView mobileNum, @NonNull View mobileSeparate,
      @NonNull LinearLayout mobileSeparateLayout, @NonNull FrameLayout separateLayout,
      @NonNull ImageView titleLeftButton, @NonNull FrameLayout titleLeftFrame,
      @NonNull TextView titleMidLayoutText, @NonNull LinearLayout titleMidTextLayout,
      @NonNull TextView warnText) {
    this.rootView = rootView;
    this.getCodeBtn = getCodeBtn;
    this.icon = icon;
    this.inputCode = inputCode;
    this.inputMobileNum = inputMobileNum;
    this.mobileNum = mobileNum;
    this.mobileSeparate = mobileSeparate;
    this.mobileSeparateLayout = mobileSeparateLayout;
    this.separateLayout = separateLayout;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.warnText = warnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyMobileBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first absent id. For example, if both
      // get_code_btn and warn_text were missing, only get_code_btn would be reported and the later
      // ids would never be searched.
      id = R.id.get_code_btn;
      TextView getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input_code;
      // The lookup's result is cast to whatever type it is assigned to, so a view of another class
      // under input_code throws ClassCastException on this line rather than the
      // NullPointerException below.
      GTVerifyCodeInputView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_mobile_num;
      EditText inputMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (inputMobileNum == null) {
        break missingId;
      }

      id = R.id.mobile_num;
      TextView mobileNum = ViewBindings.findChildViewById(rootView, id);
      if (mobileNum == null) {
        break missingId;
      }

      id = R.id.mobile_separate;
      // Typed as plain View, so any widget class under mobile_separate is accepted.
      View mobileSeparate = ViewBindings.findChildViewById(rootView, id);
      if (mobileSeparate == null) {
        break missingId;
      }

      id = R.id.mobile_separate_layout;
      LinearLayout mobileSeparateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileSeparateLayout == null) {
        break missingId;
      }

      id = R.id.separate_layout;
      FrameLayout separateLayout = ViewBindings.findChildViewById(rootView, id);
      if (separateLayout == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      // Here title_left_button must be an ImageView, while BaseTitleLayoutBinding expects a Button
      // under the same id name; each binding checks its views only against its own declared types.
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

      id = R.id.warn_text;
      TextView warnText = ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ActivityVerifyMobileBinding((LinearLayout) rootView, getCodeBtn, icon, inputCode,
          inputMobileNum, mobileNum, mobileSeparate, mobileSeparateLayout, separateLayout,
          titleLeftButton, titleLeftFrame, titleMidLayoutText, titleMidTextLayout, warnText);
    }
    // getResourceName returns the full package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
