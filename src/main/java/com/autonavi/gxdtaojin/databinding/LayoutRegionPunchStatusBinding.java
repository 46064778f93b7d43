/*
 * Binds the layout_region_punch_status layout, whose LinearLayout root holds an icon and two text
 * views. inflate builds the tree and passes its root to bind, which looks up all three children
 * and returns a binding only if each is found; otherwise it throws, naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutRegionPunchStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView punchIcon;

  @NonNull
  public final TextView punchStatusText;

  @NonNull
  public final TextView punchTipsText;

  /**
   * The parameters getPunchIv, getPunchStatusTv and getPunchTipsTv fill punchIcon, punchStatusText
   * and punchTipsText in that order; bind passes them in the same order.
   */
  public LayoutRegionPunchStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView getPunchIv, @NonNull TextView getPunchStatusTv,
      @NonNull TextView getPunchTipsTv) {
    this.rootView = rootView;
    this.punchIcon = getPunchIv;
    this.punchStatusText = getPunchStatusTv;
    this.punchTipsText = getPunchTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionPunchStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegionPunchStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so bind receives the inflated root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_region_punch_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegionPunchStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go get_punch_iv, get_punch_status_tv, get_punch_tips_tv; a break skips the return
    // and leaves id at the first one not found.
    missingId: {
      id = R.id.get_punch_iv;
      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // reporting a missing id.
      ImageView punchIcon = ViewBindings.findChildViewById(rootView, id);
      if (punchIcon == null) {
        break missingId;
      }

      id = R.id.get_punch_status_tv;
      TextView punchStatusText = ViewBindings.findChildViewById(rootView, id);
      if (punchStatusText == null) {
        break missingId;
      }

      id = R.id.get_punch_tips_tv;
      TextView punchTipsText = ViewBindings.findChildViewById(rootView, id);
      if (punchTipsText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; a root of another type
      // throws ClassCastException.
      return new LayoutRegionPunchStatusBinding((LinearLayout) rootView, punchIcon, punchStatusText,
          punchTipsText);
    }
    // For example, if get_punch_tips_tv is absent, the message ends with its
    // package:id/get_punch_tips_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
