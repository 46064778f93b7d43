/*
 * Holds typed references to the views of the fragment_my layout so callers can skip id lookups.
 * Both inflate overloads create the layout and pass its root to bind. bind can also be called on a
 * root that is already inflated. bind looks up every required view beneath that root and hands
 * them, in a fixed order, to the constructor. A returned instance has every field final and
 * non-null, and getRoot gives back the outer LinearLayout.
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

/**
 * bind constructs an instance only after every lookup has succeeded, so code using a binding from
 * bind or inflate needs no null checks on its fields.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is the same object bind received, narrowed to
   * LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView commonProblemIcon;

  @NonNull
  public final RelativeLayout goldCoinExchange;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final ImageView mIvTaskDot;

  @NonNull
  public final RelativeLayout mLayoutCommonProblem;

  @NonNull
  public final RelativeLayout mLayoutFeedback;

  @NonNull
  public final RelativeLayout mLayoutIncome;

  @NonNull
  public final TextView mTvIncome;

  @NonNull
  public final LinearLayout myIncomeLayout;

  @NonNull
  public final TextView myprifileUserid;

  @NonNull
  public final TextView myprifileUsername;

  @NonNull
  public final RelativeLayout myprofileAbout;

  @NonNull
  public final RelativeLayout myprofileContactUs;

  @NonNull
  public final RelativeLayout myprofileOfflineMap;

  @NonNull
  public final RelativeLayout myprofileRank;

  @NonNull
  public final ImageView myprofileRankImg;

  @NonNull
  public final ImageView myprofileVipImg;

  @NonNull
  public final ImageView rangPic;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final LinearLayout settingImgLayout;

  @NonNull
  public final LinearLayout taskIconLabel;

  /**
   * Stores each reference as given, with no checks of its own. Many parameters share a type, such
   * as the RelativeLayout rows, so swapping two arguments would still compile but would wire the
   * wrong view to a field.
   */
  public FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonProblemIcon,
      @NonNull RelativeLayout goldCoinExchange, @NonNull LinearLayout incomeLayout,
      @NonNull ImageView ivTaskIcon, @NonNull ImageView mIvTaskDot,
      @NonNull RelativeLayout mLayoutCommonProblem, @NonNull RelativeLayout mLayoutFeedback,
      @NonNull RelativeLayout mLayoutIncome, @NonNull TextView mTvIncome,
      @NonNull LinearLayout myIncomeLayout, @NonNull TextView myprifileUserid,
      @NonNull TextView myprifileUsername, @NonNull RelativeLayout myprofileAbout,
      @NonNull RelativeLayout myprofileContactUs, @NonNull RelativeLayout myprofileOfflineMap,
      @NonNull RelativeLayout myprofileRank, @NonNull ImageView myprofileRankImg,
      @NonNull ImageView myprofileVipImg, @NonNull ImageView rangPic,
      @NonNull ImageView settingImg, @NonNull LinearLayout settingImgLayout,
      @NonNull LinearLayout taskIconLabel) {
    this.rootView = rootView;
    this.commonProblemIcon = commonProblemIcon;
    this.goldCoinExchange = goldCoinExchange;
    this.incomeLayout = incomeLayout;
    this.ivTaskIcon = ivTaskIcon;
    this.mIvTaskDot = mIvTaskDot;
    this.mLayoutCommonProblem = mLayoutCommonProblem;
    this.mLayoutFeedback = mLayoutFeedback;
    this.mLayoutIncome = mLayoutIncome;
    this.mTvIncome = mTvIncome;
    this.myIncomeLayout = myIncomeLayout;
    this.myprifileUserid = myprifileUserid;
    this.myprifileUsername = myprifileUsername;
    this.myprofileAbout = myprofileAbout;
    this.myprofileContactUs = myprofileContactUs;
    this.myprofileOfflineMap = myprofileOfflineMap;
    this.myprofileRank = myprofileRank;
    this.myprofileRankImg = myprofileRankImg;
    this.myprofileVipImg = myprofileVipImg;
    this.rangPic = rangPic;
    this.settingImg = settingImg;
    this.settingImgLayout = settingImgLayout;
    this.taskIconLabel = taskIconLabel;
  }

  /**
   * Returning LinearLayout rather than View lets callers use the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_* attributes against a
   * container. The result is detached, and the caller must add it to a container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because it is dereferenced for addView. If
   * attachToParent is false, parent may still be given so the inflater can build matching layout
   * params.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, and bind
    // needs that root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Attaching happens here, before bind runs its lookups. If bind then throws, the inflated view
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, not only one produced by inflate. The root
   * itself must be a LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each step writes its id before the lookup, so a break leaves id holding exactly the view
    // that failed. For example, if common_problem_icon is found but gold_coin_exchange is not,
    // checking stops at the second step and the later views are never searched.
    missingId: {
      // Lookups run in alphabetical order of field name. That order decides which id is reported
      // when several views are missing: only the first missing one in this order is named.
      id = R.id.common_problem_icon;
      // The id is searched beneath rootView. If a view with this id exists but has another class,
      // the typed assignment throws ClassCastException instead of taking the missing-view path.
      ImageView commonProblemIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonProblemIcon == null) {
        break missingId;
      }

      id = R.id.gold_coin_exchange;
      RelativeLayout goldCoinExchange = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinExchange == null) {
        break missingId;
      }

      id = R.id.incomeLayout;
      LinearLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.ivTaskIcon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.mIvTaskDot;
      ImageView mIvTaskDot = ViewBindings.findChildViewById(rootView, id);
      if (mIvTaskDot == null) {
        break missingId;
      }

      id = R.id.mLayoutCommonProblem;
      RelativeLayout mLayoutCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCommonProblem == null) {
        break missingId;
      }

      id = R.id.mLayoutFeedback;
      RelativeLayout mLayoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutFeedback == null) {
        break missingId;
      }

      id = R.id.mLayoutIncome;
      RelativeLayout mLayoutIncome = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutIncome == null) {
        break missingId;
      }

      id = R.id.mTvIncome;
      TextView mTvIncome = ViewBindings.findChildViewById(rootView, id);
      if (mTvIncome == null) {
        break missingId;
      }

      id = R.id.my_income_layout;
      LinearLayout myIncomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeLayout == null) {
        break missingId;
      }

      id = R.id.myprifile_userid;
      TextView myprifileUserid = ViewBindings.findChildViewById(rootView, id);
      if (myprifileUserid == null) {
        break missingId;
      }

      id = R.id.myprifile_username;
      TextView myprifileUsername = ViewBindings.findChildViewById(rootView, id);
      if (myprifileUsername == null) {
        break missingId;
      }

      id = R.id.myprofile_about;
      RelativeLayout myprofileAbout = ViewBindings.findChildViewById(rootView, id);
      if (myprofileAbout == null) {
        break missingId;
      }

      id = R.id.myprofile_contact_us;
      RelativeLayout myprofileContactUs = ViewBindings.findChildViewById(rootView, id);
      if (myprofileContactUs == null) {
        break missingId;
      }

      id = R.id.myprofile_offline_map;
      RelativeLayout myprofileOfflineMap = ViewBindings.findChildViewById(rootView, id);
      if (myprofileOfflineMap == null) {
        break missingId;
      }

      id = R.id.myprofile_rank;
      RelativeLayout myprofileRank = ViewBindings.findChildViewById(rootView, id);
      if (myprofileRank == null) {
        break missingId;
      }

      id = R.id.myprofile_rank_img;
      ImageView myprofileRankImg = ViewBindings.findChildViewById(rootView, id);
      if (myprofileRankImg == null) {
        break missingId;
      }

      id = R.id.myprofile_vip_img;
      ImageView myprofileVipImg = ViewBindings.findChildViewById(rootView, id);
      if (myprofileVipImg == null) {
        break missingId;
      }

      id = R.id.rang_pic;
      ImageView rangPic = ViewBindings.findChildViewById(rootView, id);
      if (rangPic == null) {
        break missingId;
      }

      id = R.id.setting_img;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.setting_img_layout;
      LinearLayout settingImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingImgLayout == null) {
        break missingId;
      }

      id = R.id.taskIconLabel;
      LinearLayout taskIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskIconLabel == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The argument order must match the
      // constructor's parameter order.
      return new FragmentMyBinding((LinearLayout) rootView, commonProblemIcon, goldCoinExchange,
          incomeLayout, ivTaskIcon, mIvTaskDot, mLayoutCommonProblem, mLayoutFeedback, mLayoutIncome,
          mTvIncome, myIncomeLayout, myprifileUserid, myprifileUsername, myprofileAbout,
          myprofileContactUs, myprofileOfflineMap, myprofileRank, myprofileRankImg, myprofileVipImg,
          rangPic, settingImg, settingImgLayout, taskIconLabel);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into
    // package:id/name form, so the message ends with a readable entry such as
    // id/gold_coin_exchange.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind and both inflate overloads either yield a
    // complete binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
