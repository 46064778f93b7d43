/*
 * Binds the message list layout's toolbar, title, a text view stored as allMessageReadBtn, a
 * RecyclerView and a SwipeRefreshLayout to typed fields. inflate creates the tree and passes it to
 * bind. bind finds the five child IDs in order and returns a holder only when all of them exist.
 * At the first missing ID it throws, naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * Its final fields are set once in the constructor, so the holder never switches to another tree.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allMessageReadBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held separately from recyclerView, so callers can reach the refresh container and the list it
   * holds independently.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allMessageReadBtn, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.allMessageReadBtn = allMessageReadBtn;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the attach is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    // With true, the parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so after a break it identifies the failed lookup.
    int id;
    missingId: {
      id = R.id.all_message_read_btn;
      TextView allMessageReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (allMessageReadBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Searched only after recycler_view has been found; an earlier miss skips this lookup
      // entirely.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // The cast assumes a LinearLayout root; any other root type raises ClassCastException here.
      return new ActivityMessageListBinding((LinearLayout) rootView, allMessageReadBtn,
          recyclerView, swipeRefreshLayout, toolBar, toolbarTitle);
    }
    // Example: if swipe_refresh_layout is missing, id equals R.id.swipe_refresh_layout and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
