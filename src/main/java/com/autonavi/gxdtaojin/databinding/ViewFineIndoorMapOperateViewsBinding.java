/*
 * Binds a small map control panel rooted at a ConstraintLayout and exposes four image views plus
 * the container itself. Inflation builds the tree detached, optionally adds it to parent, then
 * calls bind. bind looks up the four image views by id but fills operateCl from rootView. So
 * operateCl and rootView always refer to the same object, and no lookup can fail for it.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewFineIndoorMapOperateViewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mapLocateView;

  @NonNull
  public final AppCompatImageView mapZoomIn;

  @NonNull
  public final AppCompatImageView mapZoomOut;

  /**
   * Same instance as rootView, set in bind without an id lookup.
   */
  @NonNull
  public final ConstraintLayout operateCl;

  @NonNull
  public final AppCompatImageView shopFilterIv;

  public ViewFineIndoorMapOperateViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mapLocateView, @NonNull AppCompatImageView mapZoomIn,
      @NonNull AppCompatImageView mapZoomOut, @NonNull ConstraintLayout operateCl,
      @NonNull AppCompatImageView shopFilterIv) {
    this.rootView = rootView;
    this.mapLocateView = mapLocateView;
    this.mapZoomIn = mapZoomIn;
    this.mapZoomOut = mapZoomOut;
    this.operateCl = operateCl;
    this.shopFilterIv = shopFilterIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFineIndoorMapOperateViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFineIndoorMapOperateViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_fine_indoor_map_operate_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFineIndoorMapOperateViewsBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' holds its id for the error message.
    int id;
    missingId: {
      id = R.id.mapLocateView;
      AppCompatImageView mapLocateView = ViewBindings.findChildViewById(rootView, id);
      if (mapLocateView == null) {
        break missingId;
      }

      id = R.id.mapZoomIn;
      AppCompatImageView mapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomIn == null) {
        break missingId;
      }

      id = R.id.mapZoomOut;
      AppCompatImageView mapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOut == null) {
        break missingId;
      }

      // The root layout itself is the operate container.
      ConstraintLayout operateCl = (ConstraintLayout) rootView;

      // Because operateCl needed no lookup, id still holds mapZoomOut's id until this assignment.
      // Nothing in between can fail, so the error message stays correct.
      id = R.id.shopFilterIv;
      AppCompatImageView shopFilterIv = ViewBindings.findChildViewById(rootView, id);
      if (shopFilterIv == null) {
        break missingId;
      }

      // The root is cast twice, once for operateCl and once here. A root that is not a
      // ConstraintLayout throws ClassCastException at the first cast, before shopFilterIv is
      // searched.
      return new ViewFineIndoorMapOperateViewsBinding((ConstraintLayout) rootView, mapLocateView,
          mapZoomIn, mapZoomOut, operateCl, shopFilterIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
