/*
 * Binds the infowindow_yardpoi_disable layout into three typed TextView references under a
 * ConstraintLayout root. It shares the name and price ids with the infowindow_yardpoi binding but
 * has a time view in place of a button view, so binding that other layout with this class throws
 * on item_yard_poi_time_tv. inflate creates the layout and passes the root to bind, which checks
 * the views in order and throws on the first absent one.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class InfowindowYardpoiDisableBinding implements ViewBinding {
  @NonNull
  public final TextView itemYardPoiNameTv;

  @NonNull
  public final TextView itemYardPoiPriceTv;

  @NonNull
  public final TextView itemYardPoiTimeTv;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, and only after all three lookups have succeeded.
   */
  private InfowindowYardpoiDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemYardPoiNameTv, @NonNull TextView itemYardPoiPriceTv,
      @NonNull TextView itemYardPoiTimeTv) {
    this.rootView = rootView;
    this.itemYardPoiNameTv = itemYardPoiNameTv;
    this.itemYardPoiPriceTv = itemYardPoiPriceTv;
    this.itemYardPoiTimeTv = itemYardPoiTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowYardpoiDisableBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it unattached; the caller adds getRoot() where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowYardpoiDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; attaching, if requested, happens on
    // the next line instead.
    View root = inflater.inflate(R.layout.infowindow_yardpoi_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowYardpoiDisableBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_yard_poi_name_tv;
      TextView itemYardPoiNameTv = rootView.findViewById(id);
      if (itemYardPoiNameTv == null) {
        break missingId;
      }

      id = R.id.item_yard_poi_price_tv;
      TextView itemYardPoiPriceTv = rootView.findViewById(id);
      if (itemYardPoiPriceTv == null) {
        break missingId;
      }

      // Checked last, so a layout that has only the name and price views fails here and reports
      // this id.
      id = R.id.item_yard_poi_time_tv;
      TextView itemYardPoiTimeTv = rootView.findViewById(id);
      if (itemYardPoiTimeTv == null) {
        break missingId;
      }

      // Needs the layout root itself to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new InfowindowYardpoiDisableBinding((ConstraintLayout) rootView, itemYardPoiNameTv,
          itemYardPoiPriceTv, itemYardPoiTimeTv);
    }
    // Converts the int id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
