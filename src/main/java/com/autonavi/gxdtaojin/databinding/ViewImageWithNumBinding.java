/*
 * Binds R.layout.view_image_with_num, a LinearLayout root holding one ImageView and one TextView.
 * inflate builds the tree and calls bind, which looks up the image and then the text, throwing on
 * the first one absent, before the constructor stores all three references.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewImageWithNumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Filled from layout id num, so its field name does not match the id it comes from.
   */
  @NonNull
  public final TextView numText;

  public ViewImageWithNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView numText) {
    this.rootView = rootView;
    this.image = image;
    this.numText = numText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageWithNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageWithNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_with_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageWithNumBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it names the missing view; if both are absent only
    // image is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewImageWithNumBinding((LinearLayout) rootView, image, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
