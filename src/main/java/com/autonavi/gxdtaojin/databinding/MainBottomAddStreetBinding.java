/*
 * Inflates the main_bottom_add_street layout, or wraps a copy that is already inflated, and
 * exposes its RelativeLayout root and its single required Button as final fields. Both inflate
 * overloads end in bind. Every instance built through these factories has therefore passed a
 * lookup that checks the button exists, and bind throws rather than return a partly filled object.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class MainBottomAddStreetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button addSteetBtn;

  public MainBottomAddStreetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addSteetBtn) {
    this.rootView = rootView;
    this.addSteetBtn = addSteetBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomAddStreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomAddStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Attaching happens
    // only in the explicit addView below, so calling with attachToParent true and a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.main_bottom_add_street, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomAddStreetBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.add_steet_btn;
      // findChildViewById searches the root's descendants, not the root view itself.
      Button addSteetBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSteetBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root raises a
      // ClassCastException here, not the missing-view error.
      return new MainBottomAddStreetBinding((RelativeLayout) rootView, addSteetBtn);
    }
    // Turns the numeric id back into its resource name, of the form package:id/add_steet_btn, so
    // that the exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
