/*
 * Binds the record_new_editrecord_listview_item row layout: a RelativeLayout root and five text
 * views for title, subtitle, time, submit and download. Calls go inflate → bind → constructor.
 * bind takes the root itself as the item layout and finds the five text views by ID. A missing
 * text view stops bind with a NullPointerException that names its ID, so no binding with null
 * fields is handed out.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * A view binding class for the layout resource {@code record_new_editrecord_listview_item.xml}.
 */
public final class RecordNewEditrecordListviewItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView downloadTextView;

  /**
   * Points at the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout editRecordListViewItem;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleView;

  public RecordNewEditrecordListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadTextView, @NonNull RelativeLayout editRecordListViewItem,
      @NonNull TextView subTitleView, @NonNull TextView submitTextView,
      @NonNull TextView timeTextView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.downloadTextView = downloadTextView;
    this.editRecordListViewItem = editRecordListViewItem;
    this.subTitleView = subTitleView;
    this.submitTextView = submitTextView;
    this.timeTextView = timeTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordNewEditrecordListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordNewEditrecordListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; it is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.record_new_editrecord_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordNewEditrecordListviewItemBinding bind(@NonNull View rootView) {
    // Holds the last ID searched for, so the failure message below can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.downloadTextView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      // The root view itself is the list item layout.
      RelativeLayout editRecordListViewItem = (RelativeLayout) rootView;

      // The root-as-item step above does no lookup and leaves id at downloadTextView's ID. Each
      // lookup from here sets id before searching.
      id = R.id.subTitleView;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.submitTextView;
      TextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast twice, once above and once here; a root that is not a RelativeLayout
      // fails at the first cast with ClassCastException.
      return new RecordNewEditrecordListviewItemBinding((RelativeLayout) rootView, downloadTextView,
          editRecordListViewItem, subTitleView, submitTextView, timeTextView, titleView);
    }
    // For example, a row layout without submitTextView gets this far with id set to that ID and
    // reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
