/*
 * Binds the road_report_fragment_take_evidence layout, whose root is a LinearLayout, to an object
 * holding nine typed child references, several of them custom views from this app. The inflate
 * overloads create the tree and pass its root to bind, which finds each ID in turn and builds the
 * binding only if every one is present. A missing ID stops binding with a NullPointerException
 * naming that resource.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.ui.view.GTRoadReportPhotoRequirementView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPImageWithNumView;

public final class RoadReportFragmentTakeEvidenceBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final CPImageWithNumView imageWithNumView;

  @NonNull
  public final AppCompatImageView ivTakePic;

  @NonNull
  public final GTRoadReportPhotoRequirementView roadReportPhotoRequirementView;

  @NonNull
  public final GTTitleBarView subTitleBarView;

  @NonNull
  public final GTTitleBarView titleBarView;

  @NonNull
  public final AppCompatTextView tvImageNumLimit;

  @NonNull
  public final TextView tvSubmitBtn;

  /**
   * Stores the given references only; bind is where each one is checked for null before this runs.
   */
  public RoadReportFragmentTakeEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etComment,
      @NonNull CPImageWithNumView imageWithNumView, @NonNull AppCompatImageView ivTakePic,
      @NonNull GTRoadReportPhotoRequirementView roadReportPhotoRequirementView,
      @NonNull GTTitleBarView subTitleBarView, @NonNull GTTitleBarView titleBarView,
      @NonNull AppCompatTextView tvImageNumLimit, @NonNull TextView tvSubmitBtn) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.etComment = etComment;
    this.imageWithNumView = imageWithNumView;
    this.ivTakePic = ivTakePic;
    this.roadReportPhotoRequirementView = roadReportPhotoRequirementView;
    this.subTitleBarView = subTitleBarView;
    this.titleBarView = titleBarView;
    this.tvImageNumLimit = tvImageNumLimit;
    this.tvSubmitBtn = tvSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the nine children in a fixed order and stops at the first absent one. Example: without
   * etComment, only the constraintLayout lookup succeeds, id stays at R.id.etComment, and the
   * exception names it.
   */
  @NonNull
  public static RoadReportFragmentTakeEvidenceBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value names the missing view after a break.
    int id;
    // Breaking from this block is the only way to reach the exception below; the block otherwise
    // ends in a return.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imageWithNumView;
      CPImageWithNumView imageWithNumView = ViewBindings.findChildViewById(rootView, id);
      if (imageWithNumView == null) {
        break missingId;
      }

      id = R.id.ivTakePic;
      AppCompatImageView ivTakePic = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.roadReportPhotoRequirementView;
      // Custom view types are matched the same way as framework ones: by ID, with the result typed
      // by this local's declaration.
      GTRoadReportPhotoRequirementView roadReportPhotoRequirementView = ViewBindings.findChildViewById(rootView, id);
      if (roadReportPhotoRequirementView == null) {
        break missingId;
      }

      id = R.id.subTitleBarView;
      GTTitleBarView subTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleBarView == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      GTTitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tvImageNumLimit;
      AppCompatTextView tvImageNumLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNumLimit == null) {
        break missingId;
      }

      id = R.id.tvSubmitBtn;
      TextView tvSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded.
      return new RoadReportFragmentTakeEvidenceBinding((LinearLayout) rootView, constraintLayout,
          etComment, imageWithNumView, ivTakePic, roadReportPhotoRequirementView, subTitleBarView,
          titleBarView, tvImageNumLimit, tvSubmitBtn);
    }
    // Resolves the numeric ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoadReportFragmentTakeEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must then be
   * non-null.
   */
  @NonNull
  public static RoadReportFragmentTakeEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root, not parent, which bind requires.
    View root = inflater.inflate(R.layout.road_report_fragment_take_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
