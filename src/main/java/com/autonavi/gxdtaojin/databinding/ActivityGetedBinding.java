/*
 * Binds the activity_geted layout to typed references: a root LinearLayout holding an area name
 * label, a bottom tip, a content layout, an empty-state tip, a RecyclerView, a toolbar and the
 * toolbar's title. inflate builds the view tree and passes its root to bind. bind finds the seven
 * children by id, in the order the constructor takes them, and either returns a filled binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityGetedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView areaNameView;

  @NonNull
  public final TextView bottomTipsView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyTipsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  /**
   * Takes the views in the same order bind looks them up and assigns them as given. Nothing here
   * checks for null.
   */
  public ActivityGetedBinding(@NonNull LinearLayout rootView, @NonNull TextView areaNameTv,
      @NonNull TextView bottomTipsTv, @NonNull LinearLayout contentLl, @NonNull TextView emptyTipsTv,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.areaNameView = areaNameTv;
    this.bottomTipsView = bottomTipsTv;
    this.contentLayout = contentLl;
    this.emptyTipsView = emptyTipsTv;
    this.recyclerView = recyclerView;
    this.toolbar = toolBar;
    this.titleView = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes take effect only once it is added to a parent with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get parent-built layout params.
    // addView below then attaches it only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_geted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups stop at the first null. For example, if area_name_tv through empty_tips_tv are found
    // but recycler_view is not, the break leaves id at R.id.recycler_view, and tool_bar and
    // toolbar_title are never searched.
    missingId: {
      id = R.id.area_name_tv;
      TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      id = R.id.bottom_tips_tv;
      TextView bottomTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.empty_tips_tv;
      TextView emptyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityGetedBinding((LinearLayout) rootView, areaNameTv, bottomTipsTv, contentLl,
          emptyTipsTv, recyclerView, toolBar, toolbarTitle);
    }
    // The resource name makes the error point at the layout entry to fix, instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
