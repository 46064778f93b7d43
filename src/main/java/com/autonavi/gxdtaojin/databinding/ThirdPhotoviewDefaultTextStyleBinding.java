/*
 * Wraps the third_photoview_default_text_style layout, a RelativeLayout root with one TextView, as
 * typed final fields. Both inflate overloads end in bind, which finds the TextView by ID or
 * throws.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ThirdPhotoviewDefaultTextStyleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView indicator;

  public ThirdPhotoviewDefaultTextStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPhotoviewDefaultTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPhotoviewDefaultTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. With attachToParent true it must be non-null, as
    // addView is called on it below.
    View root = inflater.inflate(R.layout.third_photoview_default_text_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPhotoviewDefaultTextStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the one required child. If it is missing, the exception below names R.id.indicator
      // through getResourceName.
      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ThirdPhotoviewDefaultTextStyleBinding((RelativeLayout) rootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
