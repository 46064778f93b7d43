/*
 * Maps the reason list item layout, a LinearLayout root with an image and a label, onto typed
 * fields. Both inflate overloads end in bind, which finds each child by id and passes all views to
 * the constructor. getRoot returns the root so it can be placed in a parent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * LayoutRoadReportReasonListItemBinding 视图绑定类
 *
 */
public final class LayoutRoadReportReasonListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView reasonImg;

  @NonNull
  public final TextView reasonLabel;

  public LayoutRoadReportReasonListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reasonImg, @NonNull TextView reasonLabel) {
    this.rootView = rootView;
    this.reasonImg = reasonImg;
    this.reasonLabel = reasonLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoadReportReasonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoadReportReasonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, while parent
    // still supplies the layout params. Attaching follows by hand, so an attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_road_report_reason_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoadReportReasonListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in order and stop at the first miss, so when both children are absent the error
    // names reason_img.
    missingId: {
      id = R.id.reason_img;
      ImageView reasonImg = ViewBindings.findChildViewById(rootView, id);
      if (reasonImg == null) {
        break missingId;
      }

      id = R.id.reason_label;
      TextView reasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (reasonLabel == null) {
        break missingId;
      }

      return new LayoutRoadReportReasonListItemBinding((LinearLayout) rootView, reasonImg,
          reasonLabel);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
