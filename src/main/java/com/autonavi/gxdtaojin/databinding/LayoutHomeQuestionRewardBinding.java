/*
 * Binds the question-reward layout: a ConstraintLayout root with four TextViews and a TickerView
 * from the com.robinhood.ticker library. bind walks the five IDs in the order button_tv,
 * go_rule_btn, notice_tips_tv, ticker_view, title_tv. The first ID not found stops the walk and is
 * reported in the exception, and views found before it are discarded. inflate builds the tree and
 * hands it to bind.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.robinhood.ticker.TickerView;

public final class LayoutHomeQuestionRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final TextView goRuleBtn;

  @NonNull
  public final TextView noticeTipsTv;

  @NonNull
  public final TickerView tickerView;

  @NonNull
  public final TextView titleTv;

  public LayoutHomeQuestionRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTv, @NonNull TextView goRuleBtn, @NonNull TextView noticeTipsTv,
      @NonNull TickerView tickerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonTv = buttonTv;
    this.goRuleBtn = goRuleBtn;
    this.noticeTipsTv = noticeTipsTv;
    this.tickerView = tickerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeQuestionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeQuestionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says; the flag is applied by addView below, so
    // bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.layout_home_question_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeQuestionRewardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.button_tv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.go_rule_btn;
      TextView goRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (goRuleBtn == null) {
        break missingId;
      }

      id = R.id.notice_tips_tv;
      TextView noticeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsTv == null) {
        break missingId;
      }

      id = R.id.ticker_view;
      // The generic lookup takes TickerView from the assignment target, so a view with this ID but
      // of another type fails with ClassCastException rather than with the missing-view exception.
      TickerView tickerView = ViewBindings.findChildViewById(rootView, id);
      if (tickerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutHomeQuestionRewardBinding((ConstraintLayout) rootView, buttonTv, goRuleBtn,
          noticeTipsTv, tickerView, titleTv);
    }
    // Reached only through a break, with id holding the failed lookup. For example, if ticker_view
    // is absent the message names ticker_view: the three earlier lookups succeeded and title_tv
    // was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
