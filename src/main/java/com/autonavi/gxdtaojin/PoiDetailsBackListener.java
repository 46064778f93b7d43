/*
 * Finishes the distribution-details activity when its title-bar back button is tapped.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 分布详情页标题栏的返回按钮：关闭页面
 */
public class PoiDetailsBackListener implements View.OnClickListener {

    public final CPPoiDetailsActivity outerActivity;

    public PoiDetailsBackListener(CPPoiDetailsActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.finish();
    }
}
