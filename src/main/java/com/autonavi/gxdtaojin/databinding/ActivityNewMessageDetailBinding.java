/*
 * Gives typed access to the eight views of the activity_new_message_detail layout plus its
 * LinearLayout root. inflate builds the view tree and always passes it to bind. bind looks up each
 * view in a fixed order and either returns a fully populated instance or throws, so no field of a
 * returned instance is null. dividerView is typed only as View, so callers need a cast to use any
 * widget-specific methods on it.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityNewMessageDetailBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView messageContentTv;

  @NonNull
  public final TextView messageTitleTv;

  @NonNull
  public final TextView seeDetailBtn;

  @NonNull
  public final LinearLayout seeDetailLl;

  @NonNull
  public final TextView timeTv;

  /**
   * Typed as the AndroidX Toolbar, so the view with id tool_bar must be that class or a subclass.
   * A view of another class under that id fails with ClassCastException when it is assigned in
   * bind.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityNewMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull TextView messageContentTv,
      @NonNull TextView messageTitleTv, @NonNull TextView seeDetailBtn,
      @NonNull LinearLayout seeDetailLl, @NonNull TextView timeTv, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.messageContentTv = messageContentTv;
    this.messageTitleTv = messageTitleTv;
    this.seeDetailBtn = seeDetailBtn;
    this.seeDetailLl = seeDetailLl;
    this.timeTv = timeTv;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller asked to attach, so root is
    // always the inflated layout and not the parent. The optional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_new_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores its id and then looks the view up; a null result breaks out with id
    // pointing at the missing view. Order only decides which view is reported when several are
    // absent: if both time_tv and tool_bar are missing, time_tv is named.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.message_content_tv;
      TextView messageContentTv = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTv == null) {
        break missingId;
      }

      id = R.id.message_title_tv;
      TextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTv == null) {
        break missingId;
      }

      id = R.id.see_detail_btn;
      TextView seeDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailBtn == null) {
        break missingId;
      }

      id = R.id.see_detail_ll;
      LinearLayout seeDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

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

      return new ActivityNewMessageDetailBinding((LinearLayout) rootView, dividerView,
          messageContentTv, messageTitleTv, seeDetailBtn, seeDetailLl, timeTv, toolBar,
          toolbarTitle);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
