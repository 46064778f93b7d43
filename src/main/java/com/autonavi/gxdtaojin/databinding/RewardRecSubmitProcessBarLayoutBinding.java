/*
 * Binds a progress bar layout with a RelativeLayout root, exposing its progress bar, three text
 * views and three containers as final fields. Callers reach it through inflate, which loads the
 * layout resource and delegates to bind, or through bind alone for a view inflated elsewhere.
 * Every child is required: bind resolves the seven ids in a fixed order, and the first one that is
 * absent stops construction. An instance built through bind therefore never holds a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class RewardRecSubmitProcessBarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyTextInfo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final TextView submitClosebtn;

  @NonNull
  public final LinearLayout textNumChange;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvUploadingNum;

  /**
   * Stores the views as passed, with no checks; the NonNull markers are only annotations, so code
   * calling this directly instead of through bind must supply every view itself.
   */
  public RewardRecSubmitProcessBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyTextInfo, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressView, @NonNull TextView submitClosebtn,
      @NonNull LinearLayout textNumChange, @NonNull TextView tvTotalNum,
      @NonNull TextView tvUploadingNum) {
    this.rootView = rootView;
    this.llyTextInfo = llyTextInfo;
    this.progress = progress;
    this.progressView = progressView;
    this.submitClosebtn = submitClosebtn;
    this.textNumChange = textNumChange;
    this.tvTotalNum = tvTotalNum;
    this.tvUploadingNum = tvUploadingNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRecSubmitProcessBarLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null; for example, if tv_total_num is missing, the first five lookups
    // succeed, id is left at R.id.tv_total_num and the message ends with that resource's name.
    int id;
    missingId: {
      id = R.id.lly_text_info;
      LinearLayout llyTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llyTextInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.submit_closebtn;
      TextView submitClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (submitClosebtn == null) {
        break missingId;
      }

      id = R.id.text_num_change;
      LinearLayout textNumChange = ViewBindings.findChildViewById(rootView, id);
      if (textNumChange == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_uploading_num;
      TextView tvUploadingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingNum == null) {
        break missingId;
      }

      // The root is only cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all seven lookups have passed.
      return new RewardRecSubmitProcessBarLayoutBinding((RelativeLayout) rootView, llyTextInfo,
          progress, progressView, submitClosebtn, textNumChange, tvTotalNum, tvUploadingNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RewardRecSubmitProcessBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRecSubmitProcessBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterward, which keeps the parent's layout
    // parameters but means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_rec_submit_process_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
