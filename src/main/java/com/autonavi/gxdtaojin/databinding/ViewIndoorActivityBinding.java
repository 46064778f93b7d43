/*
 * Gives typed access to R.layout.view_indoor_activity, whose ConstraintLayout root holds five
 * TextViews and a ScaleProgressView. inflate builds the tree and calls bind, which casts the root,
 * finds the six children in a fixed order and throws on the first id it cannot find.
 * activityLayout and rootView end up as the same object, so changes through either field affect
 * one view.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.indoor.view.ScaleProgressView;

public final class ViewIndoorActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout activityLayout;

  @NonNull
  public final TextView activityNameText;

  @NonNull
  public final TextView currentRateText;

  /**
   * Bound from go_activity_btn as a TextView, so the layout must declare that id on a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView goActivityButton;

  @NonNull
  public final TextView nextRateText;

  @NonNull
  public final TextView noticeText;

  /**
   * Found under id scaleProgressView and checked last, so it is reported missing only when all
   * five TextViews are present.
   */
  @NonNull
  public final ScaleProgressView scaleProgress;

  public ViewIndoorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLayout, @NonNull TextView activityNameText,
      @NonNull TextView currentRateText, @NonNull TextView goActivityButton,
      @NonNull TextView nextRateText, @NonNull TextView noticeText,
      @NonNull ScaleProgressView scaleProgress) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.activityNameText = activityNameText;
    this.currentRateText = currentRateText;
    this.goActivityButton = goActivityButton;
    this.nextRateText = nextRateText;
    this.noticeText = noticeText;
    this.scaleProgress = scaleProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndoorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndoorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params; attaching is handled by the check below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_indoor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndoorActivityBinding bind(@NonNull View rootView) {
    // The root cast above the first lookup never breaks out of the block, so id is always assigned
    // before the error path reads it.
    int id;
    missingId: {
      // The root layout doubles as the activity container.
      ConstraintLayout activityLayout = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout fails at the cast above, with ClassCastException,
      // before this first lookup runs.
      id = R.id.activity_name_tv;
      TextView activityNameText = ViewBindings.findChildViewById(rootView, id);
      if (activityNameText == null) {
        break missingId;
      }

      id = R.id.current_rate_tv;
      TextView currentRateText = ViewBindings.findChildViewById(rootView, id);
      if (currentRateText == null) {
        break missingId;
      }

      id = R.id.go_activity_btn;
      TextView goActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (goActivityButton == null) {
        break missingId;
      }

      id = R.id.next_rate_tv;
      TextView nextRateText = ViewBindings.findChildViewById(rootView, id);
      if (nextRateText == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.scaleProgressView;
      ScaleProgressView scaleProgress = ViewBindings.findChildViewById(rootView, id);
      if (scaleProgress == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same reference already held in
      // activityLayout.
      return new ViewIndoorActivityBinding((ConstraintLayout) rootView, activityLayout,
          activityNameText, currentRateText, goActivityButton, nextRateText, noticeText,
          scaleProgress);
    }
    // Example: with notice_tv absent, four lookups succeed, id stays R.id.notice_tv, and its
    // resource name goes into the message; scaleProgressView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
