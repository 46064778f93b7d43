/*
 * Holds typed references to the two-button dialog layout camera_end_remind_dialog_layout: the
 * buttons, the title, the content text, the icon and the two separators. Callers either inflate
 * the layout through one of the inflate overloads, which end in bind, or call bind on a view that
 * was already inflated. bind checks the seven children in a fixed order and stops at the first one
 * that is missing. The root must be a ConstraintLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CameraEndRemindDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogRight;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View contractTaskDivider;

  @NonNull
  public final AppCompatTextView endRemindContent;

  @NonNull
  public final AppCompatImageView endRemindIcon;

  @NonNull
  public final AppCompatTextView endRemindTitle;

  @NonNull
  public final ImageView lineDialogBetweenTwobutton;

  /**
   * Stores the references as given and checks nothing; bind is the path that guarantees none is
   * null.
   */
  public CameraEndRemindDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogLeft, @NonNull Button btnDialogRight,
      @NonNull View contractTaskDivider, @NonNull AppCompatTextView endRemindContent,
      @NonNull AppCompatImageView endRemindIcon, @NonNull AppCompatTextView endRemindTitle,
      @NonNull ImageView lineDialogBetweenTwobutton) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.contractTaskDivider = contractTaskDivider;
    this.endRemindContent = endRemindContent;
    this.endRemindIcon = endRemindIcon;
    this.endRemindTitle = endRemindTitle;
    this.lineDialogBetweenTwobutton = lineDialogBetweenTwobutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraEndRemindDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no LayoutParams from a parent until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraEndRemindDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attaching happens only through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_end_remind_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraEndRemindDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters. If several views are missing, the
    // exception names only the first one reached, for example btn_dialog_left before
    // btn_dialog_right.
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

      id = R.id.contract_task_divider;
      // findChildViewById is generic, so the cast to each local's type happens at assignment. A
      // view with the right ID but the wrong class throws ClassCastException rather than reaching
      // the missing-ID path.
      View contractTaskDivider = ViewBindings.findChildViewById(rootView, id);
      if (contractTaskDivider == null) {
        break missingId;
      }

      id = R.id.end_remind_content;
      AppCompatTextView endRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (endRemindContent == null) {
        break missingId;
      }

      id = R.id.end_remind_icon;
      AppCompatImageView endRemindIcon = ViewBindings.findChildViewById(rootView, id);
      if (endRemindIcon == null) {
        break missingId;
      }

      id = R.id.end_remind_title;
      AppCompatTextView endRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (endRemindTitle == null) {
        break missingId;
      }

      id = R.id.line_dialog_between_twobutton;
      ImageView lineDialogBetweenTwobutton = ViewBindings.findChildViewById(rootView, id);
      if (lineDialogBetweenTwobutton == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new CameraEndRemindDialogLayoutBinding((ConstraintLayout) rootView, btnDialogLeft,
          btnDialogRight, contractTaskDivider, endRemindContent, endRemindIcon, endRemindTitle,
          lineDialogBetweenTwobutton);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
