/*
 * Marks the answer as wrong: it checks the wrong box, clears the right box and sets judgeType to
 * NONE.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 判错的勾选框：选中“错误”，取消“正确”
 */
public class WrongPoiClickListener implements View.OnClickListener {

    public final CPPhotoTransitActivity outerActivity;

    public WrongPoiClickListener(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.wrongPoiCheckBox.setChecked(true);
        outerActivity.rightPoiCheckBox.setChecked(false);
        // RightPoiClickListener sets one above NONE, so NONE is the value this choice leaves.
        outerActivity.judgeType = CPPhotoTransitActivity.PhotoTransitJudgeType.NONE;
    }
}
