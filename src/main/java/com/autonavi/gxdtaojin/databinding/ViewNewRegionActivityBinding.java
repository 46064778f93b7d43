/*
 * Binds the view_new_region_activity layout. Its ConstraintLayout root is exposed twice, as
 * rootLayout and as activityLayout, and both fields hold the same object. The other four fields
 * are children found by id: a name text, a button text, a notice text and a plain RecyclerView.
 * inflate creates the tree and passes its root to bind, which either fills every field or throws,
 * naming the first child it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewNewRegionActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout activityLayout;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final TextView goActivityBtn;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The activityCl parameter is stored in activityLayout. bind passes the root for both it and
   * rootView.
   */
  public ViewNewRegionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCl, @NonNull TextView activityNameTv,
      @NonNull TextView goActivityBtn, @NonNull TextView noticeTv,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.activityLayout = activityCl;
    this.activityNameTv = activityNameTv;
    this.goActivityBtn = goActivityBtn;
    this.noticeTv = noticeTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewNewRegionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_new_region_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewRegionActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the activity layout.
      ConstraintLayout activityCl = (ConstraintLayout) rootView;

      id = R.id.activity_name_tv;
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.go_activity_btn;
      TextView goActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (goActivityBtn == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Here the inferred type is the androidx RecyclerView, so any RecyclerView subclass under
      // recycler_view is accepted.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewNewRegionActivityBinding((ConstraintLayout) rootView, activityCl,
          activityNameTv, goActivityBtn, noticeTv, recyclerView);
    }
    // id holds the failed lookup; the root cast at the top never reaches this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
