/*
 * Binds a layout of three TextViews that is inflated directly into a caller-supplied parent. The
 * parent becomes the binding root, and the three views are reached through final fields.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewExclusiveReportTitleItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView flag;

  @NonNull
  public final TextView titleTextView;

  public ViewExclusiveReportTitleItemBinding(@NonNull View rootView,
      @NonNull TextView contentTextView, @NonNull TextView flag, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.flag = flag;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExclusiveReportTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the content to it. The return value is not kept, and
    // bind searches parent for the children.
    inflater.inflate(R.layout.view_exclusive_report_title_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExclusiveReportTitleItemBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' holds its id for the error message.
    int id;
    // Lookups run contentTextView, then flag, then titleTextView. If flag and titleTextView are
    // both missing, the exception names flag, because the block is left at the first null.
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.flag;
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every field is non-null. rootView is
      // stored as a plain View with no cast.
      return new ViewExclusiveReportTitleItemBinding(rootView, contentTextView, flag,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
