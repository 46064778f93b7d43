/*
 * Binds the item_view_add_poi_record_wait_audit_list layout, whose views are placed straight into
 * a ViewGroup the caller supplies. inflate adds the layout's views into that parent and then binds
 * the parent, so the holder's rootView is the caller's own ViewGroup. bind looks up seven views by
 * id in order, covering the text fields, a background View and a RecyclerView. It stops at the
 * first one missing and throws an exception naming it.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemViewAddPoiRecordWaitAuditListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView auditStatusTv;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView pictureNumTv;

  @NonNull
  public final TextView poiNameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitTimeTv;

  /**
   * rootView may be any View, because the layout's views live inside whatever parent was passed to
   * inflate.
   */
  public ItemViewAddPoiRecordWaitAuditListBinding(@NonNull View rootView,
      @NonNull TextView auditStatusTv, @NonNull View backgroundView, @NonNull TextView pictureNumTv,
      @NonNull TextView poiNameTv, @NonNull TextView priceTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitTimeTv) {
    this.rootView = rootView;
    this.auditStatusTv = auditStatusTv;
    this.backgroundView = backgroundView;
    this.pictureNumTv = pictureNumTv;
    this.poiNameTv = poiNameTv;
    this.priceTv = priceTv;
    this.recyclerView = recyclerView;
    this.submitTimeTv = submitTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAddPoiRecordWaitAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time; without a parent there is
    // nowhere to put the views and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is not kept,
    // because bind works from parent.
    inflater.inflate(R.layout.item_view_add_poi_record_wait_audit_list, parent);
    // If parent already held views with these ids, the lookups may return those older views
    // instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ItemViewAddPoiRecordWaitAuditListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.audit_status_tv;
      TextView auditStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusTv == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.picture_num_tv;
      TextView pictureNumTv = ViewBindings.findChildViewById(rootView, id);
      if (pictureNumTv == null) {
        break missingId;
      }

      id = R.id.poi_name_tv;
      TextView poiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (poiNameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A typed lookup: the view at recycler_view has to be a RecyclerView, otherwise the
      // assignment throws ClassCastException instead of taking the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_time_tv;
      TextView submitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTimeTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, in the same order as the constructor
      // parameters.
      return new ItemViewAddPoiRecordWaitAuditListBinding(rootView, auditStatusTv, backgroundView,
          pictureNumTv, poiNameTv, priceTv, recyclerView, submitTimeTv);
    }
    // For example, if poi_name_tv is missing, the first three lookups succeed, id is left at
    // R.id.poi_name_tv, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
