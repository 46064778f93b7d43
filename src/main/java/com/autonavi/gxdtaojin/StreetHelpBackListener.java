/*
 * Finishes the help activity when its title-bar back button is tapped.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 帮助页标题栏的返回按钮：关闭帮助页
 */
public class StreetHelpBackListener implements View.OnClickListener {

    public final CPStreetHelpFile outerActivity;

    public StreetHelpBackListener(CPStreetHelpFile outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.finish();
    }
}
