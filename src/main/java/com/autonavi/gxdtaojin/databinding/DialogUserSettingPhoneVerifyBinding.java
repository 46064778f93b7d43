/*
 * Binds the dialog_user_setting_phone_verify layout to typed final fields: a LinearLayout root
 * with two Buttons, a LinearLayout, two ImageViews and two TextViews. Callers either inflate the
 * layout or pass an existing root to bind. Both paths end in bind, which finds all seven children
 * by ID in a fixed order and constructs the binding only if none is missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogUserSettingPhoneVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogRight;

  @NonNull
  public final LinearLayout layoutDialogButton;

  @NonNull
  public final ImageView lineDialogBetweenMessageButton;

  @NonNull
  public final ImageView lineDialogBetweenTwobutton;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * The constructor stores the views exactly as given and checks nothing. Only bind looks each
   * view up and stops on a missing one before construction.
   */
  public DialogUserSettingPhoneVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogLeft, @NonNull Button btnDialogRight,
      @NonNull LinearLayout layoutDialogButton, @NonNull ImageView lineDialogBetweenMessageButton,
      @NonNull ImageView lineDialogBetweenTwobutton, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.layoutDialogButton = layoutDialogButton;
    this.lineDialogBetweenMessageButton = lineDialogBetweenMessageButton;
    this.lineDialogBetweenTwobutton = lineDialogBetweenTwobutton;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout params are ignored and the view is returned detached.
   */
  @NonNull
  public static DialogUserSettingPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSettingPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root,
    // with layout params generated for parent when one is given.
    View root = inflater.inflate(R.layout.dialog_user_setting_phone_verify, parent, false);
    // Attaching is a separate addView call, so a true attachToParent with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the return casts it.
   */
  @NonNull
  public static DialogUserSettingPhoneVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that child's ID, so the throw
    // below always reports the first missing view. For example, if both ImageViews are absent, the
    // search stops at line_dialog_between_message_button, and line_dialog_between_twobutton is
    // never looked up.
    missingId: {
      id = R.id.btn_dialog_left;
      Button btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialog_right;
      Button btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.layout_dialog_button;
      LinearLayout layoutDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogButton == null) {
        break missingId;
      }

      id = R.id.line_dialog_between_message_button;
      ImageView lineDialogBetweenMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (lineDialogBetweenMessageButton == null) {
        break missingId;
      }

      id = R.id.line_dialog_between_twobutton;
      ImageView lineDialogBetweenTwobutton = ViewBindings.findChildViewById(rootView, id);
      if (lineDialogBetweenTwobutton == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogUserSettingPhoneVerifyBinding((LinearLayout) rootView, btnDialogLeft,
          btnDialogRight, layoutDialogButton, lineDialogBetweenMessageButton,
          lineDialogBetweenTwobutton, tvDialogMessage, tvDialogTitle);
    }
    // getResourceName maps the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
