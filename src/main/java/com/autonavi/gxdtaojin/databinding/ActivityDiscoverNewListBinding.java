/*
 * Gives typed access to the thirteen views of the activity_discover_new_list layout, among them a
 * ConstraintLayout Group and a GGCRecyclerView. inflate creates the tree detached from any parent,
 * optionally attaches it, then calls bind. bind resolves every required id in a fixed order before
 * constructing the binding. If any id is absent, bind throws with that id's resource name instead
 * of returning a partial binding. The resulting fields are final, so a binding always refers to
 * the views of one inflation.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

public final class ActivityDiscoverNewListBinding implements ViewBinding {
  /**
   * The layout's root must be a ConstraintLayout, since bind casts to it once every child is
   * found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addNewPoiBtn;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final FrameLayout dataViewFl;

  @NonNull
  public final AppCompatImageView goMapIv;

  @NonNull
  public final LinearLayoutCompat headerLl;

  @NonNull
  public final LinearLayout networkErrorLl;

  @NonNull
  public final TextView newPoiNumTv;

  /**
   * Bound from R.id.recyclerView, the only id in this class written in camel case. Renaming it in
   * the layout requires changing the lookup in bind to match.
   */
  @NonNull
  public final GGCRecyclerView recyclerView;

  @NonNull
  public final TextView reloadBtn;

  /**
   * A ConstraintLayout Group is itself a view with an id, so it is found like any other child. Its
   * visibility setting is applied to the views it references in the layout.
   */
  @NonNull
  public final Group showDataGroup;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Each parameter shares its field's name and is stored as passed. Many arguments share a type,
   * notably six TextViews, so call sites must keep this exact order for each field to hold its own
   * view.
   */
  public ActivityDiscoverNewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addNewPoiBtn, @NonNull TextView cityNameTv,
      @NonNull FrameLayout dataViewFl, @NonNull AppCompatImageView goMapIv,
      @NonNull LinearLayoutCompat headerLl, @NonNull LinearLayout networkErrorLl,
      @NonNull TextView newPoiNumTv, @NonNull GGCRecyclerView recyclerView,
      @NonNull TextView reloadBtn, @NonNull Group showDataGroup, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addNewPoiBtn = addNewPoiBtn;
    this.cityNameTv = cityNameTv;
    this.dataViewFl = dataViewFl;
    this.goMapIv = goMapIv;
    this.headerLl = headerLl;
    this.networkErrorLl = networkErrorLl;
    this.newPoiNumTv = newPoiNumTv;
    this.recyclerView = recyclerView;
    this.reloadBtn = reloadBtn;
    this.showDataGroup = showDataGroup;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverNewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only guides layout params, and addView
    // below attaches when requested, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_discover_new_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverNewListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_new_poi_btn;
      // Lookups search only below rootView via ViewBindings.findChildViewById. Their order decides
      // which id is named when several are missing.
      TextView addNewPoiBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewPoiBtn == null) {
        break missingId;
      }

      id = R.id.city_name_tv;
      TextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.data_view_fl;
      FrameLayout dataViewFl = ViewBindings.findChildViewById(rootView, id);
      if (dataViewFl == null) {
        break missingId;
      }

      id = R.id.go_map_iv;
      AppCompatImageView goMapIv = ViewBindings.findChildViewById(rootView, id);
      if (goMapIv == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayoutCompat headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.network_error_ll;
      LinearLayout networkErrorLl = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLl == null) {
        break missingId;
      }

      id = R.id.new_poi_num_tv;
      TextView newPoiNumTv = ViewBindings.findChildViewById(rootView, id);
      if (newPoiNumTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GGCRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      TextView reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.show_data_group;
      // Found by id like any view. If the layout drops the Group element, binding fails here even
      // though the views it referenced may still exist.
      Group showDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (showDataGroup == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Built only after all thirteen lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityDiscoverNewListBinding((ConstraintLayout) rootView, addNewPoiBtn,
          cityNameTv, dataViewFl, goMapIv, headerLl, networkErrorLl, newPoiNumTv, recyclerView,
          reloadBtn, showDataGroup, toolBar, toolbarTitle);
    }
    // id holds the first id that failed. For example, if both reload_btn and tool_bar are absent,
    // reload_btn is reported, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
