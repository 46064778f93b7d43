/*
 * Maps the popup item layout onto typed fields: a check box, a title text and the LinearLayout
 * root, which is also exposed as llCheck. inflate builds the view tree and hands it to bind. bind
 * fetches the children by id in order and stops at the first miss, and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * LayoutRoadpackMapPreviewPopwindowItemBinding 视图绑定类
 *
 */
public final class LayoutRoadpackMapPreviewPopwindowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvTitle;

  public LayoutRoadpackMapPreviewPopwindowItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull LinearLayout llCheck, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.llCheck = llCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoadpackMapPreviewPopwindowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoadpackMapPreviewPopwindowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields the inflated root with parent's layout
    // params. Attaching happens afterwards, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_roadpack_map_preview_popwindow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoadpackMapPreviewPopwindowItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // llCheck is the root itself, taken by cast instead of a child lookup. So rootView and
      // llCheck reference one view, and it can never be reported missing.
      LinearLayout llCheck = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both casts throw ClassCastException if the root is not a LinearLayout. If cb_check is
      // absent, the error names it and tv_title is not checked.
      return new LayoutRoadpackMapPreviewPopwindowItemBinding((LinearLayout) rootView, cbCheck,
          llCheck, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
