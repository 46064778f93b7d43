/*
 * Inflates the activity_slam_setting layout and keeps its LinearLayout root, a TopBarView and a
 * Switch in final fields. Both inflate overloads end in bind, which resolves the two children by
 * id before constructing the binding.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.TopBarView;

import unnamed.R;

public final class ActivitySlamSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id bar_slam_collect, the same id the path-select binding uses for
   * its bar.
   */
  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final Switch switchAll;

  public ActivitySlamSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TopBarView barSlamCollect, @NonNull Switch switchAll) {
    this.rootView = rootView;
    this.topBar = barSlamCollect;
    this.switchAll = switchAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so a non-null parent only supplies layout params. The explicit
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_slam_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlamSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, the break skips construction while id still holds that view's id.
    // For example, if switch_all is missing, the message names switch_all.
    missingId: {
      id = R.id.bar_slam_collect;
      TopBarView barSlamCollect = ViewBindings.findChildViewById(rootView, id);
      if (barSlamCollect == null) {
        break missingId;
      }

      id = R.id.switch_all;
      Switch switchAll = ViewBindings.findChildViewById(rootView, id);
      if (switchAll == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivitySlamSettingBinding((LinearLayout) rootView, barSlamCollect, switchAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
