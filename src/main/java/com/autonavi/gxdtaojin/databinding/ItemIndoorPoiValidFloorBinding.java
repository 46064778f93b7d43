/*
 * Binds the item_indoor_poi_valid_floor layout into eight typed, non-null view references under a
 * RelativeLayout root. The inflate overloads create the layout and forward its root to bind. bind
 * looks up each view by id in field order; the first failed lookup stops the checks and throws
 * with that view's resource name, and otherwise the private constructor stores every reference
 * once. Callers then reach the image, the sub-text container and the six TextViews through the
 * fields and the root through getRoot.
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

public final class ItemIndoorPoiValidFloorBinding implements ViewBinding {
  @NonNull
  public final ImageView imgV;

  /**
   * A LinearLayout found by id inside the root, so it is a descendant, not the root itself.
   */
  @NonNull
  public final LinearLayout layoutSubText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValid;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private; each instance is made only by bind, from views of one tree.
   */
  private ItemIndoorPoiValidFloorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgV,
      @NonNull LinearLayout layoutSubText, @NonNull TextView tvName,
      @NonNull TextView tvOriginName, @NonNull TextView tvPrice, @NonNull TextView tvReason,
      @NonNull TextView tvType, @NonNull TextView tvValid) {
    this.rootView = rootView;
    this.imgV = imgV;
    this.layoutSubText = layoutSubText;
    this.tvName = tvName;
    this.tvOriginName = tvOriginName;
    this.tvPrice = tvPrice;
    this.tvReason = tvReason;
    this.tvType = tvType;
    this.tvValid = tvValid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndoorPoiValidFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's size attributes are not turned into
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndoorPoiValidFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.item_indoor_poi_valid_floor, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the root goes after any existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndoorPoiValidFloorBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgV;
      // findViewById checks rootView and its descendants; the ids here are the camel-case resource
      // names, matched exactly as written.
      ImageView imgV = rootView.findViewById(id);
      if (imgV == null) {
        break missingId;
      }

      id = R.id.layoutSubText;
      LinearLayout layoutSubText = rootView.findViewById(id);
      if (layoutSubText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginName;
      TextView tvOriginName = rootView.findViewById(id);
      if (tvOriginName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValid;
      TextView tvValid = rootView.findViewById(id);
      if (tvValid == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root itself is a RelativeLayout, even after all eight
      // lookups pass.
      return new ItemIndoorPoiValidFloorBinding((RelativeLayout) rootView, imgV, layoutSubText,
          tvName, tvOriginName, tvPrice, tvReason, tvType, tvValid);
    }
    // Because id is left at the failing lookup, a layout missing both tvReason and tvValid reports
    // only tvReason, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
