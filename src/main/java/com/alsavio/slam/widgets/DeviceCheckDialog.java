/*
 * Asks whether to run a device check and reports the answer to an optional listener. The start
 * button calls onStartCheck. The skip button and a back-key cancel both call onCheckCancelled, so
 * a caller handles both the same way. Touches outside are ignored.
 */
package com.alsavio.slam.widgets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.widget.CenterDialog;

import unnamed.R;

public class DeviceCheckDialog extends CenterDialog {
    public DeviceCheckListener listener;

    /**
     * The listener is called before dismiss, and a missing listener only skips the callback.
     */
    private void onStartCheckClicked(View v) {
        if (listener != null) {
            listener.onStartCheck();
        }
        dismiss();
    }

    private void onNoCheckClicked(View v) {
        if (listener != null) {
            listener.onCheckCancelled();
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
        return R.layout.dialog_device_check;
    }

    public void setListener(DeviceCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(View v) {
        v.findViewById(R.id.tv_start_check).setOnClickListener(this::onStartCheckClicked);
        v.findViewById(R.id.tv_no_check).setOnClickListener(this::onNoCheckClicked);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCheckCancelled();
        }
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isDialogCancelable() {
        return true;
    }

    public interface DeviceCheckListener {
        void onCheckCancelled();
        void onStartCheck();
    }
}
