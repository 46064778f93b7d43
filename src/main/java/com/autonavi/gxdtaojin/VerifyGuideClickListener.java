/*
 * Dismisses the review-mode guide on the mark-location page and starts the page's location flow.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 审核模式的引导层：点过后不再显示，开始定位
 */
public class VerifyGuideClickListener implements View.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public VerifyGuideClickListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        // The stored flag, the hidden layer and guideShown are all set before showOverlay and
        // checkNetworkAndLocate are called.
        outerActivity.guideHelper.putBoolean("alreadyshow_guild_verify_test", false);
        outerActivity.verifyGuideLayout.setVisibility(View.GONE);
        outerActivity.guideShown = true;
        outerActivity.showOverlay();
        outerActivity.checkNetworkAndLocate();
    }
}
