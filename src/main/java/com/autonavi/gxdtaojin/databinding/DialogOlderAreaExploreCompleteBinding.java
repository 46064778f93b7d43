/*
 * Holds typed references to the views of the dialog_older_area_explore_complete layout: a
 * RelativeLayout root, two ImageViews and a TextView. Callers either use inflate, which builds the
 * view tree and hands its root to bind, or call bind on a root they already inflated. bind looks
 * up each child by ID and throws if any of them is absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogOlderAreaExploreCompleteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView iknowBtn;

  public DialogOlderAreaExploreCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgIv, @NonNull ImageView closeIv, @NonNull TextView iknowBtn) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.iknowBtn = iknowBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOlderAreaExploreCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOlderAreaExploreCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the root take its layout params from parent
    // without being added to it. The addView below is the only attach step, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_older_area_explore_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOlderAreaExploreCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID searched for last, so the exception below names exactly the view
    // whose lookup returned null. With bg_iv present and close_iv absent, the message ends in
    // id/close_iv.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iknow_btn;
      TextView iknowBtn = ViewBindings.findChildViewById(rootView, id);
      if (iknowBtn == null) {
        break missingId;
      }

      return new DialogOlderAreaExploreCompleteBinding((RelativeLayout) rootView, bgIv, closeIv,
          iknowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
