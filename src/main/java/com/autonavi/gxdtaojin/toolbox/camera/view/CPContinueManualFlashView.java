/*
 * Flash toggle for continuous manual shooting, with one button in a portrait and one in a
 * landscape layout; setRotation shows only the matching one. flashOpen is the single state both
 * images mirror, and a tap on either flips it and tells the FlashOpenListener.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

/**
 * 连续拍闪光灯设置框
 *
 */
public class CPContinueManualFlashView extends LinearLayout implements View.OnClickListener {

    public boolean flashOpen = false;
    public FlashOpenListener listener = null;
    public View portraitLayout;
    public ImageView portraitFlashImage;
    public View landscapeLayout;
    public ImageView landscapeFlashImage;

    public CPContinueManualFlashView(Context context) {
        super(context);
        initViews(context);
    }

    public CPContinueManualFlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CPContinueManualFlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public interface FlashOpenListener {
        void onFlashToggled(boolean isFlashOpen);
    }

    public final void initViews(Context context) {
        View parent = inflate(context, R.layout.continue_manual_view_flash, this);
        portraitLayout = parent.findViewById(R.id.portrait);
        portraitFlashImage = parent.findViewById(R.id.flash_image_for_portrait);
        // Both images start from flashOpen, which is still false when a constructor calls this.
        portraitFlashImage.setSelected(flashOpen);
        portraitFlashImage.setOnClickListener(this);
        landscapeLayout = parent.findViewById(R.id.landscape);
        landscapeFlashImage = parent.findViewById(R.id.flash_image_for_landscape);
        landscapeFlashImage.setSelected(flashOpen);
        landscapeFlashImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Flips the shared field rather than the tapped view, so the two images never drift apart.
        flashOpen = !flashOpen;
        portraitFlashImage.setSelected(flashOpen);
        landscapeFlashImage.setSelected(flashOpen);
        if (listener != null) {
            listener.onFlashToggled(flashOpen);
        }
    }

    /**
     * Updates both images but does not call the listener.
     */
    public void setFlashOpen(boolean flashOpen) {
        this.flashOpen = flashOpen;
        portraitFlashImage.setSelected(this.flashOpen);
        landscapeFlashImage.setSelected(this.flashOpen);
    }

    public void setFlashOpenListener(@Nullable FlashOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRotation(float rotation) {
        // The view itself is not turned; 0 shows the portrait layout and any other angle the
        // landscape one.
        if (rotation == 0) {
            portraitLayout.setVisibility(VISIBLE);
            landscapeLayout.setVisibility(GONE);
        } else {
            landscapeLayout.setVisibility(VISIBLE);
            portraitLayout.setVisibility(GONE);
        }
    }
}
