/*
 * Wraps the layout_auto_switch_text_view layout, whose root is a LinearLayout holding a
 * TextSwitcher and two ImageViews. bind resolves these three ids in order and either returns a
 * filled binding or throws a NullPointerException naming the first missing id; both inflate
 * overloads route through it.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutAutoSwitchTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextSwitcher, so callers can use its text-switching methods directly without casting.
   */
  @NonNull
  public final TextSwitcher autoSwitchTextSwitcher;

  @NonNull
  public final ImageView autoSwitchTextViewIcon;

  @NonNull
  public final ImageView autoSwitchTextViewOpenTips;

  public LayoutAutoSwitchTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextSwitcher autoSwitchTextSwitcher, @NonNull ImageView autoSwitchTextViewIcon,
      @NonNull ImageView autoSwitchTextViewOpenTips) {
    this.rootView = rootView;
    this.autoSwitchTextSwitcher = autoSwitchTextSwitcher;
    this.autoSwitchTextViewIcon = autoSwitchTextViewIcon;
    this.autoSwitchTextViewOpenTips = autoSwitchTextViewOpenTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast, typed narrower than View for callers.
    return rootView;
  }

  @NonNull
  public static LayoutAutoSwitchTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoSwitchTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the LinearLayout itself rather than
    // the parent; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_auto_switch_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoSwitchTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if the switcher and both icons are all missing, the message names
      // auto_switch_text_switcher alone.
      id = R.id.auto_switch_text_switcher;
      TextSwitcher autoSwitchTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitchTextSwitcher == null) {
        break missingId;
      }

      id = R.id.auto_switch_text_view_icon;
      ImageView autoSwitchTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitchTextViewIcon == null) {
        break missingId;
      }

      id = R.id.auto_switch_text_view_open_tips;
      ImageView autoSwitchTextViewOpenTips = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitchTextViewOpenTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutAutoSwitchTextViewBinding((LinearLayout) rootView, autoSwitchTextSwitcher,
          autoSwitchTextViewIcon, autoSwitchTextViewOpenTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
