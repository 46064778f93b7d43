/*
 * Holds typed references to the views of the costom_info_item layout: a RelativeLayout root
 * holding an ImageView, a nested LinearLayout and six TextViews. The inflate overloads inflate
 * that layout and pass its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind resolves all eight children once, in a fixed order, and throws on the first one it cannot
 * find, so an instance exists only when every field is non-null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class CostomInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView btnTakeTask;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final LinearLayout layoutSnippet;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView shootTypeTv;

  @NonNull
  public final TextView snippet;

  @NonNull
  public final TextView title;

  private CostomInfoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull TextView btnTakeTask, @NonNull TextView distanceTv,
      @NonNull LinearLayout layoutSnippet, @NonNull TextView money, @NonNull TextView shootTypeTv,
      @NonNull TextView snippet, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.btnTakeTask = btnTakeTask;
    this.distanceTv = distanceTv;
    this.layoutSnippet = layoutSnippet;
    this.money = money;
    this.shootTypeTv = shootTypeTv;
    this.snippet = snippet;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostomInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CostomInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it is used only for layout params. The view is added to it afterwards
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.costom_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostomInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and breaks out, id still holds
    // that view's ID for the error message below. For example, a layout lacking money stops with
    // id equal to R.id.money, after badge through layout_snippet were found.
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.btn_take_task;
      TextView btnTakeTask = rootView.findViewById(id);
      if (btnTakeTask == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = rootView.findViewById(id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.layout_snippet;
      LinearLayout layoutSnippet = rootView.findViewById(id);
      if (layoutSnippet == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.shootTypeTv;
      TextView shootTypeTv = rootView.findViewById(id);
      if (shootTypeTv == null) {
        break missingId;
      }

      id = R.id.snippet;
      TextView snippet = rootView.findViewById(id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root passed in is not a RelativeLayout.
      return new CostomInfoItemBinding((RelativeLayout) rootView, badge, btnTakeTask, distanceTv,
          layoutSnippet, money, shootTypeTv, snippet, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
