/*
 * Binds the roadguide layout, whose RelativeLayout root doubles as titleMidLayout, to a binding
 * holding that root and one title text view. bind casts the root, finds title_mid_layout_text
 * among its children and throws with that id's resource name if the lookup returns null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class RoadguideLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleMidLayout;

  @NonNull
  public final TextView titleMidText;

  public RoadguideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleMidLayout, @NonNull TextView titleMidText) {
    this.rootView = rootView;
    this.titleMidLayout = titleMidLayout;
    this.titleMidText = titleMidText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadguideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadguideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take LayoutParams from parent
    // without being added; only the addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.roadguide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadguideLayoutBinding bind(@NonNull View rootView) {
    // Same object as rootView; a root that is not a RelativeLayout fails here with
    // ClassCastException before the child lookup runs.
    RelativeLayout titleMidLayout = (RelativeLayout) rootView;

    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.title_mid_layout_text;
      TextView titleMidText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidText == null) {
        break missingId;
      }

      // Reached only when the single lookup succeeded.
      return new RoadguideLayoutBinding((RelativeLayout) rootView, titleMidLayout, titleMidText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
