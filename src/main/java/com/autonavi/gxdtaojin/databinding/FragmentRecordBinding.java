/*
 * Binds the fragment_record layout, rooted at a RelativeLayout, to typed fields. The fields
 * include a ViewPager, an app-specific tab view and a batch bottom bar. Both inflate overloads
 * inflate the layout detached, optionally attach it, then call bind. bind checks every required id
 * under the root before constructing the binding. Any lookup that fails makes bind throw with that
 * view's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.view.deletebar.BatchBottomBar;
import com.autonavi.gxdtaojin.function.record.view.recordtabview.RecordTabView;

/**
 * An instance from bind always holds every required view, so no field needs a null check.
 */
public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BatchBottomBar dbbDeleteBar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so the lookup for this id accepts a view of any class.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final View ivLine2;

  @NonNull
  public final RelativeLayout rlNavi;

  @NonNull
  public final RecordTabView rtvTab;

  @NonNull
  public final AppCompatTextView submitAllBtn;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpPager;

  /**
   * Stores references unchecked. ivLine and ivLine2 share a type, as do tvBatch and tvTitle, so
   * swapping either pair would compile but bind the wrong view.
   */
  public FragmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull BatchBottomBar dbbDeleteBar, @NonNull ImageView ivBack, @NonNull View ivLine,
      @NonNull View ivLine2, @NonNull RelativeLayout rlNavi, @NonNull RecordTabView rtvTab,
      @NonNull AppCompatTextView submitAllBtn, @NonNull TextView tvBatch, @NonNull TextView tvTitle,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.dbbDeleteBar = dbbDeleteBar;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.rlNavi = rlNavi;
    this.rtvTab = rtvTab;
    this.submitAllBtn = submitAllBtn;
    this.tvBatch = tvBatch;
    this.tvTitle = tvTitle;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes are not applied, and the caller must attach
   * the result.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout root, which bind requires, while
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // Adding the view before bind means a missing-view exception leaves it already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is set before each lookup, in alphabetical field order, so after a break it names the
    // first missing view.
    missingId: {
      id = R.id.dbb_delete_bar;
      // A view found with this id but not of class BatchBottomBar throws ClassCastException here
      // instead of reaching the missing-view message.
      BatchBottomBar dbbDeleteBar = ViewBindings.findChildViewById(rootView, id);
      if (dbbDeleteBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      View ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.rl_navi;
      RelativeLayout rlNavi = ViewBindings.findChildViewById(rootView, id);
      if (rlNavi == null) {
        break missingId;
      }

      id = R.id.rtv_tab;
      RecordTabView rtvTab = ViewBindings.findChildViewById(rootView, id);
      if (rtvTab == null) {
        break missingId;
      }

      id = R.id.submit_all_btn;
      AppCompatTextView submitAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitAllBtn == null) {
        break missingId;
      }

      id = R.id.tv_batch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded.
      return new FragmentRecordBinding((RelativeLayout) rootView, dbbDeleteBar, ivBack, ivLine,
          ivLine2, rlNavi, rtvTab, submitAllBtn, tvBatch, tvTitle, vpPager);
    }
    // Only a break leads here. getResourceName renders the id as package:id/name, for example
    // ending in id/vp_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
