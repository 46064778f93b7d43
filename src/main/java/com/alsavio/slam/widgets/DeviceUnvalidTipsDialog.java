/*
 * Tells the user the device is not valid. Neither the back key nor a tap outside closes it, so the
 * OK button is the only way out; it calls the optional onConfirm callback and then dismisses.
 */
package com.alsavio.slam.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.widget.CenterDialog;

import unnamed.R;

public class DeviceUnvalidTipsDialog extends CenterDialog {
    public DeviceUnvalidTipsListener listener;

    private void onOkClicked(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public String getDialogTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_device_un_valid_tips;
    }

    public void setListener(DeviceUnvalidTipsListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(View v) {
        v.findViewById(R.id.tv_ok).setOnClickListener(this::onOkClicked);
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isDialogCancelable() {
        return false;
    }

    public interface DeviceUnvalidTipsListener {
        void onConfirm();
    }
}
