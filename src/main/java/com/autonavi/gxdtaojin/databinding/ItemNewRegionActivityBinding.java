/*
 * Holds typed references to the three child views of the item_new_region_activity layout and to
 * its ConstraintLayout root. inflate creates the layout and passes the root to bind. bind finds
 * distance_tv, price_tv and progress_iv in that order and builds the binding, or throws naming the
 * first one missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemNewRegionActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView progressIv;

  public ItemNewRegionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceTv, @NonNull TextView priceTv, @NonNull ImageView progressIv) {
    this.rootView = rootView;
    this.distanceTv = distanceTv;
    this.priceTv = priceTv;
    this.progressIv = progressIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRegionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. When attachToParent is true the root is added
    // afterward, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_new_region_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRegionActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A break from any check skips the return and lands on the throw, with id set to the failed
    // lookup. For example, a missing price_tv is reported even if progress_iv is also absent.
    missingId: {
      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.progress_iv;
      ImageView progressIv = ViewBindings.findChildViewById(rootView, id);
      if (progressIv == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-id error.
      return new ItemNewRegionActivityBinding((ConstraintLayout) rootView, distanceTv, priceTv,
          progressIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
