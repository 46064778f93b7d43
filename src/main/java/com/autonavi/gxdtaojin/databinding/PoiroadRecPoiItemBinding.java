/*
 * Wraps the poiroad_rec_poi_item layout so callers reach its ten child views through typed final
 * fields instead of repeated lookups. Both inflate overloads lead into bind. Bind searches the
 * root for each child ID in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first absent ID. The top-level view is kept private and
 * exposed only through getRoot, and it must be a RelativeLayout for the cast in bind to succeed.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class PoiroadRecPoiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three row containers (top, mid, btm) each sit beside a left and a right TextView field.
   * Every field is set once in the constructor and is non-null, because only bind calls the
   * constructor and it null-checks each view first.
   */
  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final TextView btmLeftTV;

  @NonNull
  public final TextView btmRightTV;

  @NonNull
  public final ImageView imgPoi;

  @NonNull
  public final RelativeLayout midLayout;

  @NonNull
  public final TextView midLeftTV;

  @NonNull
  public final TextView midRightTV;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView topLeftTV;

  @NonNull
  public final TextView topRightTV;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private PoiroadRecPoiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull TextView btmLeftTV,
      @NonNull TextView btmRightTV, @NonNull ImageView imgPoi, @NonNull RelativeLayout midLayout,
      @NonNull TextView midLeftTV, @NonNull TextView midRightTV, @NonNull RelativeLayout topLayout,
      @NonNull TextView topLeftTV, @NonNull TextView topRightTV) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btmLeftTV = btmLeftTV;
    this.btmRightTV = btmRightTV;
    this.imgPoi = imgPoi;
    this.midLayout = midLayout;
    this.midLeftTV = midLeftTV;
    this.midRightTV = midRightTV;
    this.topLayout = topLayout;
    this.topLeftTV = topLeftTV;
    this.topRightTV = topRightTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiroadRecPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. The explicit addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.poiroad_rec_poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecPoiItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btmLayout;
      RelativeLayout btmLayout = rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btmLeftTV;
      TextView btmLeftTV = rootView.findViewById(id);
      if (btmLeftTV == null) {
        break missingId;
      }

      id = R.id.btmRightTV;
      TextView btmRightTV = rootView.findViewById(id);
      if (btmRightTV == null) {
        break missingId;
      }

      id = R.id.img_poi;
      ImageView imgPoi = rootView.findViewById(id);
      if (imgPoi == null) {
        break missingId;
      }

      id = R.id.midLayout;
      RelativeLayout midLayout = rootView.findViewById(id);
      if (midLayout == null) {
        break missingId;
      }

      id = R.id.midLeftTV;
      TextView midLeftTV = rootView.findViewById(id);
      if (midLeftTV == null) {
        break missingId;
      }

      id = R.id.midRightTV;
      TextView midRightTV = rootView.findViewById(id);
      if (midRightTV == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topLeftTV;
      TextView topLeftTV = rootView.findViewById(id);
      if (topLeftTV == null) {
        break missingId;
      }

      id = R.id.topRightTV;
      TextView topRightTV = rootView.findViewById(id);
      if (topRightTV == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast still throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new PoiroadRecPoiItemBinding((RelativeLayout) rootView, btmLayout, btmLeftTV,
          btmRightTV, imgPoi, midLayout, midLeftTV, midRightTV, topLayout, topLeftTV, topRightTV);
    }
    // Example: if btmLayout and btmLeftTV are found but btmRightTV is not, id still holds
    // R.id.btmRightTV here. The message names that ID, and the seven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
