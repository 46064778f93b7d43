/*
 * Wraps the pop_time_limit_task_reward layout in an object holding its root LinearLayout and five
 * child views as typed fields, so callers look each child up only once. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves every child, then either builds the
 * instance or throws, and can also be called directly on a tree inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PopTimeLimitTaskRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout openRewardRl;

  @NonNull
  public final TextView rewardStatusTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final ImageView rewardUnOpenIv;

  public PopTimeLimitTaskRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull RelativeLayout openRewardRl, @NonNull TextView rewardStatusTv,
      @NonNull TextView rewardTv, @NonNull ImageView rewardUnOpenIv) {
    this.root = rootView;
    this.closeIv = closeIv;
    this.openRewardRl = openRewardRl;
    this.rewardStatusTv = rewardStatusTv;
    this.rewardTv = rewardTv;
    this.rewardUnOpenIv = rewardUnOpenIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopTimeLimitTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes have no parent to produce layout params
    // from and the view is attached nowhere; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimeLimitTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and inflate
    // returns the layout's own root rather than parent; attaching happens by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_time_limit_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimeLimitTaskRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried;
    // reaching the return means all five views were found, which skips the throw.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.open_reward_rl;
      RelativeLayout openRewardRl = ViewBindings.findChildViewById(rootView, id);
      if (openRewardRl == null) {
        break missingId;
      }

      id = R.id.reward_status_tv;
      TextView rewardStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardStatusTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.reward_un_open_iv;
      ImageView rewardUnOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardUnOpenIv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new PopTimeLimitTaskRewardBinding((LinearLayout) rootView, closeIv, openRewardRl,
          rewardStatusTv, rewardTv, rewardUnOpenIv);
    }
    // For example, with open_reward_rl absent the message ends in its full
    // package:id/open_reward_rl name, even if reward_tv is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
