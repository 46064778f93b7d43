/*
 * Gives typed access to the POI info layout: its root, a divider, an image view and four text
 * views. Inflating leads to bind, which looks up the six children in field order and stops at the
 * first one that is absent, throwing a NullPointerException that names its id. The binding is
 * built only when every child is present, so its fields can be used without null checks.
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

public final class ViewNewPoiInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerTv;

  @NonNull
  public final TextView locationLabelTv;

  @NonNull
  public final AppCompatImageView mapCutIv;

  @NonNull
  public final TextView nameLabelTv;

  @NonNull
  public final TextView nameTipsTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Stores the views exactly as given; nothing here checks them for null or type, which is left to
   * bind.
   */
  public ViewNewPoiInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerTv,
      @NonNull TextView locationLabelTv, @NonNull AppCompatImageView mapCutIv,
      @NonNull TextView nameLabelTv, @NonNull TextView nameTipsTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.dividerTv = dividerTv;
    this.locationLabelTv = locationLabelTv;
    this.mapCutIv = mapCutIv;
    this.nameLabelTv = nameLabelTv;
    this.nameTipsTv = nameTipsTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewPoiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewPoiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent only on request, so attaching never
    // happens twice; with attachToParent true a null parent throws on addView.
    View root = inflater.inflate(R.layout.view_new_poi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewPoiInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.divider_tv;
      // The divider is typed as a plain View, so any view kind carrying this id satisfies the
      // lookup.
      View dividerTv = ViewBindings.findChildViewById(rootView, id);
      if (dividerTv == null) {
        break missingId;
      }

      id = R.id.location_label_tv;
      TextView locationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (locationLabelTv == null) {
        break missingId;
      }

      id = R.id.map_cut_iv;
      // findChildViewById returns the type the caller asks for, so if map_cut_iv is not an
      // AppCompatImageView (or a subclass) this assignment throws ClassCastException rather than
      // taking the missing-view path.
      AppCompatImageView mapCutIv = ViewBindings.findChildViewById(rootView, id);
      if (mapCutIv == null) {
        break missingId;
      }

      id = R.id.name_label_tv;
      TextView nameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelTv == null) {
        break missingId;
      }

      id = R.id.name_tips_tv;
      TextView nameTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTipsTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewNewPoiInfoBinding((ConstraintLayout) rootView, dividerTv, locationLabelTv,
          mapCutIv, nameLabelTv, nameTipsTv, nameTv);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
