/*
 * Lets a tap on the right-answer label act as a tap on its checkbox, so the checkbox's own click
 * handling runs for both.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * “正确”的文字：与点它的勾选框相同
 */
public class RightTextClickListener implements View.OnClickListener {

    public final CPPhotoTransitActivity outerActivity;

    public RightTextClickListener(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.rightPoiCheckBox.performClick();
    }
}
