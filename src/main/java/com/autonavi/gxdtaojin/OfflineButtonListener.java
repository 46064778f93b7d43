/*
 * Forwards the offline-map page's button tap to openAmap on its activity; this listener holds no
 * other logic.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 离线地图页的按钮：打开高德地图；未安装时 openAmap 弹出下载提示
 */
public class OfflineButtonListener implements View.OnClickListener {

    public final CPMyProfileOfflineActivity outerActivity;

    public OfflineButtonListener(CPMyProfileOfflineActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.openAmap();
    }
}
