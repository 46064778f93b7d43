/*
 * Finishes the mark-location activity without setting a result, so, unlike with the done button,
 * the opener gets no location.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 确定金矿位置页标题栏的返回按钮：关闭页面
 */
public class TitleBarClickListener implements View.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public TitleBarClickListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.finish();
    }
}
