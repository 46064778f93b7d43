/*
 * Binds the views of an ApplyFragment layout to the fragment's fields, and later clears them. The
 * constructor looks up each view by its layout id under the given root and assigns it, already
 * typed, to the matching field of the target. unbind nulls those same fields and drops the target.
 * They are used in that order, once each: construct after the layout exists, and unbind when its
 * views go away.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.apply.ui.subview.ContinueBottomView;
import com.autonavi.gxdtaojin.function.contract.apply.ui.subview.NormalBottomView;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public class ApplyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ApplyFragment target;

  @UiThread
  public ApplyFragment_ViewBinding(ApplyFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view has another type, the
    // lookup throws, and the quoted field name shows which binding failed. Fields assigned on
    // earlier lines stay set when a later one throws.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mHelpImageView = Utils.findRequiredViewAsType(source, R.id.help_image_view, "field 'mHelpImageView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mContinueBottomView = Utils.findRequiredViewAsType(source, R.id.continue_bottom_view, "field 'mContinueBottomView'", ContinueBottomView.class);
    target.mNormalBottomView = Utils.findRequiredViewAsType(source, R.id.normal_bottom_view, "field 'mNormalBottomView'", NormalBottomView.class);
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmButton'", Button.class);
    target.mMapZoomView = Utils.findRequiredViewAsType(source, R.id.map_zoom_switch_view, "field 'mMapZoomView'", MapZoomSwitchView.class);
    target.mMapLocateView = Utils.findRequiredViewAsType(source, R.id.map_locate_view, "field 'mMapLocateView'", MapGPSView.class);
    target.mOverviewImageView = Utils.findRequiredViewAsType(source, R.id.overview_image_view, "field 'mOverviewImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no references to views of a
    // layout that is going away.
    target.mBackButton = null;
    target.mTitleTextView = null;
    target.mHelpImageView = null;
    target.mProgressBar = null;
    target.mContinueBottomView = null;
    target.mNormalBottomView = null;
    target.mConfirmButton = null;
    target.mMapZoomView = null;
    target.mMapLocateView = null;
    target.mOverviewImageView = null;
  }
}
