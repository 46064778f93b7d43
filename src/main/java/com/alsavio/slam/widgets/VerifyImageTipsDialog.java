/*
 * Centered dialog that shows a title and an image loaded by Glide, with confirm and cancel
 * buttons. The title and image source are stored by setters and applied only in initView, so they
 * must be set before the view is built. Each button notifies the VerifyImageListener, if set, and
 * then dismisses. Back press and outside touches also close the dialog, but the cancel handler
 * here is attached only to the cancel button.
 */
package com.alsavio.slam.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.widget.CenterDialog;

import org.jetbrains.annotations.NotNull;

import unnamed.ResourceIds3;

public class VerifyImageTipsDialog extends CenterDialog {

    public ImageView verifyImage;
    public TextView titleText;

    /**
     * Null until setVerifyImageSrc is called; read only in initView.
     */
    public String verifyImageSrc;
    public String title;

    /*
     * Callback listener to parent
     */
    public interface VerifyImageListener {

        void onCancel();

        void onConfirm();
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isBackCancelable() {
        return true;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds3.layout.dialog_tips_verify_image;
    }

    public void setVerifyImageSrc(@NotNull String src) {
        this.verifyImageSrc = src;
    }

    public void setListener(VerifyImageListener listener) {
        this.listener = listener;
    }

    public void setTitle(@NotNull String title) {
        this.title = title;
    }

    /**
     * The listener is called before dismiss, while the dialog is still showing.
     */
    private void onCancelClicked(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public String getDialogTag() {
        return null;
    }

    @Override
    public void initView(View view) {
        verifyImage = view.findViewById(ResourceIds3.id.iv_display);
        // Glide.with on a view ties the load to the lifecycle of the fragment or activity that
        // holds it.
        com.bumptech.glide.Glide.with(verifyImage)
                .load(verifyImageSrc)
                .into(verifyImage);

        titleText = view.findViewById(ResourceIds3.id.tv_title);
        // A title left unset is null, which TextView shows as empty.
        titleText.setText(title);

        view.findViewById(ResourceIds3.id.btn_confirm).setOnClickListener(v -> onConfirmClicked(v));
        view.findViewById(ResourceIds3.id.btn_cancel).setOnClickListener(v -> onCancelClicked(v));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /**
     * May be null; both click handlers check it.
     */
    public VerifyImageListener listener;
}
