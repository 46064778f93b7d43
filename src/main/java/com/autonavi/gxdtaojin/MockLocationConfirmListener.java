/*
 * Handles confirm on the mock-location dialog by dismissing it and opening the system developer
 * options, where mock locations are switched off.
 */
package com.autonavi.gxdtaojin;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 模拟位置提示框的确定：进入开发者选项关闭模拟位置
 */
public class MockLocationConfirmListener implements DialogInterface.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public MockLocationConfirmListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The page is not finished, so it is there again when the user returns.
        outerActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }
}
