/*
 * Finishes the judge activity when its title-bar back button is tapped.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 判对判错页标题栏的返回按钮：关闭页面
 */
public class TitleBackClickListener implements View.OnClickListener {

    public final CPPhotoTransitActivity outerActivity;

    public TitleBackClickListener(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.finish();
    }
}
