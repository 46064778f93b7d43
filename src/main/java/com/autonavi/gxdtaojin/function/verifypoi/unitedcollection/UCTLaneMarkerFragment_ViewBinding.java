/*
 * Connects UCTLaneMarkerFragment's annotated fields to views found in the inflated layout, and
 * routes clicks on the go and back buttons to onViewClick. The constructor does every lookup, and
 * each lookup fails if its id is missing or its view has the wrong type. unbind reverses this by
 * setting the fields to null and removing the listeners. It may run only once, because a second
 * call finds no target and throws.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class UCTLaneMarkerFragment_ViewBinding implements Unbinder {
  private UCTLaneMarkerFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View viewLmBtnGo;

  private View viewTitleLeftButton;

  @UiThread
  public UCTLaneMarkerFragment_ViewBinding(final UCTLaneMarkerFragment target, View source) {
    this.target = target;

    View view;
    target.mParentView = Utils.findRequiredView(source, R.id.parent_layout, "field 'mParentView'");
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_layout_text, "field 'mTxtTitle'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.get_task_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtBottomTips = Utils.findRequiredViewAsType(source, R.id.get_task_des, "field 'mTxtBottomTips'", TextView.class);
    target.mPoiNameView = Utils.findRequiredViewAsType(source, R.id.get_task_name, "field 'mPoiNameView'", TextView.class);
    target.mGPSView = Utils.findRequiredView(source, R.id.uct_lm_gps, "field 'mGPSView'");
    target.mScaleView = Utils.findRequiredView(source, R.id.uct_lm_scale, "field 'mScaleView'");
    target.mZoomSwitchView = Utils.findRequiredView(source, R.id.main_map_view_zoom_switch, "field 'mZoomSwitchView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    // The go button fills mGotoCamera and also gets a click listener. The back button gets only
    // the listener, since it has no field.
    view = Utils.findRequiredView(source, R.id.lm_btn_go, "field 'mGotoCamera' and method 'onViewClick'");
    target.mGotoCamera = view;
    viewLmBtnGo = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // posting, so a quick double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_button, "method 'onViewClick'");
    viewTitleLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UCTLaneMarkerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.mParentView = null;
    target.mTxtTitle = null;
    target.mTxtPrice = null;
    target.mTxtBottomTips = null;
    target.mPoiNameView = null;
    target.mGPSView = null;
    target.mScaleView = null;
    target.mZoomSwitchView = null;
    target.mBottomView = null;
    target.mGotoCamera = null;

    viewLmBtnGo.setOnClickListener(null);
    viewLmBtnGo = null;
    viewTitleLeftButton.setOnClickListener(null);
    viewTitleLeftButton = null;
  }
}
