/*
 * Binds the unsubmitted-items layout, exposing its refreshable list, the select-all row with its
 * icon and label, the delete-selected button and the delete area as typed fields. Both inflate
 * overloads create the tree from fragment_un_submit and hand the root to bind. bind resolves seven
 * child ids one after another and builds the binding only after all seven are found. Any absent id
 * ends the search and raises an exception carrying that id's resource name, so the layout file and
 * this lookup list must stay in step.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentUnSubmitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteSelected;

  /**
   * Typed as LinearLayout because the layout declares the select-all control as a layout
   * container, not as a Button.
   */
  @NonNull
  public final LinearLayout btnSelectAll;

  @NonNull
  public final ImageView iconSelectAll;

  @NonNull
  public final RelativeLayout layoutDeleteAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUnSubmit;

  @NonNull
  public final TextView tvSelectAll;

  public FragmentUnSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteSelected, @NonNull LinearLayout btnSelectAll,
      @NonNull ImageView iconSelectAll, @NonNull RelativeLayout layoutDeleteAll,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvUnSubmit,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnSelectAll = btnSelectAll;
    this.iconSelectAll = iconSelectAll;
    this.layoutDeleteAll = layoutDeleteAll;
    this.refreshLayout = refreshLayout;
    this.rvUnSubmit = rvUnSubmit;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_un_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnSubmitBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    // The checks run in field order and the first null wins. For example, if only refreshLayout
    // and tv_select_all are missing, id is set to R.id.refreshLayout before its lookup fails, the
    // block is left there, and the message reports refreshLayout while tv_select_all is never
    // checked.
    missingId: {
      id = R.id.btn_delete_selected;
      Button btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      LinearLayout btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.icon_select_all;
      ImageView iconSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_delete_all;
      RelativeLayout layoutDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAll == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_un_submit;
      RecyclerView rvUnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rvUnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new FragmentUnSubmitBinding((LinearLayout) rootView, btnDeleteSelected, btnSelectAll,
          iconSelectAll, layoutDeleteAll, refreshLayout, rvUnSubmit, tvSelectAll);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it is reached only through a break, so id is one of the seven ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
