/*
 * Dismisses the enable-GPS dialog on the judge page. Unlike the mark-location page's cancel, the
 * page itself stays open.
 */
package com.autonavi.gxdtaojin;

import android.content.DialogInterface;

/**
 * 打开 GPS 提示框的取消：关闭提示框
 */
public class GpsDialogCancelListener implements DialogInterface.OnClickListener {

    public final CPPhotoTransitActivity outerActivity;

    public GpsDialogCancelListener(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
