/*
 * Connects the activity_time_limit_guide layout to typed references. inflate builds the view tree
 * and hands its root to bind, which looks up the fragment_container_fl and tv_agree children and
 * wraps them together with the LinearLayout root. The fields are filled only through the
 * constructor, so a binding obtained from inflate or bind holds all three views.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityTimeLimitGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerFl;

  @NonNull
  public final AppCompatTextView tvAgree;

  public ActivityTimeLimitGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainerFl, @NonNull AppCompatTextView tvAgree) {
    this.rootView = rootView;
    this.fragmentContainerFl = fragmentContainerFl;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLimitGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLimitGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false lets the root take layout params from
    // parent while the returned view stays the layout's own root, which bind needs. Attaching is
    // then done by addView, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_limit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLimitGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_fl;
      FrameLayout fragmentContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerFl == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      return new ActivityTimeLimitGuideBinding((LinearLayout) rootView, fragmentContainerFl,
          tvAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
