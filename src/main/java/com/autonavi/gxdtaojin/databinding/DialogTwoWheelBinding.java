/*
 * Binds the dialog_two_wheel layout to a LinearLayout root, a RelativeLayout, three TextViews and
 * two WheelViews. The inflate overloads create the root view and hand it to bind, which is the
 * only place where lookups happen. Bind resolves the six child ids one by one. It either builds
 * the binding with all of them or throws, naming the first id it could not find. The fields are
 * final and set once, so they reflect the views present at bind time.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

public final class DialogTwoWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout twoWheelRoot;

  @NonNull
  public final RelativeLayout wheelViewLayout;

  @NonNull
  public final TextView wheelViewLeftBtn;

  @NonNull
  public final WheelView wheelViewNumberPickFirst;

  @NonNull
  public final WheelView wheelViewNumberPickSecond;

  @NonNull
  public final TextView wheelViewRightBtn;

  @NonNull
  public final TextView wheelViewTitleTxt;

  private DialogTwoWheelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout wheelViewLayout, @NonNull TextView wheelViewLeftBtn,
      @NonNull WheelView wheelViewNumberPickFirst, @NonNull WheelView wheelViewNumberPickSecond,
      @NonNull TextView wheelViewRightBtn, @NonNull TextView wheelViewTitleTxt) {
    this.twoWheelRoot = rootView;
    this.wheelViewLayout = wheelViewLayout;
    this.wheelViewLeftBtn = wheelViewLeftBtn;
    this.wheelViewNumberPickFirst = wheelViewNumberPickFirst;
    this.wheelViewNumberPickSecond = wheelViewNumberPickSecond;
    this.wheelViewRightBtn = wheelViewRightBtn;
    this.wheelViewTitleTxt = wheelViewTitleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return twoWheelRoot;
  }

  @NonNull
  public static DialogTwoWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the return value as
    // the inflated root itself, which bind needs. Passing true would make the inflater return
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_two_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, and this order decides which id the error names when several
      // are missing. For example, with both wheel_view_left_btn and wheel_view_title_txt absent,
      // the message names wheel_view_left_btn.
      id = R.id.wheel_view_layout;
      RelativeLayout wheelViewLayout = rootView.findViewById(id);
      if (wheelViewLayout == null) {
        break missingId;
      }

      id = R.id.wheel_view_left_btn;
      TextView wheelViewLeftBtn = rootView.findViewById(id);
      if (wheelViewLeftBtn == null) {
        break missingId;
      }

      id = R.id.wheel_view_number_pick_first;
      WheelView wheelViewNumberPickFirst = rootView.findViewById(id);
      if (wheelViewNumberPickFirst == null) {
        break missingId;
      }

      id = R.id.wheel_view_number_pick_second;
      WheelView wheelViewNumberPickSecond = rootView.findViewById(id);
      if (wheelViewNumberPickSecond == null) {
        break missingId;
      }

      id = R.id.wheel_view_right_btn;
      TextView wheelViewRightBtn = rootView.findViewById(id);
      if (wheelViewRightBtn == null) {
        break missingId;
      }

      id = R.id.wheel_view_title_txt;
      TextView wheelViewTitleTxt = rootView.findViewById(id);
      if (wheelViewTitleTxt == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a LinearLayout
      // gives ClassCastException rather than the missing-view error.
      return new DialogTwoWheelBinding((LinearLayout) rootView, wheelViewLayout, wheelViewLeftBtn,
          wheelViewNumberPickFirst, wheelViewNumberPickSecond, wheelViewRightBtn, wheelViewTitleTxt);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
