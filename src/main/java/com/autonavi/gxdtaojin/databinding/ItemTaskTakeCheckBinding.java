/*
 * Holds typed references to the item_task_take_check layout: a LinearLayout root holding a
 * CheckContentItemView and a plain View line. Both inflate overloads end in bind. bind finds
 * check_item and then v_line, and builds the binding only when both exist; otherwise its
 * NullPointerException names the ID it was seeking.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.slam.widgets.CheckContentItemView;

public final class ItemTaskTakeCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckContentItemView checkItem;

  @NonNull
  public final View vLine;

  public ItemTaskTakeCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckContentItemView checkItem, @NonNull View vLine) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTakeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskTakeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching is done by addView, so the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_take_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskTakeCheckBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first absent view: if both are missing, the message names check_item
    // and v_line is never searched.
    missingId: {
      id = R.id.check_item;
      CheckContentItemView checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemTaskTakeCheckBinding((LinearLayout) rootView, checkItem, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
