/*
 * Binds the item_check_record layout, a ConstraintLayout root with four text views and one plain
 * view, to typed fields. inflate creates the tree and bind resolves each child once. With the
 * three-argument inflate, a container can be passed as parent so the root gets that parent's
 * layout parameters without being attached.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class ItemCheckRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvRecordItemDate;

  @NonNull
  public final TextView tvRecordItemInvalid;

  @NonNull
  public final TextView tvRecordItemMsg;

  @NonNull
  public final TextView tvRecordItemSuccess;

  @NonNull
  public final View viewLine;

  /**
   * Fields are assigned once and never reassigned, so the binding stays tied to the tree it was
   * built from.
   */
  public ItemCheckRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRecordItemDate, @NonNull TextView tvRecordItemInvalid,
      @NonNull TextView tvRecordItemMsg, @NonNull TextView tvRecordItemSuccess,
      @NonNull View viewLine) {
    this.root = rootView;
    this.tvRecordItemDate = tvRecordItemDate;
    this.tvRecordItemInvalid = tvRecordItemInvalid;
    this.tvRecordItemMsg = tvRecordItemMsg;
    this.tvRecordItemSuccess = tvRecordItemSuccess;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCheckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view as the item root, which
    // bind and getRoot rely on.
    View root = inflater.inflate(ResourceIds3.layout.item_check_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which ID appears in the error when
      // several views are missing.
      id = ResourceIds3.id.tv_record_item_date;
      TextView tvRecordItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordItemDate == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_record_item_invalid;
      TextView tvRecordItemInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordItemInvalid == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_record_item_msg;
      TextView tvRecordItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordItemMsg == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_record_item_success;
      TextView tvRecordItemSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordItemSuccess == null) {
        break missingId;
      }

      id = ResourceIds3.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_check_record's top view is changed to
      // another layout class.
      return new ItemCheckRecordBinding((ConstraintLayout) rootView, tvRecordItemDate,
          tvRecordItemInvalid, tvRecordItemMsg, tvRecordItemSuccess, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with the date, invalid and msg views present but tv_record_item_success
    // missing, id holds that view's ID and the exception message ends with
    // id/tv_record_item_success.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
