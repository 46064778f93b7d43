/*
 * Binds the item_profile_info_header layout, a LinearLayout root with one required TextView,
 * user_info_tips. inflate builds the view tree and hands the root to bind, which finds the child
 * and returns the binding, or throws if the child is absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemProfileInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userInfoTips;

  public ItemProfileInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userInfoTips) {
    this.rootView = rootView;
    this.userInfoTips = userInfoTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and its own layout_ attributes
    // get no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its id.
    int id;
    // With a single check, user_info_tips is the only id this block can report. The break skips
    // the return and reaches the throw.
    missingId: {
      id = R.id.user_info_tips;
      TextView userInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of another class throws ClassCastException
      // instead of the missing-id error.
      return new ItemProfileInfoHeaderBinding((LinearLayout) rootView, userInfoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
