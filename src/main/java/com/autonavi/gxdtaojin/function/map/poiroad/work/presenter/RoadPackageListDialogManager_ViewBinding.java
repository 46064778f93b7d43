/*
 * Generated view binding for the package list dialog. The constructor looks up the required views
 * in the inflated layout, writes them into the manager's fields and routes the close button
 * through a debouncing listener to onClick. unbind reverses all of this and may run only once.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RoadPackageListDialogManager_ViewBinding implements Unbinder {
  public RoadPackageListDialogManager target;

  public View closeView;

  @UiThread
  public RoadPackageListDialogManager_ViewBinding(final RoadPackageListDialogManager target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mViewListContent = Utils.findRequiredViewAsType(source, R.id.rv_road_package_content, "field 'mViewListContent'", GTRoadpackRecyclerView.class);
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_road_package_name, "field 'mViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_road_package_close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so close
    // is not handled twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPackageListDialogManager target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewListContent = null;
    target.mViewTitle = null;

    // The listener is removed so the detached view no longer refers to the manager.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
