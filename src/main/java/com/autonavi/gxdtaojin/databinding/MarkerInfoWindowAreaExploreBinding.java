/*
 * Holds typed references to the three children of the marker_info_window_area_explore layout and
 * to its ConstraintLayout root. Both inflate overloads end in bind. bind checks icon_lock,
 * layout_title and tv_title in that order and throws on the first absent one rather than returning
 * a binding with a gap.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class MarkerInfoWindowAreaExploreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvTitle;

  public MarkerInfoWindowAreaExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconLock, @NonNull LinearLayout layoutTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconLock = iconLock;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoWindowAreaExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoWindowAreaExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is this layout's root and not the parent; attaching,
    // if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.marker_info_window_area_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoWindowAreaExploreBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name whichever id was not found.
    int id;
    missingId: {
      id = R.id.icon_lock;
      ImageView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a ConstraintLayout root.
      return new MarkerInfoWindowAreaExploreBinding((ConstraintLayout) rootView, iconLock,
          layoutTitle, tvTitle);
    }
    // Example: a layout without tv_title exits after two successful lookups with id equal to
    // R.id.tv_title, and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
