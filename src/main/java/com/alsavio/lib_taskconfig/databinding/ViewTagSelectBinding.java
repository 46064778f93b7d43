/*
 * Binds a layout that is inflated straight into a container the caller supplies, and exposes its
 * single FlowLayout child. inflate attaches the layout to parent and then binds parent itself, so
 * the binding's root is the caller's container, not a new view.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.base.view.FlowLayout;

import unnamed.ResIds;

public final class ViewTagSelectBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FlowLayout layoutFlow;

  public ViewTagSelectBinding(@NonNull View rootView, @NonNull FlowLayout layoutFlow) {
    this.rootView = rootView;
    this.layoutFlow = layoutFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, failing with an exception named parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent whenever parent is non-null, so the
    // return value is not needed and parent is bound directly.
    inflater.inflate(ResIds.LayoutIds.view_tag_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTagSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResIds.ViewIds.layout_flow;
      FlowLayout layoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlow == null) {
        break missingId;
      }

      // rootView is kept as given, so getRoot returns the bound view, which is the caller's parent
      // when built through inflate.
      return new ViewTagSelectBinding(rootView, layoutFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
