/*
 * Binds the pop_task_one layout, a RelativeLayout root with a close control, a reward Button, an
 * image and three TextViews, to final fields. The inflate overloads create the tree and pass it to
 * bind. Bind checks each required ID in turn and either builds the binding or throws for the first
 * ID not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class PopTaskOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other pop bindings, close_btn maps to a LinearLayout. The view type in the layout
   * must match, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout closeBtn;

  @NonNull
  public final Button getRewardBtn;

  @NonNull
  public final ImageView rewardOneTaskImg;

  @NonNull
  public final TextView taskContent;

  @NonNull
  public final TextView taskReward;

  @NonNull
  public final TextView title;

  private PopTaskOneBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout closeBtn,
      @NonNull Button getRewardBtn, @NonNull ImageView rewardOneTaskImg,
      @NonNull TextView taskContent, @NonNull TextView taskReward, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.getRewardBtn = getRewardBtn;
    this.rewardOneTaskImg = rewardOneTaskImg;
    this.taskContent = taskContent;
    this.taskReward = taskReward;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches afterwards. Callers passing
    // attachToParent true must therefore pass a parent.
    View root = inflater.inflate(R.layout.pop_task_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskOneBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_btn;
      LinearLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.get_reward_btn;
      Button getRewardBtn = rootView.findViewById(id);
      if (getRewardBtn == null) {
        break missingId;
      }

      id = R.id.reward_one_task_img;
      ImageView rewardOneTaskImg = rootView.findViewById(id);
      if (rewardOneTaskImg == null) {
        break missingId;
      }

      id = R.id.task_content;
      TextView taskContent = rootView.findViewById(id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.task_reward;
      TextView taskReward = rootView.findViewById(id);
      if (taskReward == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached when every one of the six lookups found its view. Casting the root requires a
      // RelativeLayout at the top of the layout.
      return new PopTaskOneBinding((RelativeLayout) rootView, closeBtn, getRewardBtn,
          rewardOneTaskImg, taskContent, taskReward, title);
    }
    // Example: with close_btn and get_reward_btn found but reward_one_task_img missing, id still
    // equals R.id.reward_one_task_img. That name goes into the message, and the remaining three
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
