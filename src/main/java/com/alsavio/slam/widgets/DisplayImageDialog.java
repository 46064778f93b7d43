/*
 * Shows a full-width dialog that loads the image at verifyImageSrc with Glide. It closes through
 * its close button or a tap outside.
 */
package com.alsavio.slam.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.widget.CenterDialog;
import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import unnamed.R;

public class DisplayImageDialog extends CenterDialog {
    public ImageView imageView;
    public String verifyImageSrc;

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public String getDialogTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_display_image;
    }

    /**
     * Must be called before the view is built, because initView reads the source only once.
     */
    public void setVerifyImageSrc(@NotNull String verifyImageSrc) {
        this.verifyImageSrc = verifyImageSrc;
    }

    @Override
    public void initView(View v) {
        imageView = v.findViewById(R.id.iv_display_image);
        // Glide binds the request to the image view, and load runs with whatever source is set
        // when initView runs.
        Glide.with(imageView)
                .load(verifyImageSrc)
                .into(imageView);
        v.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }
}
