/*
 * Binds the road-package list panel, exposing its close image, search row, title text, title
 * divider and the package list view as typed fields. The inflate overloads inflate
 * fragment_working_road_pack_list and pass the root to bind. bind looks the five children up in a
 * fixed order under the LinearLayout root, and any absent one stops the process with an exception
 * naming its id. Callers get either a fully populated binding or no binding at all.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;

public final class FragmentWorkingRoadPackListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The close control is declared as an ImageView in the layout, so click handling is set on this
   * image rather than on a Button.
   */
  @NonNull
  public final ImageView btnRoadPackageClose;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final GTRoadpackRecyclerView rvRoadPackageContent;

  @NonNull
  public final TextView tvRoadPackageName;

  /**
   * Kept as a plain View because the divider needs no widget behaviour; findChildViewById still
   * has to find it or bind fails.
   */
  @NonNull
  public final View viewMainTitleDivider;

  public FragmentWorkingRoadPackListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRoadPackageClose, @NonNull RelativeLayout rlSearchLayout,
      @NonNull GTRoadpackRecyclerView rvRoadPackageContent, @NonNull TextView tvRoadPackageName,
      @NonNull View viewMainTitleDivider) {
    this.rootView = rootView;
    this.btnRoadPackageClose = btnRoadPackageClose;
    this.rlSearchLayout = rlSearchLayout;
    this.rvRoadPackageContent = rvRoadPackageContent;
    this.tvRoadPackageName = tvRoadPackageName;
    this.viewMainTitleDivider = viewMainTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkingRoadPackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingRoadPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; when attachToParent is true it is added below with
    // addView, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_working_road_pack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingRoadPackListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_road_package_close;
      ImageView btnRoadPackageClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRoadPackageClose == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.rv_road_package_content;
      // Resolved with the project's own list type, so the layout element for this id must be that
      // class or a subclass, or the assignment fails with a ClassCastException.
      GTRoadpackRecyclerView rvRoadPackageContent = ViewBindings.findChildViewById(rootView, id);
      if (rvRoadPackageContent == null) {
        break missingId;
      }

      id = R.id.tv_road_package_name;
      TextView tvRoadPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadPackageName == null) {
        break missingId;
      }

      id = R.id.view_main_title_divider;
      View viewMainTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTitleDivider == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root element
      // to be a LinearLayout.
      return new FragmentWorkingRoadPackListBinding((LinearLayout) rootView, btnRoadPackageClose,
          rlSearchLayout, rvRoadPackageContent, tvRoadPackageName, viewMainTitleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
