/*
 * Wires a RoadpackGetTaskFragment's view fields to the views found under a root view when the
 * binding is built, and detaches them again through unbind. The constructor keeps the fragment in
 * target and fills thirteen fields from the layout. unbind drops that reference and nulls every
 * field, so the fragment no longer holds its views. Each instance runs one cycle: it binds in the
 * constructor and unbinds once.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.roadpack.common_drawer_layout.GTDrawerLayout;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;
import com.autonavi.gxdtaojin.function.roadpack.gettask.view.RoadpackInfoViewWithDot;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public class RoadpackGetTaskFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private RoadpackGetTaskFragment target;

  @UiThread
  public RoadpackGetTaskFragment_ViewBinding(RoadpackGetTaskFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is not found under source or the
    // view is of another type, so the layout must contain every one of these ids.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", GTDrawerLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", TextView.class);
    // handleView is kept as a plain View, so no type check is made for it.
    target.handleView = Utils.findRequiredView(source, R.id.handle_view, "field 'handleView'");
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.roadpack_total_price, "field 'totalPriceView'", TextView.class);
    target.infoList = Utils.findRequiredViewAsType(source, R.id.roadpack_info, "field 'infoList'", RoadpackInfoViewWithDot.class);
    // This id comes from lorvario.taskdb.R, not the app's own R, so the view is looked up under that
    // module's resource id.
    target.recyclerView = Utils.findRequiredViewAsType(source, lorvario.taskdb.R.id.recycler_view, "field 'recyclerView'", GTRoadpackRecyclerView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.map_zoom_switch_view, "field 'switchView'", MapZoomSwitchView.class);
    target.seeAllView = Utils.findRequiredViewAsType(source, R.id.see_all, "field 'seeAllView'", ImageView.class);
    target.scaleValueView = Utils.findRequiredViewAsType(source, R.id.map_scale_value_view, "field 'scaleValueView'", TextView.class);
    target.scaleView = Utils.findRequiredViewAsType(source, R.id.map_scale_view, "field 'scaleView'", ImageView.class);
    target.helpView = Utils.findRequiredViewAsType(source, R.id.help_image_view, "field 'helpView'", ImageView.class);
    target.handleViewIndicator = Utils.findRequiredViewAsType(source, R.id.handle_view_indicator, "field 'handleViewIndicator'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoadpackGetTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referencing the fragment even while
    // the fields are being nulled.
    this.target = null;

    target.drawerLayout = null;
    target.titleView = null;
    target.bottomView = null;
    target.handleView = null;
    target.totalPriceView = null;
    target.infoList = null;
    target.recyclerView = null;
    target.switchView = null;
    target.seeAllView = null;
    target.scaleValueView = null;
    target.scaleView = null;
    target.helpView = null;
    target.handleViewIndicator = null;
  }
}
