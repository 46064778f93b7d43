/*
 * Binds dialog_tips_verify_image to seven views under a ConstraintLayout root: the btnCancel,
 * btnConfirm and tvTitle text views, the ivDisplay image view, the layoutDisplayImage CardView and
 * two plain views. inflate builds the tree and passes its root to bind. bind resolves every child
 * before constructing the holder, so a returned binding has all fields set.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class DialogTipsVerifyImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final CardView layoutDisplayImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivideLine;

  @NonNull
  public final View viewDivideLineVertical;

  /**
   * Accepts the views as given; bind calls this only after all seven lookups succeeded.
   */
  public DialogTipsVerifyImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivDisplay,
      @NonNull CardView layoutDisplayImage, @NonNull TextView tvTitle,
      @NonNull View viewDivideLine, @NonNull View viewDivideLineVertical) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivDisplay = ivDisplay;
    this.layoutDisplayImage = layoutDisplayImage;
    this.tvTitle = tvTitle;
    this.viewDivideLine = viewDivideLine;
    this.viewDivideLineVertical = viewDivideLineVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTipsVerifyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsVerifyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so inflate returns the inflated root; when parent is null, the inflater
    // drops the root's layout_ attributes.
    View root = inflater.inflate(ResourceIds3.layout.dialog_tips_verify_image, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, where parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsVerifyImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ResourceIds3.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ResourceIds3.id.iv_display;
      // The lookup searches descendants, so ivDisplay is found even if it sits inside the
      // layout_display_image card rather than directly under the root.
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = ResourceIds3.id.layout_display_image;
      CardView layoutDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplayImage == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds3.id.view_divide_line;
      // Typed as View, so the XML may use any view class for the two divide lines.
      View viewDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDivideLine == null) {
        break missingId;
      }

      id = ResourceIds3.id.view_divide_line_vertical;
      View viewDivideLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewDivideLineVertical == null) {
        break missingId;
      }

      return new DialogTipsVerifyImageBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          ivDisplay, layoutDisplayImage, tvTitle, viewDivideLine, viewDivideLineVertical);
    }
    // The message uses the full resource name of the first failed lookup, for example
    // package:id/iv_display when both buttons were found but the image view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
