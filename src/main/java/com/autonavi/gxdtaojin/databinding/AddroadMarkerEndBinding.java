/*
 * Holds the two views of the addroad_marker_end layout: a distance TextView and the RelativeLayout
 * root. inflate creates the tree and passes it to bind, which searches for the text view by id.
 * The root is reused as markerEndLayout, so the same object fills both the rootView and
 * markerEndLayout fields. A missing text view ends binding with a NullPointerException naming its
 * resource.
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

public final class AddroadMarkerEndBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView markerDistanceTv;

  @NonNull
  public final RelativeLayout markerEndLayout;

  public AddroadMarkerEndBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView markerDistanceTv, @NonNull RelativeLayout markerEndLayout) {
    this.rootView = rootView;
    this.markerDistanceTv = markerDistanceTv;
    this.markerEndLayout = markerEndLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddroadMarkerEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddroadMarkerEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the method always works with the layout root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.addroad_marker_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddroadMarkerEndBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      id = R.id.marker_distance_tv;
      // marker_distance_tv is the only child that can be missing, so it is the only id that can
      // reach the error path.
      TextView markerDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (markerDistanceTv == null) {
        break missingId;
      }

      // markerEndLayout is the root itself, because findChildViewById searches only below rootView
      // and would never match the root's own id.
      RelativeLayout markerEndLayout = (RelativeLayout) rootView;

      return new AddroadMarkerEndBinding((RelativeLayout) rootView, markerDistanceTv,
          markerEndLayout);
    }
    // getResourceName gives the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
