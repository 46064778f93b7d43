/*
 * Holds typed references to the eight required views of the reward_rec_submit_process_all_layout
 * layout, a RelativeLayout root with a progress bar, text views and a close control. Callers get
 * an instance either by inflating the layout through an inflate overload or by handing an already
 * built root to bind. Both paths end in bind, so the same checks apply. The instance keeps only
 * final references and does no work after construction.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class RewardRecSubmitProcessAllLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final TextView rewardRecSubmitAll;

  @NonNull
  public final TextView rewardRecSubmitProgress;

  @NonNull
  public final TextView submitCloseBtn;

  @NonNull
  public final LinearLayout textNumChange;

  @NonNull
  public final TextView tvUploadingNum;

  private RewardRecSubmitProcessAllLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dividerLine, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressView, @NonNull TextView rewardRecSubmitAll,
      @NonNull TextView rewardRecSubmitProgress, @NonNull TextView submitCloseBtn,
      @NonNull LinearLayout textNumChange, @NonNull TextView tvUploadingNum) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.progress = progress;
    this.progressView = progressView;
    this.rewardRecSubmitAll = rewardRecSubmitAll;
    this.rewardRecSubmitProgress = rewardRecSubmitProgress;
    this.submitCloseBtn = submitCloseBtn;
    this.textNumChange = textNumChange;
    this.tvUploadingNum = tvUploadingNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRecSubmitProcessAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRecSubmitProcessAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_rec_submit_process_all_layout, parent, false);
    // A true attachToParent needs a non-null parent. The root is added with the layout parameters
    // produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardRecSubmitProcessAllLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in the order of the fields, and each one updates id first. The first null result
    // breaks out with id naming that view, so later views are never searched.
    int id;
    missingId: {
      id = R.id.divider_line;
      // findViewById searches the root and its descendants, so a matching ID anywhere in the tree
      // satisfies the check. The result is assigned as the declared type, so a view of another
      // class under this ID throws ClassCastException.
      ImageView dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.progress_view;
      RelativeLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.reward_rec_submit_all;
      TextView rewardRecSubmitAll = rootView.findViewById(id);
      if (rewardRecSubmitAll == null) {
        break missingId;
      }
      id = R.id.reward_rec_submit_progress;
      TextView rewardRecSubmitProgress = rootView.findViewById(id);
      if (rewardRecSubmitProgress == null) {
        break missingId;
      }
      id = R.id.submit_close_btn;
      TextView submitCloseBtn = rootView.findViewById(id);
      if (submitCloseBtn == null) {
        break missingId;
      }
      id = R.id.text_num_change;
      LinearLayout textNumChange = rootView.findViewById(id);
      if (textNumChange == null) {
        break missingId;
      }
      id = R.id.tv_uploading_num;
      TextView tvUploadingNum = rootView.findViewById(id);
      if (tvUploadingNum == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout here, so binding a root of another type throws
      // ClassCastException even when every child was found.
      return new RewardRecSubmitProcessAllLayoutBinding((RelativeLayout) rootView, dividerLine,
          progress, progressView, rewardRecSubmitAll, rewardRecSubmitProgress, submitCloseBtn,
          textNumChange, tvUploadingNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
