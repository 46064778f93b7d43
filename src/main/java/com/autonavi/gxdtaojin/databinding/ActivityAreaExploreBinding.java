/*
 * Gives typed access to the twelve views of the activity_area_explore layout. The inflate
 * overloads create the view tree and delegate to bind. bind looks up each child id in a fixed
 * sequence and builds the binding only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first absent view. Callers read the public final fields directly, and
 * getRoot hands back the top-level RelativeLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityAreaExploreBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the view it is given to that type after all child
   * lookups pass.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView lockRuleText;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout networkErrorLayout;

  @NonNull
  public final TextView networkErrorText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so callers get only the View API on it, with no cast available or needed.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView unLockAreaName;

  @NonNull
  public final ImageView unLockDownArrow;

  @NonNull
  public final TextView unLockHint;

  /**
   * Parameter names differ from the fields they fill: backIv, lockRuleTv, logoIv, networkErrorLl,
   * networkErrorTv and titleLl map to backImageView, lockRuleText, logoImageView,
   * networkErrorLayout, networkErrorText and titleLayout. Five TextViews, three ImageViews and two
   * LinearLayouts share types, so argument order is the only thing keeping each field on its own
   * view.
   */
  public ActivityAreaExploreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView lockRuleTv,
      @NonNull ImageView logoIv, @NonNull LinearLayout networkErrorLl,
      @NonNull TextView networkErrorTv, @NonNull RecyclerView recyclerView,
      @NonNull View shadowView, @NonNull LinearLayout titleLl,
      @NonNull TextView unLockAreaName, @NonNull ImageView unLockDownArrow,
      @NonNull TextView unLockHint) {
    this.rootView = rootView;
    this.backImageView = backIv;
    this.lockRuleText = lockRuleTv;
    this.logoImageView = logoIv;
    this.networkErrorLayout = networkErrorLl;
    this.networkErrorText = networkErrorTv;
    this.recyclerView = recyclerView;
    this.shadowView = shadowView;
    this.titleLayout = titleLl;
    this.unLockAreaName = unLockAreaName;
    this.unLockDownArrow = unLockDownArrow;
    this.unLockHint = unLockHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent is used only to resolve layout params,
    // and the explicit addView below does the attaching. attachToParent must be false whenever
    // parent is null, or addView throws.
    View root = inflater.inflate(R.layout.activity_area_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaExploreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup uses ViewBindings.findChildViewById, which checks descendants of rootView and
      // not rootView itself. A view whose id sits on the root would therefore count as missing.
      id = R.id.back_iv;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.lock_rule_tv;
      TextView lockRuleText = ViewBindings.findChildViewById(rootView, id);
      if (lockRuleText == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.network_error_ll;
      LinearLayout networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      id = R.id.network_error_tv;
      TextView networkErrorText = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      // No type check narrows this result beyond View, so any view carrying shadow_view satisfies
      // it.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.un_lock_area_name;
      TextView unLockAreaName = ViewBindings.findChildViewById(rootView, id);
      if (unLockAreaName == null) {
        break missingId;
      }

      id = R.id.un_lock_down_arrow;
      ImageView unLockDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (unLockDownArrow == null) {
        break missingId;
      }

      id = R.id.un_lock_hint;
      TextView unLockHint = ViewBindings.findChildViewById(rootView, id);
      if (unLockHint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. A root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      return new ActivityAreaExploreBinding((RelativeLayout) rootView, backImageView, lockRuleText,
          logoImageView, networkErrorLayout, networkErrorText, recyclerView, shadowView,
          titleLayout, unLockAreaName, unLockDownArrow, unLockHint);
    }
    // id still holds the last value assigned before the break. For example, if back_iv and logo_iv
    // are both absent, the message names back_iv, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
