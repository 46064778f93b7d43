/*
 * Holds typed references to the views of the number_pick_layout layout: a RelativeLayout root with
 * left and right buttons, two WheelView wheels and the LinearLayout that contains them. inflate
 * creates the layout and passes its root to bind. bind finds the five children by id in a fixed
 * order and builds the binding, or throws naming the first id it could not find. Unlike the other
 * bindings here, getRoot returns a RelativeLayout, so code that casts the root has to expect that
 * type.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

public final class NumberPickLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button numberPickLeftBtn;

  @NonNull
  public final Button numberPickRightBtn;

  @NonNull
  public final WheelView numberPickWheel;

  @NonNull
  public final WheelView numberPickWheelSecond;

  @NonNull
  public final LinearLayout numberPickWheelViewLayout;

  /**
   * Stores the given views unchecked; bind is the path that checks each view exists.
   */
  public NumberPickLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button numberPickLeftBtn, @NonNull Button numberPickRightBtn,
      @NonNull WheelView numberPickWheel, @NonNull WheelView numberPickWheelSecond,
      @NonNull LinearLayout numberPickWheelViewLayout) {
    this.rootView = rootView;
    this.numberPickLeftBtn = numberPickLeftBtn;
    this.numberPickRightBtn = numberPickRightBtn;
    this.numberPickWheel = numberPickWheel;
    this.numberPickWheelSecond = numberPickWheelSecond;
    this.numberPickWheelViewLayout = numberPickWheelViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the layout root; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.number_pick_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If number_pick_wheel_second is the only missing view, the first three lookups succeed, id is
    // set to R.id.number_pick_wheel_second, and the break skips the last lookup and the
    // constructor.
    missingId: {
      id = R.id.number_pick_left_btn;
      Button numberPickLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (numberPickLeftBtn == null) {
        break missingId;
      }

      id = R.id.number_pick_right_btn;
      Button numberPickRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (numberPickRightBtn == null) {
        break missingId;
      }

      id = R.id.number_pick_wheel;
      WheelView numberPickWheel = ViewBindings.findChildViewById(rootView, id);
      if (numberPickWheel == null) {
        break missingId;
      }

      id = R.id.number_pick_wheel_second;
      WheelView numberPickWheelSecond = ViewBindings.findChildViewById(rootView, id);
      if (numberPickWheelSecond == null) {
        break missingId;
      }

      id = R.id.number_pick_wheel_view_layout;
      LinearLayout numberPickWheelViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberPickWheelViewLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a LinearLayout root would fail this cast even with
      // every child present.
      return new NumberPickLayoutBinding((RelativeLayout) rootView, numberPickLeftBtn,
          numberPickRightBtn, numberPickWheel, numberPickWheelSecond, numberPickWheelViewLayout);
    }
    // getResourceName turns the stored id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
