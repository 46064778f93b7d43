/*
 * Binds the dialog_collect_param_history layout to typed fields. inflate builds the view tree and
 * passes it to bind, which finds twelve child views by id, stops at the first that is absent, and
 * hands them with the ConstraintLayout root to the constructor. Apart from these final references
 * an instance keeps no state, so callers read the views straight from its fields.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.views.DashLineView;

import unnamed.ResourceIds3;

public final class DialogCollectParamHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final AppCompatTextView btnStartNewBuildingTask;

  /**
   * Typed as DashLineView, so the view with id dash_line must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DashLineView dashLine;

  @NonNull
  public final ImageView iconSubmitState;

  @NonNull
  public final ImageView iconSubmitTime;

  @NonNull
  public final TextView tvAuditMsg;

  @NonNull
  public final TextView tvAuditTime;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvSubmitTimeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument without a null check; only the bind path guarantees that every field
   * really is non-null.
   */
  public DialogCollectParamHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull TextView btnShare,
      @NonNull AppCompatTextView btnStartNewBuildingTask, @NonNull DashLineView dashLine,
      @NonNull ImageView iconSubmitState, @NonNull ImageView iconSubmitTime,
      @NonNull TextView tvAuditMsg, @NonNull TextView tvAuditTime, @NonNull TextView tvStateTitle,
      @NonNull TextView tvSubmitTime, @NonNull TextView tvSubmitTimeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnShare = btnShare;
    this.btnStartNewBuildingTask = btnStartNewBuildingTask;
    this.dashLine = dashLine;
    this.iconSubmitState = iconSubmitState;
    this.iconSubmitTime = iconSubmitTime;
    this.tvAuditMsg = tvAuditMsg;
    this.tvAuditTime = tvAuditTime;
    this.tvStateTitle = tvStateTitle;
    this.tvSubmitTime = tvSubmitTime;
    this.tvSubmitTimeTitle = tvSubmitTimeTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no LayoutParams from a container and is not attached anywhere.
   */
  @NonNull
  public static DialogCollectParamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectParamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than the parent;
    // attaching is done by hand below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds3.layout.dialog_collect_param_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectParamHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the last lookup tried, so after a break it names the first missing
    // view in the order below, from btn_retry through tv_title.
    missingId: {
      id = ResourceIds3.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Uses the same id name as the dialog_collect_param binding, but each binding searches only
      // the tree it was given, so the two lookups do not mix.
      id = ResourceIds3.id.btn_start_new_building_task;
      AppCompatTextView btnStartNewBuildingTask = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNewBuildingTask == null) {
        break missingId;
      }

      id = ResourceIds3.id.dash_line;
      DashLineView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = ResourceIds3.id.icon_submit_state;
      ImageView iconSubmitState = ViewBindings.findChildViewById(rootView, id);
      if (iconSubmitState == null) {
        break missingId;
      }

      id = ResourceIds3.id.icon_submit_time;
      ImageView iconSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (iconSubmitTime == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_audit_msg;
      TextView tvAuditMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditMsg == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_audit_time;
      TextView tvAuditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditTime == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_state_title;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_submit_time;
      TextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_submit_time_title;
      TextView tvSubmitTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTimeTitle == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must itself be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new DialogCollectParamHistoryBinding((ConstraintLayout) rootView, btnRetry, btnShare,
          btnStartNewBuildingTask, dashLine, iconSubmitState, iconSubmitTime, tvAuditMsg,
          tvAuditTime, tvStateTitle, tvSubmitTime, tvSubmitTimeTitle, tvTitle);
    }
    // Resolves the failing id to its resource name and reports it as a NullPointerException, so no
    // binding with absent views is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
