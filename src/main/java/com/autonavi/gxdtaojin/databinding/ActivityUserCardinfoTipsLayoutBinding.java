/*
 * Holds typed references to the views of the activity_user_cardinfo_tips_layout layout, whose root
 * is a LinearLayout. Either inflate overload builds the view tree and passes it to bind, which
 * finds each required child by id and hands them all to the constructor. bind can also be called
 * on a view tree that is already inflated. The root itself fills the content field, and the first
 * child that cannot be found ends binding with a NullPointerException that names its resource.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityUserCardinfoTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView helpTips;

  @NonNull
  public final ImageView iknow;

  @NonNull
  public final LinearLayout tipsContent;

  @NonNull
  public final ImageView usercardTipsIcon;

  /**
   * Stores the views without checking them; the NonNull annotations are not enforced at runtime,
   * so bind is the path that verifies each view exists.
   */
  public ActivityUserCardinfoTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView helpTips, @NonNull ImageView iknow,
      @NonNull LinearLayout tipsContent, @NonNull ImageView usercardTipsIcon) {
    this.rootView = rootView;
    this.content = content;
    this.helpTips = helpTips;
    this.iknow = iknow;
    this.tipsContent = tipsContent;
    this.usercardTipsIcon = usercardTipsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCardinfoTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCardinfoTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout params while
    // inflate still returns the root rather than the parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_cardinfo_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCardinfoTipsLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // content is the root itself rather than a looked-up child, because findChildViewById
      // searches only beneath rootView. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.help_tips;
      TextView helpTips = ViewBindings.findChildViewById(rootView, id);
      if (helpTips == null) {
        break missingId;
      }

      id = R.id.iknow;
      ImageView iknow = ViewBindings.findChildViewById(rootView, id);
      if (iknow == null) {
        break missingId;
      }

      id = R.id.tipsContent;
      LinearLayout tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.usercard_tips_icon;
      ImageView usercardTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (usercardTipsIcon == null) {
        break missingId;
      }

      return new ActivityUserCardinfoTipsLayoutBinding((LinearLayout) rootView, content, helpTips,
          iknow, tipsContent, usercardTipsIcon);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
