/*
 * Holds typed references to the item_task_record_entry layout: a RelativeLayout root with two text
 * views and three image views beneath it. Both inflate overloads end in bind, which fills
 * backgroundView from the root and then finds the five children by ID. When a child is absent,
 * bind throws a NullPointerException naming the first ID it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemTaskRecordEntryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final TextView titleTextView;

  public ItemTaskRecordEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull TextView detailTextView,
      @NonNull ImageView logoImageView, @NonNull ImageView rightImageView,
      @NonNull ImageView splitLine, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.detailTextView = detailTextView;
    this.logoImageView = logoImageView;
    this.rightImageView = rightImageView;
    this.splitLine = splitLine;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRecordEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRecordEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_record_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRecordEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any ID is checked.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      // If detailTextView is found but logoImageView is not, id is R.id.logoImageView when the
      // block is left, and the last three views are never searched.
      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.splitLine;
      ImageView splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is passed once as rootView and once
      // as backgroundView.
      return new ItemTaskRecordEntryBinding((RelativeLayout) rootView, backgroundView, detailTextView, logoImageView, rightImageView, splitLine, titleTextView);
    }
    // Builds the error from the full resource name of the ID that was being sought.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
