/*
 * Holds typed references to the close button, content text and icon of the popup layout
 * camera_start_remind_popup_window. The inflate overloads inflate the layout detached, attach it
 * only when asked, and then call bind. bind checks each required child in turn, throws naming the
 * first missing one, and otherwise wraps them with the ConstraintLayout root that getRoot returns.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CameraStartRemindPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cameraStartRemindClose;

  @NonNull
  public final AppCompatTextView cameraStartRemindContent;

  @NonNull
  public final AppCompatImageView cameraStartRemindIcon;

  /**
   * The constructor assigns the references without checking them. Only bind guarantees that none
   * is null.
   */
  public CameraStartRemindPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cameraStartRemindClose,
      @NonNull AppCompatTextView cameraStartRemindContent,
      @NonNull AppCompatImageView cameraStartRemindIcon) {
    this.rootView = rootView;
    this.cameraStartRemindClose = cameraStartRemindClose;
    this.cameraStartRemindContent = cameraStartRemindContent;
    this.cameraStartRemindIcon = cameraStartRemindIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraStartRemindPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the caller must attach the root and give it
    // LayoutParams, for example through a popup window or addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraStartRemindPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only shapes LayoutParams. With
    // attachToParent true the explicit addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.camera_start_remind_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraStartRemindPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and jumps to the error code. id
    // records the ID that was being searched when the lookup failed.
    missingId: {
      // cameraStartRemindClose is an AppCompatImageView, which a caller can use as a close
      // control.
      id = R.id.camera_start_remind_close;
      AppCompatImageView cameraStartRemindClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraStartRemindClose == null) {
        break missingId;
      }

      id = R.id.camera_start_remind_content;
      AppCompatTextView cameraStartRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (cameraStartRemindContent == null) {
        break missingId;
      }

      // Order matters only for which ID the exception names. With both content and icon missing,
      // the message reports the content ID.
      id = R.id.camera_start_remind_icon;
      AppCompatImageView cameraStartRemindIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraStartRemindIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. Another root
      // class throws ClassCastException rather than the missing-view exception.
      return new CameraStartRemindPopupWindowBinding((ConstraintLayout) rootView,
          cameraStartRemindClose, cameraStartRemindContent, cameraStartRemindIcon);
    }
    // The resource name of the failing ID is looked up only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
