/*
 * ButterKnife binding for UCTTaskMapPreviewActivity. The constructor finds each annotated view
 * under the source view and assigns it to the matching activity field. It also wires the title
 * back button to onViewClick through a debouncing listener. unbind clears these fields and removes
 * the listener.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;

public class UCTTaskMapPreviewActivity_ViewBinding implements Unbinder {
  private UCTTaskMapPreviewActivity target;

  private View titleLeftButton;

  @UiThread
  public UCTTaskMapPreviewActivity_ViewBinding(UCTTaskMapPreviewActivity target) {
    // Uses the window's decor view as the root, so it only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UCTTaskMapPreviewActivity_ViewBinding(final UCTTaskMapPreviewActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, and the message names the field or method
    // that needed it.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_layout_text, "field 'mTxtTitle'", TextView.class);
    target.mGPSView = Utils.findRequiredView(source, R.id.uct_lm_gps, "field 'mGPSView'");
    target.mScaleView = Utils.findRequiredView(source, R.id.uct_lm_scale, "field 'mScaleView'");
    target.mZoomSwitchView = Utils.findRequiredView(source, R.id.main_map_view_zoom_switch, "field 'mZoomSwitchView'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.preview_map, "field 'mMapView'", MapView.class);
    target.mLocMarker = Utils.findRequiredViewAsType(source, R.id.ivLocationMarker, "field 'mLocMarker'", ImageView.class);
    titleLeftButton = Utils.findRequiredView(source, R.id.title_left_button, "method 'onViewClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing one
    // on to onViewClick.
    titleLeftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UCTTaskMapPreviewActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mGPSView = null;
    target.mScaleView = null;
    target.mZoomSwitchView = null;
    target.mMapView = null;
    target.mLocMarker = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    titleLeftButton.setOnClickListener(null);
    titleLeftButton = null;
  }
}
