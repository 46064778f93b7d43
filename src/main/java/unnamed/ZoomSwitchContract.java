/*
 * View contract for a map zoom switch control, combining the base view and ZoomSwitchHandler
 * callbacks with listener wiring, show, hide, view setup and the current GeoPoint.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import android.view.View;

import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public interface ZoomSwitchContract extends CPMVPView, ZoomSwitchHandler.Callback {
    void setClickListener(View paramView, View.OnClickListener paramOnClickListener);

    void setZoomSwitchListener(View paramView, MapZoomSwitchView.d paramListener);

    void show(View paramView);

    void hide(View paramView);

    GeoPoint getGeoPoint();

    void initView(View paramView);
}
