/*
 * Binds the top and bottom button text views of the view_btn_top_bottom layout onto a parent
 * container. inflate adds the layout's views into parent and binds parent itself, so getRoot
 * returns the caller's container. bind looks up both children and throws naming the first one
 * missing.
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

public final class ViewBtnTopBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvBottomButton;

  @NonNull
  public final TextView tvTopButton;

  public ViewBtnTopBottomBinding(@NonNull View rootView, @NonNull TextView tvBottomButton,
      @NonNull TextView tvTopButton) {
    this.rootView = rootView;
    this.tvBottomButton = tvBottomButton;
    this.tvTopButton = tvTopButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtnTopBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so parent is the tree that bind
    // searches.
    inflater.inflate(R.layout.view_btn_top_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBtnTopBottomBinding bind(@NonNull View rootView) {
    // Holds the ID being tried so that after a break the exception can name it, e.g. tv_top_button
    // if only that view is missing.
    int id;
    missingId: {
      id = R.id.tv_bottom_button;
      TextView tvBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomButton == null) {
        break missingId;
      }

      id = R.id.tv_top_button;
      TextView tvTopButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTopButton == null) {
        break missingId;
      }

      return new ViewBtnTopBottomBinding(rootView, tvBottomButton, tvTopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
