/*
 * Holds typed references to the views of the item_task_detail layout, whose ConstraintLayout root
 * holds sixteen required child views, among them a Placeholder, a CardView and a ProgressView.
 * Both inflate overloads end in bind. bind finds the sixteen children by ID in a fixed order and
 * fails with a NullPointerException naming the first one it cannot find. The root is exposed
 * twice, as rootView and as viewRoot, and both fields hold the same object, so a change made
 * through one is seen through the other.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

import lorvario.task.region.record.view.views.ProgressView;

public final class ItemTaskDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnDoTask;

  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final TextView btnSubmitTask;

  @NonNull
  public final ImageView iconTaskItemTips;

  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final ProgressView progressUpload;

  @NonNull
  public final TextView tvBuildingProgress;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvPoiAddress;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmitTask;

  @NonNull
  public final TextView tvTaskItemTips;

  @NonNull
  public final CardView viewBg;

  /**
   * Same object as rootView: bind sets it by casting the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  public ItemTaskDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnDoTask, @NonNull ImageView btnSelect, @NonNull TextView btnSubmitTask,
      @NonNull ImageView iconTaskItemTips, @NonNull Placeholder placeHolder,
      @NonNull ProgressView progressUpload, @NonNull TextView tvBuildingProgress,
      @NonNull TextView tvExpireTime, @NonNull TextView tvPhotoCount,
      @NonNull TextView tvPoiAddress, @NonNull TextView tvPoiName, @NonNull TextView tvPrice,
      @NonNull TextView tvSubmitTask, @NonNull TextView tvTaskItemTips, @NonNull CardView viewBg,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDoTask = btnDoTask;
    this.btnSelect = btnSelect;
    this.btnSubmitTask = btnSubmitTask;
    this.iconTaskItemTips = iconTaskItemTips;
    this.placeHolder = placeHolder;
    this.progressUpload = progressUpload;
    this.tvBuildingProgress = tvBuildingProgress;
    this.tvExpireTime = tvExpireTime;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPoiAddress = tvPoiAddress;
    this.tvPoiName = tvPoiName;
    this.tvPrice = tvPrice;
    this.tvSubmitTask = tvSubmitTask;
    this.tvTaskItemTips = tvTaskItemTips;
    this.viewBg = viewBg;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and that
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so at a break it holds the ID of the first view not found; if
    // the first six lookups succeed but progress_upload is absent, id is R.id.progress_upload and
    // the nine views after it are never searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_do_task;
      TextView btnDoTask = ViewBindings.findChildViewById(rootView, id);
      if (btnDoTask == null) {
        break missingId;
      }

      id = R.id.btn_select;
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_submit_task;
      TextView btnSubmitTask = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTask == null) {
        break missingId;
      }

      id = R.id.icon_task_item_tips;
      ImageView iconTaskItemTips = ViewBindings.findChildViewById(rootView, id);
      if (iconTaskItemTips == null) {
        break missingId;
      }

      id = R.id.place_holder;
      // The lookup is generic, so its result is cast to the variable's type on assignment; a view
      // of the wrong class under this ID fails with ClassCastException here, not with the
      // missing-ID message.
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressView progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.tv_building_progress;
      TextView tvBuildingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingProgress == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_poi_address;
      TextView tvPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiAddress == null) {
        break missingId;
      }

      id = R.id.tv_poi_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit_task;
      TextView tvSubmitTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTask == null) {
        break missingId;
      }

      id = R.id.tv_task_item_tips;
      TextView tvTaskItemTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskItemTips == null) {
        break missingId;
      }

      id = R.id.view_bg;
      CardView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      // Reached only when all sixteen children were found; the root is passed both as rootView and
      // as viewRoot.
      return new ItemTaskDetailBinding((ConstraintLayout) rootView, btnDelete, btnDoTask,
          btnSelect, btnSubmitTask, iconTaskItemTips, placeHolder, progressUpload,
          tvBuildingProgress, tvExpireTime, tvPhotoCount, tvPoiAddress, tvPoiName, tvPrice,
          tvSubmitTask, tvTaskItemTips, viewBg, viewRoot);
    }
    // The resource name carries the package, type and entry, for example something ending in
    // ":id/tv_price" when tv_price was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
