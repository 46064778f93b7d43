/*
 * Handles cancel on the mock-location dialog of the mark-location page. Marking is refused while
 * locations are mocked, so this dismisses the dialog and finishes the activity.
 */
package com.autonavi.gxdtaojin;

import android.content.DialogInterface;

/**
 * 模拟位置提示框的取消：模拟位置下不能标注，关闭页面
 */
public class MockLocationCancelListener implements DialogInterface.OnClickListener {

    public final CPPlotPoiCommonActivity outerActivity;

    public MockLocationCancelListener(CPPlotPoiCommonActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outerActivity.finish();
    }
}
