/*
 * Binds the activity_indoor_rec_poi_details layout to a holder of typed widget references plus a
 * nested binding for the included title bar. inflate builds the tree without letting the inflater
 * attach it, adds it to the parent only on request, then delegates to bind. bind resolves seven
 * ids in a fixed order, stops at the first absent one and reports it by resource name. The root
 * must be a LinearLayout for the final cast, and every field is set once in the private
 * constructor.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.ScrollFloorTitleLayout;
import com.autonavi.gxdtaojin.base.view.XListView;

public final class ActivityIndoorRecPoiDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbValid;

  @NonNull
  public final RelativeLayout layoutTip;

  @NonNull
  public final ScrollFloorTitleLayout mFloorTitle;

  @NonNull
  public final XListView pullDownView;

  /**
   * Holds a binding object built from the view with id title_layout, not that view itself.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCountAndPrice;

  @NonNull
  public final TextView tvJust;

  private ActivityIndoorRecPoiDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbValid, @NonNull RelativeLayout layoutTip,
      @NonNull ScrollFloorTitleLayout mFloorTitle, @NonNull XListView pullDownView,
      @NonNull BaseTitleLayoutBinding titleLayout, @NonNull TextView tvCountAndPrice,
      @NonNull TextView tvJust) {
    this.rootView = rootView;
    this.cbValid = cbValid;
    this.layoutTip = layoutTip;
    this.mFloorTitle = mFloorTitle;
    this.pullDownView = pullDownView;
    this.titleLayout = titleLayout;
    this.tvCountAndPrice = tvCountAndPrice;
    this.tvJust = tvJust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorRecPoiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorRecPoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params of the parent's type for the root,
    // even though any attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_indoor_rec_poi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorRecPoiDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still set to the lookup that failed, while reaching the
    // return skips the error path. Example: if pull_down_view is missing, the lookups for cbValid,
    // layoutTip and mFloorTitle succeed, id becomes R.id.pull_down_view, and the exception names
    // that id's resource.
    missingId: {
      id = R.id.cbValid;
      CheckBox cbValid = rootView.findViewById(id);
      if (cbValid == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      RelativeLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.mFloorTitle;
      ScrollFloorTitleLayout mFloorTitle = rootView.findViewById(id);
      if (mFloorTitle == null) {
        break missingId;
      }

      id = R.id.pull_down_view;
      XListView pullDownView = rootView.findViewById(id);
      if (pullDownView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because it is only handed to BaseTitleLayoutBinding.bind, which
      // receives it as its own root.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitleLayoutBinding binding__titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      id = R.id.tvCountAndPrice;
      TextView tvCountAndPrice = rootView.findViewById(id);
      if (tvCountAndPrice == null) {
        break missingId;
      }

      id = R.id.tvJust;
      TextView tvJust = rootView.findViewById(id);
      if (tvJust == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-id exception.
      return new ActivityIndoorRecPoiDetailsBinding((LinearLayout) rootView, cbValid, layoutTip,
          mFloorTitle, pullDownView, binding__titleLayout, tvCountAndPrice, tvJust);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
