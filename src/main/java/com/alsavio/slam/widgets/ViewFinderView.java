/*
 * Viewfinder overlay with a scan-line image and tip texts. startScan shows either the initial tips
 * alone, or the relocation tips with a duration text set from desc. It then attaches an endlessly
 * repeating downward movement to the scan image. stopScan cancels that animation and drops it.
 * Child views are found in onBeforeInit and must exist before either method runs.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.ResourceIds3;

public class ViewFinderView extends GGCView {

    public ImageView scanImage;
    public TextView initTips;
    public TextView relocateTips;
    public TextView durationText;

    public TranslateAnimation scanAnimation;

    public ViewFinderView(Context context) {
        super(context);
    }

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds3.layout.view_finder_view;
    }

    @Override
    public void onBeforeInit() {
        scanImage = findViewById(ResourceIds3.id.iv_viewing_frame_scan);
        initTips = findViewById(ResourceIds3.id.tv_scan_tips_init);
        relocateTips = findViewById(ResourceIds3.id.tv_scan_tips_relocate);
        durationText = findViewById(ResourceIds3.id.tv_video_duration);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    /**
     * The null check makes a second stopScan a no-op.
     */
    public void stopScan() {
        if (scanAnimation != null) {
            scanAnimation.cancel();
            scanAnimation = null;
        }
    }

    public void startScan(boolean initScan, String desc) {
        // All three texts are hidden first, so repeated calls leave only the chosen mode's texts
        // visible.
        relocateTips.setVisibility(GONE);
        initTips.setVisibility(GONE);
        durationText.setVisibility(GONE);


        if (initScan) {
            initTips.setVisibility(VISIBLE);
        } else {
            relocateTips.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            durationText.setText(desc);
        }

        int distance = ((View) getParent().getParent()).getHeight();

        // ABSOLUTE values are pixels: x stays at 0 while y goes from 0 to distance.
        scanAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, distance
        );

        // One pass takes 2 seconds and then restarts until cancelled.
        scanAnimation.setDuration(2000);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        // The new animation is kept in scanAnimation so stopScan can cancel it; a later startScan
        // replaces both.
        scanImage.setAnimation(scanAnimation);
    }
}
