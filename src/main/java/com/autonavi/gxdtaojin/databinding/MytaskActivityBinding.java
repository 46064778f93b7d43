/*
 * Holds typed references to the views of the mytask_activity layout: a LinearLayout root with a
 * delete text view, four TopBottomTextButton buttons, a title FrameLayout with its title text and
 * a ViewPager. Callers either use an inflate overload, which inflates the layout and passes the
 * new root to bind, or call bind on a root they already have. bind finds all eight children by id
 * and hands them with the root to the constructor, so every final field is set once from one view
 * tree.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.view.TopBottomTextButton;

public final class MytaskActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TopBottomTextButton btnInvalidTask;

  @NonNull
  public final TopBottomTextButton btnUncheckTask;

  @NonNull
  public final TopBottomTextButton btnUnsubmitTask;

  @NonNull
  public final TopBottomTextButton btnValidTask;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views as given, with no checks; only bind ensures each argument is non-null and
   * comes from the same tree.
   */
  public MytaskActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TopBottomTextButton btnInvalidTask, @NonNull TopBottomTextButton btnUncheckTask,
      @NonNull TopBottomTextButton btnUnsubmitTask, @NonNull TopBottomTextButton btnValidTask,
      @NonNull FrameLayout titleLayout, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnInvalidTask = btnInvalidTask;
    this.btnUncheckTask = btnUncheckTask;
    this.btnUnsubmitTask = btnUnsubmitTask;
    this.btnValidTask = btnValidTask;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no LayoutParams from a container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout root itself; a non-null
    // parent still supplies LayoutParams, and when attachToParent is true the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.mytask_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytaskActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and the first missing one wins: if both btn_uncheck_task and
    // view_pager are absent, id still holds R.id.btn_uncheck_task at the break, so only that name
    // is reported.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_invalid_task;
      TopBottomTextButton btnInvalidTask = ViewBindings.findChildViewById(rootView, id);
      if (btnInvalidTask == null) {
        break missingId;
      }

      id = R.id.btn_uncheck_task;
      TopBottomTextButton btnUncheckTask = ViewBindings.findChildViewById(rootView, id);
      if (btnUncheckTask == null) {
        break missingId;
      }

      id = R.id.btn_unsubmit_task;
      TopBottomTextButton btnUnsubmitTask = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubmitTask == null) {
        break missingId;
      }

      id = R.id.btn_valid_task;
      TopBottomTextButton btnValidTask = ViewBindings.findChildViewById(rootView, id);
      if (btnValidTask == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // after every child lookup has passed.
      return new MytaskActivityBinding((LinearLayout) rootView, btnDelete, btnInvalidTask,
          btnUncheckTask, btnUnsubmitTask, btnValidTask, titleLayout, tvTitle, viewPager);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
