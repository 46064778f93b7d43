/*
 * Binds the pop_new_one_task layout, a RelativeLayout root with a close control, an image, an OK
 * Button and three TextViews, to final fields. Both inflate overloads end in bind, which searches
 * each required ID in declaration order. It either constructs the binding or throws, naming the
 * first ID it could not find. Apart from a reward_description TextView and having no ListView, the
 * shape matches PopNewFirstTaskBinding.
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

public final class PopNewOneTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeBtn;

  @NonNull
  public final ImageView newTaskImg;

  @NonNull
  public final Button okBtn;

  /**
   * Required like every other field: a layout lacking R.id.reward_description makes bind throw
   * rather than leave this null.
   */
  @NonNull
  public final TextView rewardDescription;

  @NonNull
  public final TextView taskDesTxt;

  @NonNull
  public final TextView title;

  private PopNewOneTaskBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout closeBtn,
      @NonNull ImageView newTaskImg, @NonNull Button okBtn, @NonNull TextView rewardDescription,
      @NonNull TextView taskDesTxt, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.newTaskImg = newTaskImg;
    this.okBtn = okBtn;
    this.rewardDescription = rewardDescription;
    this.taskDesTxt = taskDesTxt;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewOneTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is not attached and has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewOneTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params matching parent's type. The
    // addView that follows runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_new_one_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewOneTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_btn;
      LinearLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.new_task_img;
      ImageView newTaskImg = rootView.findViewById(id);
      if (newTaskImg == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.reward_description;
      TextView rewardDescription = rootView.findViewById(id);
      if (rewardDescription == null) {
        break missingId;
      }

      id = R.id.task_des_txt;
      TextView taskDesTxt = rootView.findViewById(id);
      if (taskDesTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all six child lookups return views. The cast requires the inflated or
      // supplied root to be a RelativeLayout.
      return new PopNewOneTaskBinding((RelativeLayout) rootView, closeBtn, newTaskImg, okBtn,
          rewardDescription, taskDesTxt, title);
    }
    // Example: with close_btn, new_task_img and ok_btn present but reward_description absent, id
    // is R.id.reward_description here. The message reports that name, and task_des_txt and title
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
