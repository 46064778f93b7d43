/*
 * Forwards the judge page's photo button tap to checkAndTakePhoto on the activity, which runs the
 * checks before the camera page opens.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 判对判错页的拍照按钮：检查存储和 GPS 后进入拍照页
 */
public class TakePhotoClickListener implements View.OnClickListener {

    public final CPPhotoTransitActivity outerActivity;

    public TakePhotoClickListener(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.checkAndTakePhoto();
    }
}
