/*
 * Binds the activity_slam_check layout to typed fields, so callers can reach its seventeen child
 * views without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind looks up each required child by id and builds an instance only when every lookup
 * succeeds, holding all of them plus the LinearLayout root. Every field is final and set once in
 * the constructor, and getRoot returns the same root that was passed in. A missing child makes
 * bind throw instead of returning a partial binding.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.slam.widgets.CheckContentItemView;
import com.alsavio.slam.widgets.CheckHeaderView;

import unnamed.ResourceIds3;

public final class ActivitySlamCheckBinding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the passed view to LinearLayout only after every child
   * is found, so a layout with a different root type fails at that cast with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each child field below is non-null when the instance comes from bind, because bind returns
   * only after finding every one of them.
   */
  @NonNull
  public final TextView btnRecordLoading;

  @NonNull
  public final IconTextButton btnRecordRetry;

  @NonNull
  public final CheckContentItemView checkItemDevices;

  @NonNull
  public final CheckContentItemView checkItemDownload;

  @NonNull
  public final CheckContentItemView checkItemSlam;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final View layoutActionDivider;

  @NonNull
  public final LinearLayout layoutCheckContent;

  @NonNull
  public final LinearLayout layoutCheckRecordList;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvCheckAgain;

  @NonNull
  public final TextView tvCheckRecordTips;

  @NonNull
  public final TextView tvCheckTips;

  @NonNull
  public final TextView tvOtherTask;

  @NonNull
  public final CheckHeaderView viewCheckHeader;

  @NonNull
  public final View viewSpacer;

  public ActivitySlamCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRecordLoading,
      @NonNull IconTextButton btnRecordRetry, @NonNull CheckContentItemView checkItemDevices,
      @NonNull CheckContentItemView checkItemDownload, @NonNull CheckContentItemView checkItemSlam,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutAction,
      @NonNull View layoutActionDivider, @NonNull LinearLayout layoutCheckContent,
      @NonNull LinearLayout layoutCheckRecordList, @NonNull FrameLayout titleBar,
      @NonNull TextView tvCheckAgain, @NonNull TextView tvCheckRecordTips,
      @NonNull TextView tvCheckTips, @NonNull TextView tvOtherTask,
      @NonNull CheckHeaderView viewCheckHeader, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.btnRecordLoading = btnRecordLoading;
    this.btnRecordRetry = btnRecordRetry;
    this.checkItemDevices = checkItemDevices;
    this.checkItemDownload = checkItemDownload;
    this.checkItemSlam = checkItemSlam;
    this.ivBack = ivBack;
    this.layoutAction = layoutAction;
    this.layoutActionDivider = layoutActionDivider;
    this.layoutCheckContent = layoutCheckContent;
    this.layoutCheckRecordList = layoutCheckRecordList;
    this.titleBar = titleBar;
    this.tvCheckAgain = tvCheckAgain;
    this.tvCheckRecordTips = tvCheckRecordTips;
    this.tvCheckTips = tvCheckTips;
    this.tvOtherTask = tvOtherTask;
    this.viewCheckHeader = viewCheckHeader;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Meets ViewBinding.getRoot with the narrower LinearLayout return type and hands back the
    // stored root, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivitySlamCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlamCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns this layout's root. If it were
    // true, inflate would return parent, and bind would search and cast the wrong view. parent,
    // when given, only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(ResourceIds3.Layout.activity_slam_check, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException, so a
    // caller passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlamCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failure. Each step assigns id before its lookup, so
    // when a check breaks out, id still names the view that was not found and the code after the
    // block can report it.
    missingId: {
      id = ResourceIds3.Id.btn_record_loading;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id. Lookups run in field order, so if both btn_record_loading and btn_record_retry are
      // missing, only btn_record_loading is reported.
      TextView btnRecordLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordLoading == null) {
        break missingId;
      }

      id = ResourceIds3.Id.btn_record_retry;
      IconTextButton btnRecordRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordRetry == null) {
        break missingId;
      }

      id = ResourceIds3.Id.check_item_devices;
      CheckContentItemView checkItemDevices = ViewBindings.findChildViewById(rootView, id);
      if (checkItemDevices == null) {
        break missingId;
      }

      id = ResourceIds3.Id.check_item_download;
      CheckContentItemView checkItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (checkItemDownload == null) {
        break missingId;
      }

      id = ResourceIds3.Id.check_item_slam;
      CheckContentItemView checkItemSlam = ViewBindings.findChildViewById(rootView, id);
      if (checkItemSlam == null) {
        break missingId;
      }

      id = ResourceIds3.Id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_action_divider;
      View layoutActionDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionDivider == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_check_content;
      LinearLayout layoutCheckContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckContent == null) {
        break missingId;
      }

      id = ResourceIds3.Id.layout_check_record_list;
      LinearLayout layoutCheckRecordList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckRecordList == null) {
        break missingId;
      }

      id = ResourceIds3.Id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_check_again;
      TextView tvCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAgain == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_check_record_tips;
      TextView tvCheckRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckRecordTips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_check_tips;
      TextView tvCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTips == null) {
        break missingId;
      }

      id = ResourceIds3.Id.tv_other_task;
      TextView tvOtherTask = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTask == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_check_header;
      CheckHeaderView viewCheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckHeader == null) {
        break missingId;
      }

      id = ResourceIds3.Id.view_spacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the cast requires the layout root
      // to be a LinearLayout.
      return new ActivitySlamCheckBinding((LinearLayout) rootView, btnRecordLoading, btnRecordRetry,
          checkItemDevices, checkItemDownload, checkItemSlam, ivBack, layoutAction,
          layoutActionDivider, layoutCheckContent, layoutCheckRecordList, titleBar, tvCheckAgain,
          tvCheckRecordTips, tvCheckTips, tvOtherTask, viewCheckHeader, viewSpacer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind get it without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
