/*
 * Binds the dialog_main_task_filter_sub layout: a LinearLayout root, a WrapRadioGroup and a second
 * LinearLayout, found by id. Both inflate overloads end in bind, which checks the two lookups in
 * order and throws for the first one that is missing. The constructor is private, so every
 * instance holds non-null views.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.filter.WrapRadioGroup;

public final class DialogMainTaskFilterSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout mainTaskFilterSubRoot;

  @NonNull
  public final WrapRadioGroup subViewContent;

  /**
   * Refers to the root view itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout subViewContentParent;

  @NonNull
  public final LinearLayout subViewDescInfo;

  private DialogMainTaskFilterSubBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRadioGroup subViewContent, @NonNull LinearLayout subViewContentParent,
      @NonNull LinearLayout subViewDescInfo) {
    this.mainTaskFilterSubRoot = rootView;
    this.subViewContent = subViewContent;
    this.subViewContentParent = subViewContentParent;
    this.subViewDescInfo = subViewDescInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mainTaskFilterSubRoot;
  }

  @NonNull
  public static DialogMainTaskFilterSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainTaskFilterSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the view itself. With
    // attachToParent true the view is added once below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_main_task_filter_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainTaskFilterSubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.sub_view_content;
      WrapRadioGroup subViewContent = rootView.findViewById(id);
      if (subViewContent == null) {
        break missingId;
      }

      // This cast runs before the second lookup, so a root of another type fails with
      // ClassCastException even when sub_view_desc_info is present.
      LinearLayout subViewContentParent = (LinearLayout) rootView;

      id = R.id.sub_view_desc_info;
      LinearLayout subViewDescInfo = rootView.findViewById(id);
      if (subViewDescInfo == null) {
        break missingId;
      }

      return new DialogMainTaskFilterSubBinding((LinearLayout) rootView, subViewContent,
          subViewContentParent, subViewDescInfo);
    }
    // Reached only through a break. If sub_view_content is found but sub_view_desc_info is not, id
    // still holds the second id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
