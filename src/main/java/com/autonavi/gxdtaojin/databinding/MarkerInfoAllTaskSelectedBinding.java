/*
 * Inflates or wraps the marker_info_all_task_selected layout, with a LinearLayout root and one
 * required title TextView. It looks up the same tv_title id that the unselected marker binding
 * uses, but in a different layout resource. Every inflate path goes through bind, which throws if
 * the title view is missing.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class MarkerInfoAllTaskSelectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  public MarkerInfoAllTaskSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // The constructor argument tvTitle is exposed through the field title.
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoAllTaskSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free for the caller to add
    // or to use as a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoAllTaskSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.marker_info_all_task_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoAllTaskSelectedBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.tv_title;
      // Only descendants of rootView are searched, so the root itself is never matched.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the inflated layout is not a
      // LinearLayout.
      return new MarkerInfoAllTaskSelectedBinding((LinearLayout) rootView, title);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
