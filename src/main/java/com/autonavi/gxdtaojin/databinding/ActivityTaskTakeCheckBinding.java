/*
 * Inflates the task-take check layout and exposes its action area, check-list RecyclerView, three
 * text views, a CheckHeaderView and a nested title-bar binding. inflate builds the tree and hands
 * its root to bind, which finds each child by id in order. The included title bar is found first
 * as a plain View and bound through BaseTitleLayoutBinding.bind before the remaining lookups. The
 * first id not found stops binding with a NullPointerException naming that resource, so a returned
 * holder has every reference set.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.slam.widgets.CheckHeaderView;

public final class ActivityTaskTakeCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayoutBinding aboutTitleLayout;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final TextView tvCheckAgain;

  @NonNull
  public final TextView tvCheckTips;

  @NonNull
  public final TextView tvOtherTask;

  @NonNull
  public final CheckHeaderView viewCheckHeader;

  public ActivityTaskTakeCheckBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleLayoutBinding aboutTitleLayout, @NonNull LinearLayout layoutAction,
      @NonNull RecyclerView rvCheckList, @NonNull TextView tvCheckAgain,
      @NonNull TextView tvCheckTips, @NonNull TextView tvOtherTask,
      @NonNull CheckHeaderView viewCheckHeader) {
    this.rootView = rootView;
    this.aboutTitleLayout = aboutTitleLayout;
    this.layoutAction = layoutAction;
    this.rvCheckList = rvCheckList;
    this.tvCheckAgain = tvCheckAgain;
    this.tvCheckTips = tvCheckTips;
    this.tvOtherTask = tvOtherTask;
    this.viewCheckHeader = viewCheckHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskTakeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskTakeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind; attaching, when asked, is done by
    // addView.
    View root = inflater.inflate(R.layout.activity_task_take_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskTakeCheckBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.about_title_layout;
      // Typed as View because this root is passed on to its own binding rather than used directly.
      // That binding resolves its inner children.
      View aboutTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind surfaces ahead of the
      // checks for layout_action and the rest.
      BaseTitleLayoutBinding binding_aboutTitleLayout = BaseTitleLayoutBinding.bind(aboutTitleLayout);

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.rv_check_list;
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.tv_check_again;
      TextView tvCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAgain == null) {
        break missingId;
      }

      id = R.id.tv_check_tips;
      TextView tvCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTips == null) {
        break missingId;
      }

      id = R.id.tv_other_task;
      TextView tvOtherTask = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTask == null) {
        break missingId;
      }

      id = R.id.view_check_header;
      // findChildViewById returns whatever view has this id. If that view is not a
      // CheckHeaderView, the assignment fails with ClassCastException.
      CheckHeaderView viewCheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckHeader == null) {
        break missingId;
      }

      // Stores the nested binding rather than the raw title view, so callers reach title-bar
      // children through aboutTitleLayout.
      return new ActivityTaskTakeCheckBinding((LinearLayout) rootView, binding_aboutTitleLayout,
          layoutAction, rvCheckList, tvCheckAgain, tvCheckTips, tvOtherTask, viewCheckHeader);
    }
    // Example: if tv_check_tips is missing, the title bar and three other lookups succeed. id is
    // then R.id.tv_check_tips, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
