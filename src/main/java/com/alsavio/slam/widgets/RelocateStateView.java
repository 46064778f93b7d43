/*
 * Composite view that switches a relocation panel between hidden, image, placeholder and progress
 * states. onBeforeInit looks up the child views, which stay null until it runs. Each show method
 * makes this view visible, sets which of the image and start button appear, and starts the
 * ViewFinderView scan. The scan runs in its initial mode with empty text, or in its progress mode
 * with the given description. hide stops the scan, and images load asynchronously through Glide
 * from the given source string.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.slam.data.SlideInType;

import unnamed.ResourceIds3;

public class RelocateStateView extends GGCView {
    public ViewFinderView viewFinder;
    public ImageView relocateImage;
    public View startButton;
    public SlamCaptureProgressBar progressBar;

    public RelocateCallback callback;

    public RelocateStateView(Context context) {
        super(context);
    }

    public RelocateStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelocateStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds3.layout.view_relocate_state;
    }

    @Override
    public void onBeforeInit() {
        viewFinder = findViewById(ResourceIds3.id.group_viewing_frame);
        relocateImage = findViewById(ResourceIds3.id.iv_relocate_image);
        startButton = findViewById(ResourceIds3.id.btn_start_relocate);
        progressBar = findViewById(ResourceIds3.id.btn_shoot_stop);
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
     * Hides first, then cancels and clears the finder's scan animation.
     */
    public void hide() {
        setVisibility(GONE);
        viewFinder.stopScan();
    }

    public void showImage(String src) {
        setVisibility(VISIBLE);
        relocateImage.setVisibility(VISIBLE);
        // Initial mode leaves the duration text hidden, so the empty description is never shown.
        viewFinder.startScan(true, "");
        startButton.setVisibility(GONE);
        // Glide.with on the context ties the request to that context's lifecycle; the string may
        // be a URL or a file path.
        com.bumptech.glide.Glide.with(getContext())
                .load(src)
                .into(relocateImage);
    }

    public void showPlaceholder() {
        setVisibility(VISIBLE);
        relocateImage.setVisibility(GONE);
        viewFinder.startScan(true, "");
        startButton.setVisibility(GONE);
    }

    public void showProgress(String src, float progress, String desc) {
        setVisibility(VISIBLE);
        // setProgress throws IllegalArgumentException for negative values and clamps anything
        // above the bar's maximum.
        progressBar.setProgress(progress);
        startButton.setVisibility(VISIBLE);
        // Progress mode shows the relocation tips and puts desc in the duration text.
        viewFinder.startScan(false, desc);
        relocateImage.setVisibility(VISIBLE);

        com.bumptech.glide.Glide.with(getContext())
                .load(src)
                .into(relocateImage);
    }

    public void setCallback(RelocateCallback callback) {
        this.callback = callback;
    }

    public interface RelocateCallback {
        void onStartRelocate(String desc);

        void onStateChanged(SlideInType state, String desc);
    }
}
