/*
 * Wraps one inflated item_record_list_result_newregion layout and keeps references to its root, a
 * nested ConstraintLayout, eight TextViews and a background View. The inflate overloads create the
 * view tree and pass its root to bind. bind checks ten child ids in a fixed order, starting with
 * layout_task_detail and ending with view_bg. It either constructs the binding or throws an
 * exception naming the first id that was not found. Field declaration order differs from
 * constructor parameter order, so only the constructor's positional list matters when wiring
 * views. The fields are final and never reassigned.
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

public final class ItemRecordListResultNewregionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView effectiveLengthTextView;

  @NonNull
  public final TextView errorMsgTextView;

  @NonNull
  public final TextView feedbackReasonTextView;

  @NonNull
  public final ConstraintLayout layoutTaskDetail;

  @NonNull
  public final TextView incomeTextView;

  @NonNull
  public final TextView rewardRatioTextView;

  @NonNull
  public final TextView submitTimeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The parameter order is not the field order: layoutTaskDetail comes right after rootView, and
   * viewBg comes last. Eight parameters are TextViews, so a swap compiles silently; bind supplies
   * them in exactly this sequence.
   */
  public ItemRecordListResultNewregionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTaskDetail, @NonNull TextView tvAddress,
      @NonNull TextView tvEffectiveLength, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvFeedbackReason, @NonNull TextView tvIncome,
      @NonNull TextView tvRewardRatio, @NonNull TextView tvSubmitTime, @NonNull TextView tvTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.addressTextView = tvAddress;
    this.backgroundView = viewBg;
    this.effectiveLengthTextView = tvEffectiveLength;
    this.errorMsgTextView = tvErrorMsg;
    this.feedbackReasonTextView = tvFeedbackReason;
    this.layoutTaskDetail = layoutTaskDetail;
    this.incomeTextView = tvIncome;
    this.rewardRatioTextView = tvRewardRatio;
    this.submitTimeTextView = tvSubmitTime;
    this.titleTextView = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListResultNewregionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's XML layout attributes are not applied and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListResultNewregionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes the layout params. Attaching is
    // done explicitly below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_list_result_newregion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListResultNewregionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // layoutTaskDetail is a nested child, not the root, so it must be found by id like the
      // others. Being checked first, it is the id reported whenever it is missing, whatever else
      // is absent.
      id = R.id.layout_task_detail;
      ConstraintLayout layoutTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskDetail == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_effective_length;
      TextView tvEffectiveLength = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveLength == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_feedback_reason;
      TextView tvFeedbackReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackReason == null) {
        break missingId;
      }

      id = R.id.tv_income;
      // Each check runs only if every earlier one succeeded, so this one is reached only when
      // layout_task_detail through tv_feedback_reason were all found.
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_reward_ratio;
      TextView tvRewardRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRatio == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the bound root is not a ConstraintLayout,
      // even when every child was found.
      return new ItemRecordListResultNewregionBinding((ConstraintLayout) rootView,
          layoutTaskDetail, tvAddress, tvEffectiveLength, tvErrorMsg, tvFeedbackReason, tvIncome,
          tvRewardRatio, tvSubmitTime, tvTitle, viewBg);
    }
    // Reachable only by a break, so id names the failing lookup; with only tv_submit_time missing,
    // the message ends in id/tv_submit_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
