/*
 * Turns a grid item tap into a click on the item's own view, so the listener set on that view
 * decides what opens.
 */
package com.autonavi.gxdtaojin;

import android.view.View;
import android.widget.AdapterView;

/**
 * 金矿分布表格的一格被点到：交给这一格自己的点击（打开该区县的分布详情）
 */
public class PoiItemClickListener implements AdapterView.OnItemClickListener {

    public final CPSearchAllPoiActivity outerActivity;

    public PoiItemClickListener(CPSearchAllPoiActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.performClick();
    }
}
