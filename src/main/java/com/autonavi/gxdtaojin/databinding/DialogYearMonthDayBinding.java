/*
 * Binds the dialog_year_month_day layout: three WheelViews for year, month and day, a
 * RelativeLayout and three TextViews under a LinearLayout root. Either inflate overload creates
 * the view tree and delegates to bind. Bind resolves seven ids and hands the views to the private
 * constructor, and a missing id ends binding with a NullPointerException that names it. Because
 * the constructor is private, bind is the only path that creates an instance, so every instance
 * carries seven non-null children.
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

public final class DialogYearMonthDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout yearMonthDayRoot;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final RelativeLayout wheelViewLayout;

  @NonNull
  public final TextView wheelViewLeftBtn;

  @NonNull
  public final TextView wheelViewRightBtn;

  @NonNull
  public final TextView wheelViewTitleTxt;

  /**
   * Looked up last in bind, so a layout missing both dayWheel and yearWheel reports dayWheel.
   */
  @NonNull
  public final WheelView yearWheel;

  private DialogYearMonthDayBinding(@NonNull LinearLayout rootView, @NonNull WheelView dayWheel,
      @NonNull WheelView monthWheel, @NonNull RelativeLayout wheelViewLayout,
      @NonNull TextView wheelViewLeftBtn, @NonNull TextView wheelViewRightBtn,
      @NonNull TextView wheelViewTitleTxt, @NonNull WheelView yearWheel) {
    this.yearMonthDayRoot = rootView;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.wheelViewLayout = wheelViewLayout;
    this.wheelViewLeftBtn = wheelViewLeftBtn;
    this.wheelViewRightBtn = wheelViewRightBtn;
    this.wheelViewTitleTxt = wheelViewTitleTxt;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return yearMonthDayRoot;
  }

  @NonNull
  public static DialogYearMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflater returns the layout's own root rather than
    // parent, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_year_month_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearMonthDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findViewById searches rootView and all its descendants, so these ids may sit at any depth.
    // It also returns rootView itself if the root's id matches.
    missingId: {
      id = R.id.dayWheel;
      WheelView dayWheel = rootView.findViewById(id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.monthWheel;
      WheelView monthWheel = rootView.findViewById(id);
      if (monthWheel == null) {
        break missingId;
      }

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

      id = R.id.yearWheel;
      WheelView yearWheel = rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root of another type throws
      // ClassCastException here.
      return new DialogYearMonthDayBinding((LinearLayout) rootView, dayWheel, monthWheel,
          wheelViewLayout, wheelViewLeftBtn, wheelViewRightBtn, wheelViewTitleTxt, yearWheel);
    }
    // For a missing monthWheel, the message is "Missing required view with ID: " followed by the
    // package-qualified name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
