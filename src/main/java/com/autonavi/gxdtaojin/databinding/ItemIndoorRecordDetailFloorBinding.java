/*
 * Wraps the item_indoor_record_detail_floor layout, whose root is a single TextView that serves as
 * both rootView and label. inflate builds the view and passes it to bind, which only casts it and
 * does no child lookups.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemIndoorRecordDetailFloorBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  public ItemIndoorRecordDetailFloorBinding(@NonNull TextView rootView, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.label = labelTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndoorRecordDetailFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndoorRecordDetailFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added with addView only when
    // the flag is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_indoor_record_detail_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndoorRecordDetailFloorBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here, with the message rootView. A root that is not a TextView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the label.
    TextView label = (TextView) rootView;

    return new ItemIndoorRecordDetailFloorBinding((TextView) rootView, label);
  }
}
