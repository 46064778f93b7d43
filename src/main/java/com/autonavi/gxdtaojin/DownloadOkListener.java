/*
 * Closes the download prompt and opens the app store's details page for the map app.
 */
package com.autonavi.gxdtaojin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 下载高德地图提示框的下载按钮：关闭提示框，到应用市场的高德地图页下载
 */
public class DownloadOkListener implements View.OnClickListener {

    public final CPMyProfileOfflineActivity outerActivity;

    public DownloadOkListener(CPMyProfileOfflineActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        // The prompt is dismissed first, so it closes even when no store can open the link.
        outerActivity.dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap"));
        // With no store app installed, the exception is swallowed, so the tap only closes the
        // prompt.
        try {
            outerActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 手机上没有应用市场
        }
    }
}
