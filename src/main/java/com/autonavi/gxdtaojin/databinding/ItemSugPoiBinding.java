/*
 * Wraps one inflated item_sug_poi layout and keeps references to its ConstraintLayout root, two
 * TextViews and an AppCompatImageView. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up poi_address_tv, poi_icon_iv and poi_name_tv in that order. It then
 * returns the binding or throws an exception naming the first id not found. The fields are final
 * and assigned once.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemSugPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  /**
   * The image view sits between the two TextViews, so a swap of address and name still compiles
   * but shows each in the other's view.
   */
  public ItemSugPoiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView poiAddressTv,
      @NonNull AppCompatImageView poiIconIv, @NonNull TextView poiNameTv) {
    this.rootView = rootView;
    this.addressTextView = poiAddressTv;
    this.iconImageView = poiIconIv;
    this.nameTextView = poiNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSugPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSugPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a given parent only supplies layout params, and attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_sug_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSugPoiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.poi_address_tv;
      TextView poiAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (poiAddressTv == null) {
        break missingId;
      }

      id = R.id.poi_icon_iv;
      // The found view must be an AppCompatImageView; a plain ImageView under this id fails the
      // assignment with ClassCastException.
      AppCompatImageView poiIconIv = ViewBindings.findChildViewById(rootView, id);
      if (poiIconIv == null) {
        break missingId;
      }

      id = R.id.poi_name_tv;
      TextView poiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (poiNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSugPoiBinding((ConstraintLayout) rootView, poiAddressTv, poiIconIv, poiNameTv);
    }
    // Only a break reaches this point, so id holds the first missing id, for example
    // id/poi_icon_iv when just that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
