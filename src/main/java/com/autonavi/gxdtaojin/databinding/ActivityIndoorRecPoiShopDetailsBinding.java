/*
 * Binds the activity_indoor_rec_poi_shop_details layout, a LinearLayout root with a result
 * container and an included title bar, to a holder with final references. inflate builds the tree,
 * attaches it only when asked, then calls bind. bind resolves the two ids in order and throws,
 * naming the first missing one, before any holder is constructed.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ActivityIndoorRecPoiShopDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyInvalidResult;

  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  private ActivityIndoorRecPoiShopDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyInvalidResult, @NonNull BaseTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.llyInvalidResult = llyInvalidResult;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorRecPoiShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorRecPoiShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout params; attaching is left
    // to the check below so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_indoor_rec_poi_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorRecPoiShopDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lly_invalid_result;
      LinearLayout llyInvalidResult = rootView.findViewById(id);
      if (llyInvalidResult == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Only a null check guards the include here; what it contains is left to
      // BaseTitleLayoutBinding.bind, which runs before the holder is built.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitleLayoutBinding binding__titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      // The cast to LinearLayout runs only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing id.
      return new ActivityIndoorRecPoiShopDetailsBinding((LinearLayout) rootView, llyInvalidResult,
          binding__titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
