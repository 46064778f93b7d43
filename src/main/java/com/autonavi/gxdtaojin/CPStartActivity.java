/*
 * Splash screen that fades its root layout from half to full opacity over two seconds. After the
 * same two seconds, a Handler runs StartLaunchRunnable, built with this activity, on the main
 * thread.
 */
package com.autonavi.gxdtaojin;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

/**
 * 欢迎界面
 */
public class CPStartActivity extends CPBaseActivity {

    private ImageView splashImage;

    private Handler handler;

    private Animation fadeIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start);

        ActivityHelper.get(this).init();
        LinearLayout mStartLayout = (LinearLayout) findViewById(R.id.start_activity_layout);

		/* 加入渐入效果 */
        AlphaAnimation aa = new AlphaAnimation(0.5F, 1.0F);
        // The animation and the delayed post both use 2000 ms, so the launch step runs as the fade
        // finishes.
        aa.setDuration(2000);
        mStartLayout.startAnimation(aa);

		/* 使用Handler在2000毫秒后执行 */
        StartLaunchRunnable launchRunnable = new StartLaunchRunnable(this);
        // A Handler created in onCreate binds to the main looper, so the runnable runs on the UI
        // thread.
        handler = new Handler();
        handler.postDelayed(launchRunnable, 2000);

    }

    private void reserved() {
    }
}
