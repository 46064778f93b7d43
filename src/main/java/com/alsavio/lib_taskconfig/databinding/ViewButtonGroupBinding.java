/*
 * Binds the two-button group layout, whose views are inflated straight into a caller-supplied
 * parent that then serves as the binding root. Only the two-argument inflate exists, and it hands
 * the parent, not a new view, to bind. bind then resolves the divider and both button texts by id.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewButtonGroupBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  public ViewButtonGroupBinding(@NonNull View rootView, @NonNull View lineDivider,
      @NonNull TextView tvBtn1, @NonNull TextView tvBtn2) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because the layout's views are added to it directly; without it
    // there would be no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResIds.layout.view_button_group, parent);
    // bind receives the parent itself, so getRoot returns the caller's ViewGroup rather than a
    // view created from this layout.
    return bind(parent);
  }

  @NonNull
  public static ViewButtonGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ResIds.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = ResIds.id.tv_btn_1;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = ResIds.id.tv_btn_2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      return new ViewButtonGroupBinding(rootView, lineDivider, tvBtn1, tvBtn2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
