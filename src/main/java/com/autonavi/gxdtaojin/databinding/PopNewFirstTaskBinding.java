/*
 * Binds the pop_new_first_task layout, a RelativeLayout root holding a close control, a ListView,
 * an image, an OK Button and two TextViews, to typed final fields. Callers inflate through either
 * overload or wrap an existing view with bind. Both paths end in bind, which returns a fully
 * populated binding or throws on the first absent ID.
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

public final class PopNewFirstTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The close control is a LinearLayout, not a Button, and the view at R.id.close_btn must really
   * be one. Bind assigns through findViewById's generic return, so a type mismatch surfaces as a
   * ClassCastException there.
   */
  @NonNull
  public final LinearLayout closeBtn;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView newTaskImg;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView taskDesTxt;

  @NonNull
  public final TextView title;

  private PopNewFirstTaskBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout closeBtn,
      @NonNull ListView listView, @NonNull ImageView newTaskImg, @NonNull Button okBtn,
      @NonNull TextView taskDesTxt, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.listView = listView;
    this.newTaskImg = newTaskImg;
    this.okBtn = okBtn;
    this.taskDesTxt = taskDesTxt;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewFirstTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewFirstTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params. When
    // attachToParent is true, the addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_new_first_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewFirstTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_btn;
      LinearLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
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

      // Reached only after all six lookups succeed. The root itself is cast, so a layout whose top
      // element is not a RelativeLayout fails here.
      return new PopNewFirstTaskBinding((RelativeLayout) rootView, closeBtn, listView, newTaskImg,
          okBtn, taskDesTxt, title);
    }
    // id holds whichever lookup last ran. If close_btn and listView resolve but new_task_img does
    // not, the message names new_task_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
