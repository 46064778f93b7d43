/*
 * Binds the pop_task_list layout, a RelativeLayout root containing a close control, a reward
 * Button, a ListView, an inner RelativeLayout container, an image and two TextViews. Inflate
 * creates the view tree, optionally attaching it to a parent, and hands it to bind. Bind resolves
 * the seven child IDs in order and returns the binding only if all are present. Otherwise it
 * throws, naming the first missing ID.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class PopTaskListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeBtn;

  @NonNull
  public final Button getRewardBtn;

  @NonNull
  public final ListView listView;

  /**
   * A RelativeLayout nested inside the root, distinct from rootView. Bind finds it by
   * R.id.popup_view_cont and does not cast rootView to obtain it.
   */
  @NonNull
  public final RelativeLayout popupViewCont;

  @NonNull
  public final ImageView rewardTaskImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleContent;

  private PopTaskListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout closeBtn,
      @NonNull Button getRewardBtn, @NonNull ListView listView,
      @NonNull RelativeLayout popupViewCont, @NonNull ImageView rewardTaskImg,
      @NonNull TextView title, @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.getRewardBtn = getRewardBtn;
    this.listView = listView;
    this.popupViewCont = popupViewCont;
    this.rewardTaskImg = rewardTaskImg;
    this.title = title;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false yields parent-appropriate layout
    // params without adding the view. Attaching is done by the explicit addView, valid only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskListBinding bind(@NonNull View rootView) {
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

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.popup_view_cont;
      RelativeLayout popupViewCont = rootView.findViewById(id);
      if (popupViewCont == null) {
        break missingId;
      }

      id = R.id.reward_task_img;
      ImageView rewardTaskImg = rootView.findViewById(id);
      if (rewardTaskImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = rootView.findViewById(id);
      if (titleContent == null) {
        break missingId;
      }

      // Reached when all seven lookups succeed. The outer root must still be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new PopTaskListBinding((RelativeLayout) rootView, closeBtn, getRewardBtn, listView,
          popupViewCont, rewardTaskImg, title, titleContent);
    }
    // Because id is reassigned before each lookup, it names the lookup that failed. If the
    // ListView at R.id.listView is absent, the message reports listView, and popup_view_cont
    // onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
