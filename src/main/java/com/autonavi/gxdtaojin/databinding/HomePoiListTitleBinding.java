/*
 * Binds the home_poi_list_title layout, a LinearLayout root that holds a spacer view and a title
 * TextView. The inflate overloads feed the new tree to bind, and bind checks that both children
 * are present, throwing with the missing id if one is not. The root is exposed twice, as rootView
 * and as llContent.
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

public final class HomePoiListTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the blank id under the root; typed as plain View, so a view of any class with that id
   * satisfies it.
   */
  @NonNull
  public final View blank;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  public HomePoiListTitleBinding(@NonNull LinearLayout rootView, @NonNull View blank,
      @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blank = blank;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePoiListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePoiListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_poi_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePoiListTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      // llContent is the root itself and not a lookup, so it can never be missing and is the same
      // object as rootView.
      LinearLayout llContent = (LinearLayout) rootView;

      // Checked after blank, so if both views are missing the message names blank.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomePoiListTitleBinding((LinearLayout) rootView, blank, llContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
