/*
 * Finishes the FAQ activity when its title-bar back button is tapped.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

/**
 * 常见问题页标题栏的返回按钮：关闭页面
 */
public class FaqBackListener implements View.OnClickListener {

    public final CPFaqActivity outerActivity;

    public FaqBackListener(CPFaqActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        outerActivity.finish();
    }
}
