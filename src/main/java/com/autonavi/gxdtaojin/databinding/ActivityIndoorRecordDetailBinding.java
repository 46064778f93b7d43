/*
 * Binds the indoor record detail layout's views to typed fields so callers can reach them
 * directly. inflate creates the tree and hands it to bind. bind resolves six child IDs in order,
 * stopping at the first one that is missing. On success it wraps the root and the found views in a
 * holder whose final fields never change.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

/**
 * Holds direct references into one inflated tree, so a new tree needs a new holder from bind.
 */
public final class ActivityIndoorRecordDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbUnValid;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final HorizontalRecyclerView floorRecyclerView;

  @NonNull
  public final AppCompatImageView helpImageView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the views it is given without checking them; only bind guarantees that every argument
   * was actually found.
   */
  public ActivityIndoorRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbUnValid, @NonNull RecyclerView detailRecyclerView,
      @NonNull HorizontalRecyclerView floorRecyclerView,
      @NonNull AppCompatImageView helpImageView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cbUnValid = cbUnValid;
    this.detailRecyclerView = detailRecyclerView;
    this.floorRecyclerView = floorRecyclerView;
    this.helpImageView = helpImageView;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes a null parent with no attach, leaving the root without a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indoor_record_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; with
    // false, the root is returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor and falling through
    // to the throw below.
    missingId: {
      id = R.id.cb_un_valid;
      CheckBox cbUnValid = ViewBindings.findChildViewById(rootView, id);
      if (cbUnValid == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.floor_recycler_view;
      // Asks for the HorizontalRecyclerView type, so the view under this ID must be that class or
      // a subclass.
      HorizontalRecyclerView floorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (floorRecyclerView == null) {
        break missingId;
      }

      id = R.id.help_image_view;
      AppCompatImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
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

      // Reached only when all six lookups returned non-null, so every field of the holder is
      // filled.
      return new ActivityIndoorRecordDetailBinding((LinearLayout) rootView, cbUnValid,
          detailRecyclerView, floorRecyclerView, helpImageView, toolBar, toolbarTitle);
    }
    // getResourceName turns the failing int ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
