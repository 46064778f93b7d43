/*
 * Wraps the single-map layout so callers get its map view and location-marker image as typed
 * fields instead of looking them up by id. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind resolves the two child views in a fixed order and either returns a binding holding them or
 * throws an exception naming the first id it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;

public final class FragmentSingleMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivLocationMarker;

  @NonNull
  public final MapView map;

  public FragmentSingleMapBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLocationMarker, @NonNull MapView map) {
    this.rootView = rootView;
    this.ivLocationMarker = ivLocationMarker;
    this.map = map;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot stays false so the view is added separately below; with attachToParent true the
    // parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_single_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleMapBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.ivLocationMarker;
      ImageView ivLocationMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMarker == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, otherwise a
      // ClassCastException is raised here.
      return new FragmentSingleMapBinding((FrameLayout) rootView, ivLocationMarker, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
