/*
 * Hides the add-mode guide on the given activity, stores a preference flag and marks the guide
 * shown, then shows the overlay and starts the network check and location.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 标注模式的引导层：点过后不再显示，开始定位
 */
public class AddGuideClickListener implements View.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public AddGuideClickListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.guideHelper.putBoolean("alreadyshow_guild_add_test", false);
        outerActivity.addGuideLayout.setVisibility(View.GONE);
        outerActivity.guideShown = true;
        outerActivity.showOverlay();
        outerActivity.checkNetworkAndLocate();
    }
}
