/*
 * Wraps the about_door_curtain layout, whose root is a LinearLayout, in a holder with final
 * references to its two text views. Both inflate overloads end in bind, which looks each view up
 * under the root. It either builds the holder or throws, naming the first id it could not find.
 * getRoot hands back that same root for use as screen content or as a child view.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorvario.task.aoi.R;

public final class AboutDoorCurtainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private AboutDoorCurtainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDoorCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDoorCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R class while bind looks ids up in lorvario.task.aoi.R, so
    // both must resolve to the same ids at runtime.
    View root = inflater.inflate(com.autonavi.gxdtaojin.R.layout.about_door_curtain, parent, false);
    // The inflater is never told to attach, because with attach set it returns the parent rather
    // than the inflated root that bind needs; attaching here requires a non-null parent, or
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDoorCurtainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AboutDoorCurtainBinding((LinearLayout) rootView, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
