/*
 * Binds the three required children of the item_view_exclusive_report_table_title layout (two
 * plain views and one text view) to final fields. inflate puts the layout's content into the given
 * parent and binds against that parent. bind then either returns a fully filled binding or throws
 * with the first missing id.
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

public final class ItemViewExclusiveReportTableTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View topView;

  /**
   * The parameter names differ from the fields: bottom is stored in bottomView, contentTextView in
   * contentText and top in topView. The parameters follow the layout ids rather than the field
   * names.
   */
  public ItemViewExclusiveReportTableTitleBinding(@NonNull View rootView,
      @NonNull View bottom, @NonNull TextView contentTextView, @NonNull View top) {
    this.rootView = rootView;
    this.bottomView = bottom;
    this.contentText = contentTextView;
    this.topView = top;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewExclusiveReportTableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the content to parent, and the parent, not a new view, becomes rootView.
    inflater.inflate(R.layout.item_view_exclusive_report_table_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewExclusiveReportTableTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // bottomView and topView are typed as plain View, so any widget carrying these ids satisfies
      // the lookup.
      id = R.id.bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ItemViewExclusiveReportTableTitleBinding(rootView, bottomView, contentText,
          topView);
    }
    // For example, if both bottom and top are absent, only bottom is named, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
