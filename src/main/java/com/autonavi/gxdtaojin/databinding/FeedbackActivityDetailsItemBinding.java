/*
 * Binds the feedback_activity_details_item layout, whose root is itself a single TextView, so the
 * binding exposes that one view through two fields.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class FeedbackActivityDetailsItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvProblemItem;

  public FeedbackActivityDetailsItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvProblemItem) {
    this.rootView = rootView;
    this.tvProblemItem = tvProblemItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_activity_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityDetailsItemBinding bind(@NonNull View rootView) {
    // With no child lookups to report, the only check is that the root is not null. A null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvProblemItem is the root cast to TextView, so it and rootView always refer to the same
    // object. A root of another type throws ClassCastException here.
    TextView tvProblemItem = (TextView) rootView;

    return new FeedbackActivityDetailsItemBinding((TextView) rootView, tvProblemItem);
  }
}
