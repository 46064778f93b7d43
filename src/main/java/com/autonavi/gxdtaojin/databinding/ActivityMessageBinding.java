/*
 * Binds the message screen's views to typed fields: a toolbar with its title, a text view stored
 * as allMessageReadBtn, and two parallel entry groups named push and system. Each group has a
 * ConstraintLayout container, an image, a DotView, and title, subtitle and time text views.
 * inflate builds the tree and calls bind. bind resolves fifteen child IDs one after another and
 * stops at the first miss, throwing with that ID's name. When every lookup succeeds, it packs all
 * sixteen views, including the root, into a holder whose final fields stay tied to that tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.views.DotView;

/**
 * One instance per inflated tree; getRoot returns the LinearLayout passed to bind.
 */
public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allMessageReadBtn;

  @NonNull
  public final ImageView messagePushIv;

  @NonNull
  public final ImageView messageSystemIv;

  /**
   * Container of the push group; its children are held separately in the push-prefixed fields
   * below.
   */
  @NonNull
  public final ConstraintLayout pushMessageEntry;

  @NonNull
  public final DotView pushRedDotIv;

  @NonNull
  public final TextView pushTvSubTitle;

  @NonNull
  public final TextView pushTvTime;

  @NonNull
  public final TextView pushTvTitle;

  /**
   * Container of the system group, mirroring the push group's structure and field types.
   */
  @NonNull
  public final ConstraintLayout systemMessageEntry;

  @NonNull
  public final DotView systemRedDotIv;

  @NonNull
  public final TextView systemTvSubTitle;

  @NonNull
  public final TextView systemTvTime;

  @NonNull
  public final TextView systemTvTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Several parameters share a type (nine TextViews, two DotViews, two ConstraintLayouts), so
   * passing them in a different order would still compile but would put views in the wrong fields;
   * bind passes them in declaration order.
   */
  public ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allMessageReadBtn, @NonNull ImageView messagePushIv,
      @NonNull ImageView messageSystemIv, @NonNull ConstraintLayout pushMessageEntry,
      @NonNull DotView pushRedDotIv, @NonNull TextView pushTvSubTitle,
      @NonNull TextView pushTvTime, @NonNull TextView pushTvTitle,
      @NonNull ConstraintLayout systemMessageEntry, @NonNull DotView systemRedDotIv,
      @NonNull TextView systemTvSubTitle, @NonNull TextView systemTvTime,
      @NonNull TextView systemTvTitle, @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.allMessageReadBtn = allMessageReadBtn;
    this.messagePushIv = messagePushIv;
    this.messageSystemIv = messageSystemIv;
    this.pushMessageEntry = pushMessageEntry;
    this.pushRedDotIv = pushRedDotIv;
    this.pushTvSubTitle = pushTvSubTitle;
    this.pushTvTime = pushTvTime;
    this.pushTvTitle = pushTvTitle;
    this.systemMessageEntry = systemMessageEntry;
    this.systemRedDotIv = systemRedDotIv;
    this.systemTvSubTitle = systemTvSubTitle;
    this.systemTvTime = systemTvTime;
    this.systemTvTitle = systemTvTitle;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params
    // and the explicit addView below does the actual attach.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the code after it can still read the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // The fifteen lookups run top to bottom; with several IDs missing, only the first one in
      // this order is named.
      id = R.id.all_message_read_btn;
      TextView allMessageReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (allMessageReadBtn == null) {
        break missingId;
      }

      id = R.id.message_push_iv;
      ImageView messagePushIv = ViewBindings.findChildViewById(rootView, id);
      if (messagePushIv == null) {
        break missingId;
      }

      id = R.id.message_system_iv;
      ImageView messageSystemIv = ViewBindings.findChildViewById(rootView, id);
      if (messageSystemIv == null) {
        break missingId;
      }

      id = R.id.push_message_entry;
      ConstraintLayout pushMessageEntry = ViewBindings.findChildViewById(rootView, id);
      if (pushMessageEntry == null) {
        break missingId;
      }

      id = R.id.push_red_dot_iv;
      // Requests a DotView, so the view with this ID must be of that type or a subtype.
      DotView pushRedDotIv = ViewBindings.findChildViewById(rootView, id);
      if (pushRedDotIv == null) {
        break missingId;
      }

      id = R.id.push_tv_sub_title;
      TextView pushTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTvSubTitle == null) {
        break missingId;
      }

      id = R.id.push_tv_time;
      TextView pushTvTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTvTime == null) {
        break missingId;
      }

      id = R.id.push_tv_title;
      TextView pushTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTvTitle == null) {
        break missingId;
      }

      id = R.id.system_message_entry;
      ConstraintLayout systemMessageEntry = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageEntry == null) {
        break missingId;
      }

      id = R.id.system_red_dot_iv;
      DotView systemRedDotIv = ViewBindings.findChildViewById(rootView, id);
      if (systemRedDotIv == null) {
        break missingId;
      }

      id = R.id.system_tv_sub_title;
      TextView systemTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemTvSubTitle == null) {
        break missingId;
      }

      id = R.id.system_tv_time;
      TextView systemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (systemTvTime == null) {
        break missingId;
      }

      id = R.id.system_tv_title;
      TextView systemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemTvTitle == null) {
        break missingId;
      }

      // tool_bar and toolbar_title are the same ID names that the other screens bind, each one
      // searched only within this root.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityMessageBinding((LinearLayout) rootView, allMessageReadBtn, messagePushIv,
          messageSystemIv, pushMessageEntry, pushRedDotIv, pushTvSubTitle, pushTvTime, pushTvTitle,
          systemMessageEntry, systemRedDotIv, systemTvSubTitle, systemTvTime, systemTvTitle,
          toolBar, toolbarTitle);
    }
    // Example: if push_red_dot_iv is absent, the first four lookups succeed, id is left at
    // R.id.push_red_dot_iv, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
