/*
 * Holds a typed reference to the single navGate text view in the nav_gate_sug_list layout, whose
 * root is a LinearLayout. inflate creates the layout and calls bind, which finds that view by id
 * and returns the binding or throws if it is absent.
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

public final class NavGateSugListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView navGate;

  public NavGateSugListBinding(@NonNull LinearLayout rootView, @NonNull TextView navGate) {
    this.rootView = rootView;
    this.navGate = navGate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavGateSugListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavGateSugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_gate_sug_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavGateSugListBinding bind(@NonNull View rootView) {
    // With only one required view, a plain null check replaces the labelled block and the id
    // variable.
    TextView navGate = ViewBindings.findChildViewById(rootView, R.id.nav_gate);
    if (navGate == null) {
      // Builds the message from the resource name of nav_gate, a name of the form
      // package:id/nav_gate.
      String missingId =
          rootView.getResources().getResourceName(R.id.nav_gate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new NavGateSugListBinding((LinearLayout) rootView, navGate);
  }
}
