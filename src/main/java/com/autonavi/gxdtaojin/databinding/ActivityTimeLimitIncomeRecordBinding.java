/*
 * Binds the activity_time_limit_income_record layout, a LinearLayout root holding fifteen required
 * child views, to final fields. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each ID in a fixed order and calls the constructor only if every lookup
 * finds a view. The first missing ID stops the lookups and becomes a NullPointerException naming
 * that resource, so a binding returned by bind never holds a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityTimeLimitIncomeRecordBinding implements ViewBinding {
  /**
   * The LinearLayout root. bind casts the given view to this type, so binding a view of another
   * class fails with ClassCastException once all lookups have passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView alreadyIncomeLabelTv;

  @NonNull
  public final TextView alreadyIncomeTv;

  @NonNull
  public final TextView conditionTv;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final TextView errorSubtitleTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final AppCompatImageView initIv;

  @NonNull
  public final TextView noticeCloseBtn;

  @NonNull
  public final LinearLayout noticeLl;

  @NonNull
  public final TextView opertionBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView unIncomeLabelTv;

  @NonNull
  public final TextView unIncomeTv;

  public ActivityTimeLimitIncomeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyIncomeLabelTv, @NonNull TextView alreadyIncomeTv,
      @NonNull TextView conditionTv, @NonNull LinearLayout emptyLl,
      @NonNull TextView errorSubtitleTv, @NonNull TextView errorTitleTv,
      @NonNull AppCompatImageView initIv, @NonNull TextView noticeCloseBtn,
      @NonNull LinearLayout noticeLl, @NonNull TextView opertionBtn,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle, @NonNull TextView unIncomeLabelTv,
      @NonNull TextView unIncomeTv) {
    this.rootView = rootView;
    this.alreadyIncomeLabelTv = alreadyIncomeLabelTv;
    this.alreadyIncomeTv = alreadyIncomeTv;
    this.conditionTv = conditionTv;
    this.emptyLl = emptyLl;
    this.errorSubtitleTv = errorSubtitleTv;
    this.errorTitleTv = errorTitleTv;
    this.initIv = initIv;
    this.noticeCloseBtn = noticeCloseBtn;
    this.noticeLl = noticeLl;
    this.opertionBtn = opertionBtn;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
    this.unIncomeLabelTv = unIncomeLabelTv;
    this.unIncomeTv = unIncomeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLimitIncomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so no parent layout params are generated for the root and it is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLimitIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attaching is forced off here.
    // The flag is honoured by addView below, which requires a non-null parent whenever it is true,
    // and the root is returned either way.
    View root = inflater.inflate(R.layout.activity_time_limit_income_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLimitIncomeRecordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup returns null and the block is left, it
    // still holds the ID that failed. For example, if every view up to condition_tv is found but
    // empty_ll is not, id equals R.id.empty_ll at the throw and the later views are never
    // searched.
    int id;
    missingId: {
      id = R.id.already_income_label_tv;
      TextView alreadyIncomeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyIncomeLabelTv == null) {
        break missingId;
      }

      id = R.id.already_income_tv;
      TextView alreadyIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyIncomeTv == null) {
        break missingId;
      }

      id = R.id.condition_tv;
      TextView conditionTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.error_subtitle_tv;
      TextView errorSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitleTv == null) {
        break missingId;
      }

      id = R.id.error_title_tv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.init_iv;
      AppCompatImageView initIv = ViewBindings.findChildViewById(rootView, id);
      if (initIv == null) {
        break missingId;
      }

      id = R.id.notice_close_btn;
      TextView noticeCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeCloseBtn == null) {
        break missingId;
      }

      id = R.id.notice_ll;
      LinearLayout noticeLl = ViewBindings.findChildViewById(rootView, id);
      if (noticeLl == null) {
        break missingId;
      }

      id = R.id.opertion_btn;
      TextView opertionBtn = ViewBindings.findChildViewById(rootView, id);
      if (opertionBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.un_income_label_tv;
      TextView unIncomeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (unIncomeLabelTv == null) {
        break missingId;
      }

      id = R.id.un_income_tv;
      TextView unIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (unIncomeTv == null) {
        break missingId;
      }

      // Many arguments share the TextView type, so their order must match the constructor's
      // parameter order. Swapping two of them would still compile but bind those fields to the
      // wrong views.
      return new ActivityTimeLimitIncomeRecordBinding((LinearLayout) rootView, alreadyIncomeLabelTv,
          alreadyIncomeTv, conditionTv, emptyLl, errorSubtitleTv, errorTitleTv, initIv,
          noticeCloseBtn, noticeLl, opertionBtn, recyclerView, toolBar, toolbarTitle,
          unIncomeLabelTv, unIncomeTv);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the exception
    // message shows which layout entry was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
