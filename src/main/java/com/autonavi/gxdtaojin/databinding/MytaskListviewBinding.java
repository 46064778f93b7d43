/*
 * Holds typed references to the views of the mytask_listview layout: a LinearLayout root with an
 * XListView, a total price text view, a RelativeLayout notice bar and a tips text view. inflate
 * creates the layout and calls bind; bind finds the four children by id and builds the binding, so
 * the fields always come from one view tree.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;

public final class MytaskListviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XListView pullDownView;

  @NonNull
  public final TextView submitAllPrice;

  @NonNull
  public final RelativeLayout submitNoticeBar;

  @NonNull
  public final TextView tvGoldTips;

  public MytaskListviewBinding(@NonNull LinearLayout rootView, @NonNull XListView pullDownView,
      @NonNull TextView submitAllPrice, @NonNull RelativeLayout submitNoticeBar,
      @NonNull TextView tvGoldTips) {
    this.rootView = rootView;
    this.pullDownView = pullDownView;
    this.submitAllPrice = submitAllPrice;
    this.submitNoticeBar = submitNoticeBar;
    this.tvGoldTips = tvGoldTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytaskListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytaskListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; it is attached afterwards only when
    // attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.mytask_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytaskListviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first of the four lookups that fails ends the block, so if pull_down_view is missing no
    // later id is checked or reported.
    missingId: {
      id = R.id.pull_down_view;
      XListView pullDownView = ViewBindings.findChildViewById(rootView, id);
      if (pullDownView == null) {
        break missingId;
      }

      id = R.id.submit_all_price;
      TextView submitAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (submitAllPrice == null) {
        break missingId;
      }

      id = R.id.submit_notice_bar;
      RelativeLayout submitNoticeBar = ViewBindings.findChildViewById(rootView, id);
      if (submitNoticeBar == null) {
        break missingId;
      }

      id = R.id.tv_gold_tips;
      TextView tvGoldTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MytaskListviewBinding((LinearLayout) rootView, pullDownView, submitAllPrice,
          submitNoticeBar, tvGoldTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
