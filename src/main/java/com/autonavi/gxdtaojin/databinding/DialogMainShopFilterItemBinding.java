/*
 * Binds the dialog_main_shop_filter_item layout, a LinearLayout root with an icon ImageView, a
 * TextView and a second ImageView. inflate builds the tree and hands the root to bind, which finds
 * the three children by ID and reuses the root itself for rlMapPopcategory. A missing child ends
 * in a NullPointerException that names its resource.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class DialogMainShopFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemText;

  /**
   * Refers to the same LinearLayout as getRoot, not to a child.
   */
  @NonNull
  public final LinearLayout rlMapPopcategory;

  @NonNull
  public final ImageView verifyPoiRedDot;

  private DialogMainShopFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImg, @NonNull TextView itemText,
      @NonNull LinearLayout rlMapPopcategory, @NonNull ImageView verifyPoiRedDot) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemText = itemText;
    this.rlMapPopcategory = rlMapPopcategory;
    this.verifyPoiRedDot = verifyPoiRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainShopFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainShopFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_main_shop_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainShopFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // Assigned from the root itself, between lookups. This step does no lookup and so cannot
      // break out, leaving verify_poi_red_dot as the only ID checked after it.
      LinearLayout rlMapPopcategory = (LinearLayout) rootView;

      id = R.id.verify_poi_red_dot;
      ImageView verifyPoiRedDot = rootView.findViewById(id);
      if (verifyPoiRedDot == null) {
        break missingId;
      }

      return new DialogMainShopFilterItemBinding((LinearLayout) rootView, itemImg, itemText,
          rlMapPopcategory, verifyPoiRedDot);
    }
    // Reached only by a break, with id still holding the ID of the first null lookup among
    // item_img, item_text and verify_poi_red_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
