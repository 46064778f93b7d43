/*
 * Binds the infowindow_poiroad layout into nine typed, non-null view references under a
 * RelativeLayout root. The two inflate overloads create the layout and forward its root to bind.
 * bind looks up each child by id in the order of its fields and throws, naming the first absent
 * id, if any view is missing. A successful bind returns an instance whose fields never change, so
 * callers reach each view through its field without further lookups.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class InfowindowPoiroadBinding implements ViewBinding {
  @NonNull
  public final TextView distance;

  /**
   * distanceDot and priceDot are plain Views, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View distanceDot;

  @NonNull
  public final ImageView iconNext;

  /**
   * A RelativeLayout child, distinct from rootView even though both share the type; it is found by
   * id, not taken from the root.
   */
  @NonNull
  public final RelativeLayout internalContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final View priceDot;

  @NonNull
  public final LinearLayout taskTypeIconLayout;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  private final RelativeLayout rootView;

  private InfowindowPoiroadBinding(@NonNull RelativeLayout rootView, @NonNull TextView distance,
      @NonNull View distanceDot, @NonNull ImageView iconNext,
      @NonNull RelativeLayout internalContainer, @NonNull TextView name, @NonNull TextView price,
      @NonNull View priceDot, @NonNull LinearLayout taskTypeIconLayout,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.distance = distance;
    this.distanceDot = distanceDot;
    this.iconNext = iconNext;
    this.internalContainer = internalContainer;
    this.name = name;
    this.price = price;
    this.priceDot = priceDot;
    this.taskTypeIconLayout = taskTypeIconLayout;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowPoiroadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowPoiroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the return value is the layout root;
    // bind must receive the root for its cast to RelativeLayout to hold.
    View root = inflater.inflate(R.layout.infowindow_poiroad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the root is appended after any existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowPoiroadBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.distance;
      // Lookups run in field order, so a layout missing both price and name reports name, since
      // that check comes first.
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_dot;
      View distanceDot = rootView.findViewById(id);
      if (distanceDot == null) {
        break missingId;
      }

      id = R.id.icon_next;
      ImageView iconNext = rootView.findViewById(id);
      if (iconNext == null) {
        break missingId;
      }

      id = R.id.internal_container;
      RelativeLayout internalContainer = rootView.findViewById(id);
      if (internalContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_dot;
      View priceDot = rootView.findViewById(id);
      if (priceDot == null) {
        break missingId;
      }

      id = R.id.task_type_icon_layout;
      LinearLayout taskTypeIconLayout = rootView.findViewById(id);
      if (taskTypeIconLayout == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all nine lookups have passed.
      return new InfowindowPoiroadBinding((RelativeLayout) rootView, distance, distanceDot,
          iconNext, internalContainer, name, price, priceDot, taskTypeIconLayout, totalPrice);
    }
    // id holds the id of the failed lookup, so the message names that view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
