/*
 * Binds the image player dialog layout, exposing its ConstraintLayout root plus an ImageView and
 * an ImagePlayerView looked up by resource id. Either inflate overload inflates the layout without
 * attaching it, adds it to parent when asked, and calls bind on the inflated view. bind returns a
 * binding only if both children exist; the first absent id breaks out of the labeled block and is
 * thrown as a NullPointerException with its resource name.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.slam.widgets.ImagePlayerView;

import unnamed.ResIds;

public final class DialogImagePlayer2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImagePlayerView imagePlayer;

  public DialogImagePlayer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImagePlayerView imagePlayer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imagePlayer = imagePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the return value the dialog root, with parent used only for layout
    // params when it is non-null.
    View root = inflater.inflate(ResIds.LayoutIds.dialog_image_player2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePlayer2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResIds.ViewIds.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ResIds.ViewIds.image_player;
      // btn_close is checked first, so if both views are missing only btn_close is reported.
      ImagePlayerView imagePlayer = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayer == null) {
        break missingId;
      }

      return new DialogImagePlayer2Binding((ConstraintLayout) rootView, btnClose, imagePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
