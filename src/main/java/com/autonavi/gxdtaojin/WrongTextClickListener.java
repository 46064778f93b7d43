/*
 * Forwards a click on the wrong-POI text to the activity's wrongPoiCheckBox by calling its
 * performClick(), so the checkbox's own click handling runs.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * “错误”的文字：与点它的勾选框相同
 */
public class WrongTextClickListener implements View.OnClickListener {

    public final CPPhotoTransitActivity outerActivity;

    public WrongTextClickListener(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.wrongPoiCheckBox.performClick();
    }
}
