/*
 * Builds the dialog_home_page_biz_image_poster layout and exposes its button text, two images and
 * a CardView as final fields. The inflate overloads create the tree and delegate to bind. bind
 * resolves the four ids in turn and returns a binding only if all are found, throwing otherwise.
 */
package com.autonavi.gxdtaojin.databinding;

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

import com.autonavi.gxdtaojin.R;

public final class DialogHomePageBizImagePosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogFirst;

  @NonNull
  public final ImageView iconDialogSecond;

  @NonNull
  public final ImageView ivDialogContent;

  /**
   * layout_poster must be a CardView in the layout; findChildViewById returns a generic type, so a
   * mismatch surfaces as a ClassCastException when bind assigns it.
   */
  @NonNull
  public final CardView layoutPoster;

  public DialogHomePageBizImagePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogFirst, @NonNull ImageView iconDialogSecond,
      @NonNull ImageView ivDialogContent, @NonNull CardView layoutPoster) {
    this.rootView = rootView;
    this.btnDialogFirst = btnDialogFirst;
    this.iconDialogSecond = iconDialogSecond;
    this.ivDialogContent = ivDialogContent;
    this.layoutPoster = layoutPoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to generate layout params from, so the root's
   * layout_width and layout_height attributes are not turned into params here.
   */
  @NonNull
  public static DialogHomePageBizImagePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageBizImagePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_biz_image_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning a partial binding, so every field of a
   * returned instance is non-null.
   */
  @NonNull
  public static DialogHomePageBizImagePosterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_dialog_first;
      TextView btnDialogFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFirst == null) {
        break missingId;
      }

      id = R.id.icon_dialog_second;
      ImageView iconDialogSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconDialogSecond == null) {
        break missingId;
      }

      id = R.id.iv_dialog_content;
      ImageView ivDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogContent == null) {
        break missingId;
      }

      id = R.id.layout_poster;
      CardView layoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoster == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogHomePageBizImagePosterBinding((ConstraintLayout) rootView, btnDialogFirst,
          iconDialogSecond, ivDialogContent, layoutPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
