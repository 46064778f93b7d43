/*
 * Marks the judge page's answer as right: it checks the right box, clears the wrong box and sets
 * judgeType to one above NONE.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 判对的勾选框：选中“正确”，取消“错误”
 */
public class RightPoiClickListener implements View.OnClickListener {

    public final CPPhotoTransitActivity outerActivity;

    public RightPoiClickListener(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.rightPoiCheckBox.setChecked(true);
        outerActivity.wrongPoiCheckBox.setChecked(false);
        // WrongPoiClickListener sets NONE, so these two values tell the two choices apart.
        outerActivity.judgeType = CPPhotoTransitActivity.PhotoTransitJudgeType.NONE + 1;
    }
}
