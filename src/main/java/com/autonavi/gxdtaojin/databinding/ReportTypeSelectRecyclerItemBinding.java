/*
 * Holds typed references to a list item layout made of an image and a text inside a LinearLayout
 * root. A caller either uses inflate, which loads the layout and then hands the new view to bind,
 * or passes an already inflated view straight to bind. bind looks up each child by id and fails at
 * once with a NullPointerException naming the first id it cannot find.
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

public final class ReportTypeSelectRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout rlMapPopcategory;

  public ReportTypeSelectRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImg, @NonNull TextView itemText,
      @NonNull LinearLayout rlMapPopcategory) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemText = itemText;
    this.rlMapPopcategory = rlMapPopcategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTypeSelectRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // rlMapPopcategory is not searched for: it is the root itself, so it and rootView refer to
      // the same object. A root that is not a LinearLayout fails here with ClassCastException
      // rather than with the missing-id error.
      LinearLayout rlMapPopcategory = (LinearLayout) rootView;

      return new ReportTypeSelectRecyclerItemBinding((LinearLayout) rootView, itemImg, itemText,
          rlMapPopcategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReportTypeSelectRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTypeSelectRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters, and the view is
    // then added by hand below, so passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.report_type_select_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
