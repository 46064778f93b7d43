/*
 * Butterknife view binder for CPRegionDetailFragment. The constructor finds each layout-bound
 * field's view by id in the inflated source, casts it to the field's type and assigns it, and
 * unbind later sets those fields back to null. mMapView is not handled here; the fragment assigns
 * it in initViews.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.view.RegionDetailView;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public class CPRegionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CPRegionDetailFragment fragment;

  @UiThread
  public CPRegionDetailFragment_ViewBinding(CPRegionDetailFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws when the id is not in the source view or the view is of
    // another type; the quoted field name goes into that error.
    fragment.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    fragment.mTaskNameTextView = Utils.findRequiredViewAsType(source, R.id.task_name_text_view, "field 'mTaskNameTextView'", TextView.class);
    fragment.mTaskAddressTextView = Utils.findRequiredViewAsType(source, R.id.task_address_text_view, "field 'mTaskAddressTextView'", TextView.class);
    fragment.mHelpImageView = Utils.findRequiredViewAsType(source, R.id.help_image_view, "field 'mHelpImageView'", ImageView.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    fragment.regionDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'regionDetailView'", RegionDetailView.class);
    fragment.mMapZoomView = Utils.findRequiredViewAsType(source, R.id.map_zoom_switch_view, "field 'mMapZoomView'", MapZoomSwitchView.class);
    fragment.mMapLocateView = Utils.findRequiredViewAsType(source, R.id.map_locate_view, "field 'mMapLocateView'", MapGPSView.class);
    fragment.mOverviewImageView = Utils.findRequiredViewAsType(source, R.id.overview_image_view, "field 'mOverviewImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPRegionDetailFragment fragment = this.fragment;
    // Unbinding twice throws instead of doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fields drops the fragment's references to the view tree.
    fragment.mBackButton = null;
    fragment.mTaskNameTextView = null;
    fragment.mTaskAddressTextView = null;
    fragment.mHelpImageView = null;
    fragment.mProgressBar = null;
    fragment.regionDetailView = null;
    fragment.mMapZoomView = null;
    fragment.mMapLocateView = null;
    fragment.mOverviewImageView = null;
  }
}
