/*
 * Binds a layout with two required children, action_btn and chance_num_tv, under a
 * ConstraintLayout root, through the same inflate-then-bind path. bind resolves both ids in order
 * and throws a NullPointerException naming the first absent one, so a returned binding always
 * holds both views.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PopAreaExploreFireSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView chanceNumTv;

  public PopAreaExploreFireSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBtn, @NonNull TextView chanceNumTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.chanceNumTv = chanceNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAreaExploreFireSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAreaExploreFireSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own view; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.pop_area_explore_fire_success, parent, false);
    // Attaching by hand means parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAreaExploreFireSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Exits early on the first null lookup, with id naming it.
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.chance_num_tv;
      TextView chanceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (chanceNumTv == null) {
        break missingId;
      }

      return new PopAreaExploreFireSuccessBinding((ConstraintLayout) rootView, actionBtn,
          chanceNumTv);
    }
    // Example: if only chance_num_tv is missing, actionBtn is found, id becomes
    // R.id.chance_num_tv, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
