/*
 * Handles the cancel button of the enable-GPS dialog on the mark-location page. The page cannot be
 * used without location, so this dismisses the dialog and then finishes the activity.
 */
package com.autonavi.gxdtaojin;

import android.content.DialogInterface;

/**
 * 打开 GPS 提示框的取消：不定位就不能标注，关闭页面
 */
public class GpsCancelListener implements DialogInterface.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public GpsCancelListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outerActivity.finish();
    }
}
