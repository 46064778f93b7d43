/*
 * Binds an item layout whose root is a SubmitAllProgressLayout, giving typed access to a button,
 * six images, a LinearLayout, a RelativeLayout, seven text views and the root itself. inflate
 * loads the layout and hands its root to bind. bind resolves sixteen child ids in a fixed order
 * and builds the instance only if all of them are present, so every field of a returned binding is
 * non-null.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout;

public final class RoadRecordItemSubmitBinding implements ViewBinding {
  /**
   * The root view: bind casts it twice, so this field and saplProgressLayout end up holding the
   * same object.
   */
  @NonNull
  public final SubmitAllProgressLayout rootView;

  @NonNull
  public final Button btnRecordSubmit;

  @NonNull
  public final ImageView ivRecordBuildFlag;

  @NonNull
  public final ImageView ivRecordCheckPass;

  @NonNull
  public final ImageView ivRecordDoorFlag;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final ImageView ivRecordMark;

  @NonNull
  public final ImageView ivRecordRewardFlag;

  @NonNull
  public final LinearLayout llRecordContent;

  @NonNull
  public final RelativeLayout rlRecordFaild;

  @NonNull
  public final SubmitAllProgressLayout saplProgressLayout;

  @NonNull
  public final TextView tvRecordFaild;

  @NonNull
  public final TextView tvRecordFinishRate;

  @NonNull
  public final TextView tvRecordIncome;

  @NonNull
  public final TextView tvRecordMile;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordSubmitState;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Assigns each argument to the field of the same name with no checks, so code calling this
   * directly rather than through bind must supply all eighteen views, the root among them.
   */
  public RoadRecordItemSubmitBinding(@NonNull SubmitAllProgressLayout rootView,
      @NonNull Button btnRecordSubmit, @NonNull ImageView ivRecordBuildFlag,
      @NonNull ImageView ivRecordCheckPass, @NonNull ImageView ivRecordDoorFlag,
      @NonNull ImageView ivRecordIcon, @NonNull ImageView ivRecordMark,
      @NonNull ImageView ivRecordRewardFlag, @NonNull LinearLayout llRecordContent,
      @NonNull RelativeLayout rlRecordFaild, @NonNull SubmitAllProgressLayout saplProgressLayout,
      @NonNull TextView tvRecordFaild, @NonNull TextView tvRecordFinishRate,
      @NonNull TextView tvRecordIncome, @NonNull TextView tvRecordMile,
      @NonNull TextView tvRecordName, @NonNull TextView tvRecordSubmitState,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.btnRecordSubmit = btnRecordSubmit;
    this.ivRecordBuildFlag = ivRecordBuildFlag;
    this.ivRecordCheckPass = ivRecordCheckPass;
    this.ivRecordDoorFlag = ivRecordDoorFlag;
    this.ivRecordIcon = ivRecordIcon;
    this.ivRecordMark = ivRecordMark;
    this.ivRecordRewardFlag = ivRecordRewardFlag;
    this.llRecordContent = llRecordContent;
    this.rlRecordFaild = rlRecordFaild;
    this.saplProgressLayout = saplProgressLayout;
    this.tvRecordFaild = tvRecordFaild;
    this.tvRecordFinishRate = tvRecordFinishRate;
    this.tvRecordIncome = tvRecordIncome;
    this.tvRecordMile = tvRecordMile;
    this.tvRecordName = tvRecordName;
    this.tvRecordSubmitState = tvRecordSubmitState;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public SubmitAllProgressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadRecordItemSubmitBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so that, after break missingId, it still names the
    // failed lookup; each step overwrites it before calling findChildViewById.
    int id;
    missingId: {
      id = R.id.btn_record_submit;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches, which is what each check below tests for.
      Button btnRecordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordSubmit == null) {
        break missingId;
      }

      id = R.id.iv_record_build_flag;
      ImageView ivRecordBuildFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBuildFlag == null) {
        break missingId;
      }

      id = R.id.iv_record_check_pass;
      ImageView ivRecordCheckPass = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCheckPass == null) {
        break missingId;
      }

      id = R.id.iv_record_door_flag;
      ImageView ivRecordDoorFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordDoorFlag == null) {
        break missingId;
      }

      id = R.id.iv_record_icon;
      ImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_record_mark;
      ImageView ivRecordMark = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordMark == null) {
        break missingId;
      }

      id = R.id.iv_record_reward_flag;
      ImageView ivRecordRewardFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRewardFlag == null) {
        break missingId;
      }

      id = R.id.ll_record_content;
      LinearLayout llRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (llRecordContent == null) {
        break missingId;
      }

      id = R.id.rl_record_faild;
      RelativeLayout rlRecordFaild = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordFaild == null) {
        break missingId;
      }

      // saplProgressLayout is taken from the root by cast instead of by lookup, so id stays at
      // R.id.rl_record_faild. A root of another type throws ClassCastException here once the first
      // nine lookups have passed.
      SubmitAllProgressLayout saplProgressLayout = (SubmitAllProgressLayout) rootView;

      id = R.id.tv_record_faild;
      TextView tvRecordFaild = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFaild == null) {
        break missingId;
      }

      id = R.id.tv_record_finish_rate;
      TextView tvRecordFinishRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFinishRate == null) {
        break missingId;
      }

      id = R.id.tv_record_income;
      TextView tvRecordIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordIncome == null) {
        break missingId;
      }

      id = R.id.tv_record_mile;
      TextView tvRecordMile = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordMile == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_record_submit_state;
      TextView tvRecordSubmitState = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSubmitState == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Reaching this return means all sixteen lookups found a view; the root is cast again for
      // the rootView parameter.
      return new RoadRecordItemSubmitBinding((SubmitAllProgressLayout) rootView, btnRecordSubmit,
          ivRecordBuildFlag, ivRecordCheckPass, ivRecordDoorFlag, ivRecordIcon, ivRecordMark,
          ivRecordRewardFlag, llRecordContent, rlRecordFaild, saplProgressLayout, tvRecordFaild,
          tvRecordFinishRate, tvRecordIncome, tvRecordMile, tvRecordName, tvRecordSubmitState,
          tvRecordTime);
    }
    // Example: if tv_record_mile is absent, the twelve earlier lookups succeed, the thirteenth
    // returns null, and the exception message ends with id/tv_record_mile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoadRecordItemSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root-level layout parameters are not applied until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadRecordItemSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so it only reads layout parameters from
    // parent. Because the view is added by hand afterward, a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.road_record_item_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
