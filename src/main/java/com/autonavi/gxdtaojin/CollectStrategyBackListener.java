/*
 * Closes the collect-strategy page when its title-bar back button is tapped, by finishing the
 * activity it was built with.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 采集攻略页标题栏的返回按钮：关闭页面
 */
public class CollectStrategyBackListener implements View.OnClickListener {

    public final CPCollectStrategyActivity outerActivity;

    public CollectStrategyBackListener(CPCollectStrategyActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.finish();
    }
}
