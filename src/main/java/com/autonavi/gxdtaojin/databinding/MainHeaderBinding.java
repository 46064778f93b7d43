/*
 * Inflates or wraps the main_header layout and exposes its LinearLayout root and one required
 * TextView. Both inflate overloads delegate to bind. bind either returns a binding with every
 * field found or throws a NullPointerException naming the missing id.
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

public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleMidLayoutEditText;

  public MainHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleMidLayoutEditText) {
    this.rootView = rootView;
    this.titleMidLayoutEditText = titleMidLayoutEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root therefore gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.title_mid_layout_edit_text;
      // The search covers the root's descendants only, so an id placed on the root itself would
      // not be found.
      TextView titleMidLayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws a ClassCastException
      // otherwise.
      return new MainHeaderBinding((LinearLayout) rootView, titleMidLayoutEditText);
    }
    // Maps id back to a readable resource name, so the error points at title_mid_layout_edit_text
    // and not at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
