/*
 * Shows a centred choice dialog with indoor, outdoor and cancel buttons, wired up in initViews
 * from the dialog_slam_capture_select layout. Each button reports the choice to the optional
 * SelectListener and then dismisses the dialog, so the listener has to be set before the user
 * taps.
 */
package com.alsavio.taskconfig.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.widget.CenterDialog;

import unnamed.ClickUtil;
import unnamed.R;

/**
 * 室内/室外采集方式的选择 Dialog
 */
public class SlamCaptureSelectDialog extends CenterDialog {

    public interface SelectListener {
        void onIndoor();

        void onOutdoor();

        void onCancel();
    }

    /**
     * Optional; when it is null the buttons still dismiss the dialog, but no one is told which
     * choice was made.
     */
    public SelectListener listener;


    @Override
    public int getLayoutId() {

        return R.layout.dialog_slam_capture_select;
    }

    @Override
    public boolean shouldShowCloseButton() {
        return false;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        // Together with shouldShowCloseButton returning false, this leaves the layout's buttons as
        // the on-screen way to close the dialog.
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initViews(View root) {
        root.findViewById(R.id.btn_select_indoor).setOnClickListener(v -> onIndoorClick(v));
        root.findViewById(R.id.btn_select_outdoor).setOnClickListener(v -> onOutdoorClick(v));
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return super.onCreateView(inflater, group, bundle);
    }

    private void onIndoorClick(View view) {
        // Taps that ClickUtil.isFastClick flags are dropped, so a quick double tap cannot fire
        // onIndoor twice; the cancel handler has no such guard.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onIndoor();
        }
        dismiss();
    }

    private void onOutdoorClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.onOutdoor();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public int getDialogHeight() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog is only as tall as its content.
        return -2;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
}
