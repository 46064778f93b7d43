/*
 * Holds typed references to the views of the activity_new_area_record_detail layout, so callers
 * can reach them without repeated lookups. Both inflate overloads inflate that layout and pass the
 * result to bind. bind finds six required child views by id and builds the instance. Calling bind
 * directly works on a view inflated elsewhere. Every field is final and set once by the
 * constructor, so an instance holds no changing state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.DefaultView;

public final class ActivityNewAreaRecordDetailBinding implements ViewBinding {
  /**
   * The root that bind received, kept as a LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llDetailList;

  @NonNull
  public final ScrollView rvDetailList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final DefaultView viewDefault;

  public ActivityNewAreaRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightIcon, @NonNull LinearLayout llDetailList,
      @NonNull ScrollView rvDetailList, @NonNull TextView tvTitle, @NonNull ImageView viewBack,
      @NonNull DefaultView viewDefault) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.llDetailList = llDetailList;
    this.rvDetailList = rvDetailList;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewDefault = viewDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAreaRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAreaRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. The returned view is therefore always this layout's root, never parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_new_area_record_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAreaRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the missing view's id
    // behind for the error message. Lookups run in field order, and the first absent view stops
    // the rest.
    missingId: {
      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_detail_list;
      LinearLayout llDetailList = ViewBindings.findChildViewById(rootView, id);
      if (llDetailList == null) {
        break missingId;
      }

      id = R.id.rv_detail_list;
      ScrollView rvDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_default;
      DefaultView viewDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewDefault == null) {
        break missingId;
      }

      // This cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityNewAreaRecordDetailBinding((LinearLayout) rootView, ivRightIcon,
          llDetailList, rvDetailList, tvTitle, viewBack, viewDefault);
    }
    // Reached only through a break. For example, if iv_right_icon is found but ll_detail_list is
    // not, id still equals R.id.ll_detail_list and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
