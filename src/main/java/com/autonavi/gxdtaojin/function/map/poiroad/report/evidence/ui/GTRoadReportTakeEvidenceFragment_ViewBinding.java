/*
 * Binds the road report evidence fragment's view fields to the views found by id in its inflated
 * layout. It also routes taps on the submit view to the fragment's onClickSubmit through a
 * debouncing listener. The constructor must run on the UI thread after the layout exists. unbind
 * undoes the work: it nulls every field the constructor set and detaches the submit listener. A
 * second call to unbind throws.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.ui.view.GTRoadReportPhotoRequirementView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPImageWithNumView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class GTRoadReportTakeEvidenceFragment_ViewBinding implements Unbinder {
  public GTRoadReportTakeEvidenceFragment target;

  /**
   * Keeps the one view that got a click listener, so unbind can still detach it after the
   * fragment's mSubmitView field has been nulled.
   */
  public View submitButton;

  @UiThread
  public GTRoadReportTakeEvidenceFragment_ViewBinding(final GTRoadReportTakeEvidenceFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'mTitleBarView'", GTTitleBarView.class);
    target.mSubTitleBarView = Utils.findRequiredViewAsType(source, R.id.subTitleBarView, "field 'mSubTitleBarView'", GTTitleBarView.class);
    target.mRoadReportPhotoRequirementView = Utils.findRequiredViewAsType(source, R.id.roadReportPhotoRequirementView, "field 'mRoadReportPhotoRequirementView'", GTRoadReportPhotoRequirementView.class);
    target.mTakePicView = Utils.findRequiredViewAsType(source, R.id.ivTakePic, "field 'mTakePicView'", ImageView.class);
    target.mImageWithNumView = Utils.findRequiredViewAsType(source, R.id.imageWithNumView, "field 'mImageWithNumView'", CPImageWithNumView.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'mCommentEditText'", EditText.class);
    // The quoted text names both the field and the click method, so the error raised when the id
    // is missing from the layout points at both.
    view = Utils.findRequiredView(source, R.id.tvSubmitBtn, "field 'mSubmitView' and method 'onClickSubmit'");
    target.mSubmitView = Utils.castView(view, R.id.tvSubmitBtn, "field 'mSubmitView'", TextView.class);
    submitButton = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the first one is
    // handled, so a quick double tap calls onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.mTakePhotoNumLimitedView = Utils.findRequiredViewAsType(source, R.id.tvImageNumLimit, "field 'mTakePhotoNumLimitedView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GTRoadReportTakeEvidenceFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated unbind fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mSubTitleBarView = null;
    target.mRoadReportPhotoRequirementView = null;
    target.mTakePicView = null;
    target.mImageWithNumView = null;
    target.mCommentEditText = null;
    target.mSubmitView = null;
    target.mTakePhotoNumLimitedView = null;

    // Uses the saved reference rather than target.mSubmitView, which was nulled just above.
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
