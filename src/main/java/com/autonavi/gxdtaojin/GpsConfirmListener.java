/*
 * Confirms the enable-GPS dialog of the mark-location page by dismissing it and opening the system
 * location settings.
 */
package com.autonavi.gxdtaojin;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开 GPS 提示框的确定：进入系统的定位设置
 */
public class GpsConfirmListener implements DialogInterface.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public GpsConfirmListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The page is not finished, so it is still there when the user comes back from settings.
        outerActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
