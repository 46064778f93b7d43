/*
 * Wraps the third_photoview_image_fragment layout, a FrameLayout root with one PhotoView, as typed
 * final fields. The inflate overloads build the tree and pass it to bind, which finds the
 * PhotoView by ID or throws.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;

public final class ThirdPhotoviewImageFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView image;

  public ThirdPhotoviewImageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPhotoviewImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPhotoviewImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.third_photoview_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPhotoviewImageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The view found under R.id.image must be a PhotoView. The assignment casts it, so any other
      // view type with that ID throws ClassCastException.
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws here.
      return new ThirdPhotoviewImageFragmentBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
