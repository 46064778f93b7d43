/*
 * Binds the dialog_realname_boot layout to typed final fields: a LinearLayout root with two
 * Buttons, a LinearLayout, an ImageView and three TextViews. Both inflate overloads end in bind,
 * which finds each child by ID and builds the binding only when all seven are present. The
 * constructor sets each field once, and nothing reassigns them.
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

public final class DialogRealnameBootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogRight;

  @NonNull
  public final LinearLayout layoutDialogButton;

  @NonNull
  public final ImageView lineDialogBetweenTwobutton;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitl1;

  @NonNull
  public final TextView tvDialogTitle;

  public DialogRealnameBootBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogLeft,
      @NonNull Button btnDialogRight, @NonNull LinearLayout layoutDialogButton,
      @NonNull ImageView lineDialogBetweenTwobutton, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitl1, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.layoutDialogButton = layoutDialogButton;
    this.lineDialogBetweenTwobutton = lineDialogBetweenTwobutton;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitl1 = tvDialogTitl1;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent ignores the layout root's XML layout params and leaves the root
   * detached.
   */
  @NonNull
  public static DialogRealnameBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealnameBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.dialog_realname_boot, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first missing child. rootView must be a
   * LinearLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static DialogRealnameBootBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves this labelled block early, skips the constructor and falls through to the
    // throw, with id still holding the failed ID. For example, if btn_dialog_right is absent, the
    // left button is found, id becomes R.id.btn_dialog_right, the lookup returns null, and the
    // message names btn_dialog_right.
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

      id = R.id.tv_dialog_titl1;
      TextView tvDialogTitl1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitl1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogRealnameBootBinding((LinearLayout) rootView, btnDialogLeft, btnDialogRight,
          layoutDialogButton, lineDialogBetweenTwobutton, tvDialogMessage, tvDialogTitl1,
          tvDialogTitle);
    }
    // getResourceName gives the ID's full name in package:type/entry form, so the message shows a
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
