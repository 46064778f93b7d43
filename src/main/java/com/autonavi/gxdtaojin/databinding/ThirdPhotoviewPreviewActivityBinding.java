/*
 * Wraps the third_photoview_preview_activity layout, a FrameLayout root holding one
 * HackyViewPager, as typed final fields. Both inflate overloads end in bind, which finds the pager
 * by ID or throws, so pager is never null on an instance from bind.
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
import com.autonavi.gxdtaojin.third.photoview.extension.HackyViewPager;

public final class ThirdPhotoviewPreviewActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HackyViewPager pager;

  public ThirdPhotoviewPreviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull HackyViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPhotoviewPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPhotoviewPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.third_photoview_preview_activity, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, since this call needs it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPhotoviewPreviewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      // If the view with ID pager is found but is not a HackyViewPager, the implicit cast in this
      // assignment throws ClassCastException.
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ThirdPhotoviewPreviewActivityBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
