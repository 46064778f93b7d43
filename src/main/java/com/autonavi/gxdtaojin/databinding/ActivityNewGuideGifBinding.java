/*
 * Binds the activity_new_guide_gif layout: the inflate overloads inflate it and pass the root to
 * bind, which requires a RelativeLayout root holding an ImageView with id ivGif and otherwise
 * throws.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityNewGuideGifBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGif;

  public ActivityNewGuideGifBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGif) {
    this.rootView = rootView;
    this.ivGif = ivGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGuideGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGuideGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. It is added to parent
    // only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_new_guide_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGuideGifBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, a break here always means ivGif was absent, and id still holds
    // R.id.ivGif for the message below.
    missingId: {
      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityNewGuideGifBinding((RelativeLayout) rootView, ivGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
