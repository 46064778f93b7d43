/*
 * Wraps the third_photoview_default_dot_style layout, a RelativeLayout root with one LinearLayout
 * child, as typed final fields. The inflate overloads inflate the tree and pass it to bind, which
 * finds that child by ID or throws.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ThirdPhotoviewDefaultDotStyleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutDotContainer;

  public ThirdPhotoviewDefaultDotStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutDotContainer) {
    this.rootView = rootView;
    this.layoutDotContainer = layoutDotContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPhotoviewDefaultDotStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPhotoviewDefaultDotStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.third_photoview_default_dot_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPhotoviewDefaultDotStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single lookup, so a break here always means R.id.layoutDotContainer was not
      // found under the root. That name is put into the exception below.
      id = R.id.layoutDotContainer;
      LinearLayout layoutDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDotContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ThirdPhotoviewDefaultDotStyleBinding((RelativeLayout) rootView,
          layoutDotContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
