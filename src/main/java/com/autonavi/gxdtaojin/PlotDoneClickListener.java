/*
 * Returns the chosen point to the page that opened the mark-location activity.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 确定金矿位置页的“完成”：把地图中心点的位置和地址交回打开本页的页面
 */
public class PlotDoneClickListener implements View.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public PlotDoneClickListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        data.putExtra("my_location_plot_lat", outerActivity.targetLatitude);
        data.putExtra("my_location_plot_lng", outerActivity.targetLongitude);
        data.putExtra("mark_location_address", outerActivity.address);
        // The latitude, longitude and address go out as result extras under the three keys above.
        // RESULT_OK tells the caller they are set, and finishing the activity delivers them.
        outerActivity.setResult(Activity.RESULT_OK, data);
        outerActivity.finish();
    }
}
