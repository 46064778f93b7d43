/*
 * Binds the infowindow_yardpoi layout into three typed TextView references under a
 * ConstraintLayout root. inflate builds the layout and hands the root to bind, which finds each
 * TextView by id and either constructs the binding or throws, naming the first missing id.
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

public final class InfowindowYardpoiBinding implements ViewBinding {
  @NonNull
  public final TextView itemYardPoiBtn;

  @NonNull
  public final TextView itemYardPoiNameTv;

  @NonNull
  public final TextView itemYardPoiPriceTv;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; bind is the only caller, so every instance holds views from one inflated tree.
   */
  private InfowindowYardpoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemYardPoiBtn, @NonNull TextView itemYardPoiNameTv,
      @NonNull TextView itemYardPoiPriceTv) {
    this.rootView = rootView;
    this.itemYardPoiBtn = itemYardPoiBtn;
    this.itemYardPoiNameTv = itemYardPoiNameTv;
    this.itemYardPoiPriceTv = itemYardPoiPriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowYardpoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowYardpoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // expects; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.infowindow_yardpoi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowYardpoiBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_yard_poi_btn;
      // Searches rootView and every descendant; null means no view in the tree carries this id.
      TextView itemYardPoiBtn = rootView.findViewById(id);
      if (itemYardPoiBtn == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root is not a ConstraintLayout, even with all three views
      // present.
      return new InfowindowYardpoiBinding((ConstraintLayout) rootView, itemYardPoiBtn,
          itemYardPoiNameTv, itemYardPoiPriceTv);
    }
    // id was last set before the failed lookup, so a missing price view, for example, yields a
    // name ending in id/item_yard_poi_price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
