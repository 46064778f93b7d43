/*
 * Finishes the offline-map activity when its title-bar back button is tapped.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 离线地图页标题栏的返回按钮：关闭页面
 */
public class OfflineTitleBackListener implements View.OnClickListener {

    public final CPMyProfileOfflineActivity outerActivity;

    public OfflineTitleBackListener(CPMyProfileOfflineActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.finish();
    }
}
