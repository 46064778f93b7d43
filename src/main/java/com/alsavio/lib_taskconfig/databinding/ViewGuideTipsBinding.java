/*
 * Binds the guide tips layout, a FrameLayout root with a tip text and a button text. Both inflate
 * overloads reach bind. bind looks up the two ids and wraps them with the cast root.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewGuideTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnGuideTips;

  @NonNull
  public final TextView tvGuideTips;

  public ViewGuideTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnGuideTips,
      @NonNull TextView tvGuideTips) {
    this.rootView = rootView;
    this.btnGuideTips = btnGuideTips;
    this.tvGuideTips = tvGuideTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a true attachToParent adds the root afterward, which needs a
    // non-null parent.
    View root = inflater.inflate(ResIds.layout.view_guide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ResIds.id.btn_guide_tips;
      // Checked first, so when both ids are absent the message names btn_guide_tips.
      TextView btnGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideTips == null) {
        break missingId;
      }

      id = ResIds.id.tv_guide_tips;
      TextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      // The FrameLayout cast comes last and fails with ClassCastException, not the missing-id
      // message, if the root has another type.
      return new ViewGuideTipsBinding((FrameLayout) rootView, btnGuideTips, tvGuideTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
