/*
 * Binds the views of the activity_discover_new_record_detail layout to typed fields, so callers
 * reach the toolbar, status, income, task, failure and list views without calling findViewById.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each of the
 * twenty child ids in a fixed order and calls the constructor only after all of them are found, so
 * every field of an instance built that way is non-null. If the layout lacks any of those ids,
 * bind throws instead of returning a partly filled binding. An instance holds nothing beyond these
 * final view references.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityDiscoverNewRecordDetailBinding implements ViewBinding {
  /**
   * The layout's root. It is the same view passed to bind, cast there to ConstraintLayout, and
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references rather
   * than to a single view.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView expectIncomeLabelTv;

  @NonNull
  public final TextView expectIncomeTv;

  @NonNull
  public final TextView failLabelTv;

  @NonNull
  public final TextView failTv;

  @NonNull
  public final TextView imageLabelTv;

  @NonNull
  public final TextView poiNameTv;

  @NonNull
  public final TextView realIncomeLabelTv;

  @NonNull
  public final TextView realIncomeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat statusLl;

  @NonNull
  public final TextView statusNameTv;

  @NonNull
  public final TextView statusTipsTv;

  @NonNull
  public final TextView taskTimeLabelTv;

  @NonNull
  public final TextView taskTimeTv;

  @NonNull
  public final TextView taskTypeLabelTv;

  @NonNull
  public final TextView taskTypeTv;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores each argument as given, with no null or type checks. bind confirms each view exists
   * before calling this, so code that calls the constructor directly must keep the non-null
   * promise of the annotations itself.
   */
  public ActivityDiscoverNewRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull Group errorGroup, @NonNull TextView expectIncomeLabelTv,
      @NonNull TextView expectIncomeTv, @NonNull TextView failLabelTv, @NonNull TextView failTv,
      @NonNull TextView imageLabelTv, @NonNull TextView poiNameTv,
      @NonNull TextView realIncomeLabelTv, @NonNull TextView realIncomeTv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat statusLl,
      @NonNull TextView statusNameTv, @NonNull TextView statusTipsTv,
      @NonNull TextView taskTimeLabelTv, @NonNull TextView taskTimeTv,
      @NonNull TextView taskTypeLabelTv, @NonNull TextView taskTypeTv, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.errorGroup = errorGroup;
    this.expectIncomeLabelTv = expectIncomeLabelTv;
    this.expectIncomeTv = expectIncomeTv;
    this.failLabelTv = failLabelTv;
    this.failTv = failTv;
    this.imageLabelTv = imageLabelTv;
    this.poiNameTv = poiNameTv;
    this.realIncomeLabelTv = realIncomeLabelTv;
    this.realIncomeTv = realIncomeTv;
    this.recyclerView = recyclerView;
    this.statusLl = statusLl;
    this.statusNameTv = statusNameTv;
    this.statusTipsTv = statusTipsTv;
    this.taskTimeLabelTv = taskTimeLabelTv;
    this.taskTimeTv = taskTimeTv;
    this.taskTypeLabelTv = taskTypeLabelTv;
    this.taskTypeTv = taskTypeTv;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce layout
   * params from, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityDiscoverNewRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverNewRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, still supplies layout params, and
    // the single addView below does the attaching, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_discover_new_record_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing all twenty ids, with each view of
   * the class its local variable declares; otherwise the lookups or the final cast fail.
   */
  @NonNull
  public static ActivityDiscoverNewRecordDetailBinding bind(@NonNull View rootView) {
    // id is set before every lookup. When a lookup breaks out of the labeled block, id still holds
    // the id that failed, and the code after the block can name it.
    int id;
    // A null lookup jumps past the constructor call with break, so reaching the return means all
    // twenty views were found. Only the first absent id in this order is reported: if both fail_tv
    // and tool_bar are absent, fail_tv is named because it is checked earlier.
    missingId: {
      id = R.id.divider_view;
      // findChildViewById searches the views below rootView for the id and returns null if none
      // matches. Assigning the result to the declared type checks its class, so a view of another
      // class under that id throws ClassCastException rather than breaking out.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.expect_income_label_tv;
      TextView expectIncomeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (expectIncomeLabelTv == null) {
        break missingId;
      }

      id = R.id.expect_income_tv;
      TextView expectIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (expectIncomeTv == null) {
        break missingId;
      }

      id = R.id.fail_label_tv;
      TextView failLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (failLabelTv == null) {
        break missingId;
      }

      id = R.id.fail_tv;
      TextView failTv = ViewBindings.findChildViewById(rootView, id);
      if (failTv == null) {
        break missingId;
      }

      id = R.id.image_label_tv;
      TextView imageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelTv == null) {
        break missingId;
      }

      id = R.id.poi_name_tv;
      TextView poiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (poiNameTv == null) {
        break missingId;
      }

      id = R.id.real_income_label_tv;
      TextView realIncomeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (realIncomeLabelTv == null) {
        break missingId;
      }

      id = R.id.real_income_tv;
      TextView realIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (realIncomeTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayoutCompat statusLl = ViewBindings.findChildViewById(rootView, id);
      if (statusLl == null) {
        break missingId;
      }

      id = R.id.status_name_tv;
      TextView statusNameTv = ViewBindings.findChildViewById(rootView, id);
      if (statusNameTv == null) {
        break missingId;
      }

      id = R.id.status_tips_tv;
      TextView statusTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTipsTv == null) {
        break missingId;
      }

      id = R.id.task_time_label_tv;
      TextView taskTimeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeLabelTv == null) {
        break missingId;
      }

      id = R.id.task_time_tv;
      TextView taskTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeTv == null) {
        break missingId;
      }

      id = R.id.task_type_label_tv;
      TextView taskTypeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeLabelTv == null) {
        break missingId;
      }

      id = R.id.task_type_tv;
      TextView taskTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeTv == null) {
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

      // The cast depends on the layout's root being a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityDiscoverNewRecordDetailBinding((ConstraintLayout) rootView, dividerView,
          errorGroup, expectIncomeLabelTv, expectIncomeTv, failLabelTv, failTv, imageLabelTv,
          poiNameTv, realIncomeLabelTv, realIncomeTv, recyclerView, statusLl, statusNameTv,
          statusTipsTv, taskTimeLabelTv, taskTimeTv, taskTypeLabelTv, taskTypeTv, toolBar,
          toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in,
    // for example, id/fail_tv instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
