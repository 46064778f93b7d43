/*
 * Dismisses the download prompt of the offline-map page, reading the dialog from the activity's
 * dialog field when the tap comes.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 下载高德地图提示框的取消按钮：关闭提示框
 */
public class DownloadCancelListener implements View.OnClickListener {

    public final CPMyProfileOfflineActivity outerActivity;

    public DownloadCancelListener(CPMyProfileOfflineActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.dialog.dismiss();
    }
}
