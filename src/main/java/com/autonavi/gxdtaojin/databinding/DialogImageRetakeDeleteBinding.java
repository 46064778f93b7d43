/*
 * Gives typed access to the dialog_image_retake_delete layout: a RelativeLayout root with delete
 * and retake Buttons, a PhotoView, a close ImageView, a nested RelativeLayout and a TextView. The
 * inflate overloads inflate the layout and pass the root to bind, which resolves all six children
 * by ID before constructing the binding. A missing child stops construction with a
 * NullPointerException naming its resource, so callers holding an instance can use every field
 * without null checks.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;

public final class DialogImageRetakeDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRetake;

  /**
   * If the view carrying the mPhotoView ID is of another class, the assignment in bind throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final PhotoView mPhotoView;

  @NonNull
  public final ImageView previewClose;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView titleMidLayoutText;

  private DialogImageRetakeDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnRetake, @NonNull PhotoView mPhotoView,
      @NonNull ImageView previewClose, @NonNull RelativeLayout rlState,
      @NonNull TextView titleMidLayoutText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRetake = btnRetake;
    this.mPhotoView = mPhotoView;
    this.previewClose = previewClose;
    this.rlState = rlState;
    this.titleMidLayoutText = titleMidLayoutText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageRetakeDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageRetakeDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_retake_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageRetakeDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable is updated before each of the six lookups, so a break identifies
    // exactly the view that was null; for example, it holds R.id.rl_state when the first four were
    // found.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      Button btnRetake = rootView.findViewById(id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.mPhotoView;
      PhotoView mPhotoView = rootView.findViewById(id);
      if (mPhotoView == null) {
        break missingId;
      }

      id = R.id.preview_close;
      ImageView previewClose = rootView.findViewById(id);
      if (previewClose == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = rootView.findViewById(id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = rootView.findViewById(id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and a root of another type throws ClassCastException
      // here.
      return new DialogImageRetakeDeleteBinding((RelativeLayout) rootView, btnDelete, btnRetake,
          mPhotoView, previewClose, rlState, titleMidLayoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
