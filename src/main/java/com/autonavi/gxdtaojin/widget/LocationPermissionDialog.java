/*
 * Non-cancellable two-button dialog that reports the user's choice through a CallBack: the go-set
 * button passes true, the other false. Neither click dismisses it, so it stays up until dismiss is
 * called.
 */
package com.autonavi.gxdtaojin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.common.R;

/**
 * 定位权限设置弹框
 */
public class LocationPermissionDialog extends Dialog {

    private CallBack callBack;
    private TextView goSetButton;
    private TextView unSetButton;

    private static final String tag = LocationPermissionDialog.class.getSimpleName();

    /**
     * Static accessor used by the click listeners; returns whatever the constructor received,
     * possibly null.
     */
    public static CallBack getCallBack(LocationPermissionDialog locationPermissionDialog) {
        return locationPermissionDialog.callBack;
    }

    public LocationPermissionDialog(Context context, CallBack callBack) {
        super(context, R.style.CompletedTaskDialog);
        this.callBack = callBack;
    }

    public static interface CallBack   {
        void goSetLocationPermission(boolean isGoSet);
    }

    private void initView() {
        unSetButton = findViewById(R.id.un_set_btn);
        goSetButton = findViewById(R.id.go_set_btn);

        unSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback both buttons do nothing, and since cancelling is disabled
                // the dialog then stays open.
                if (getCallBack(LocationPermissionDialog.this) != null) {
                    getCallBack(LocationPermissionDialog.this).goSetLocationPermission(false);
                }
            }
        });

        goSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallBack(LocationPermissionDialog.this) != null) {
                    getCallBack(LocationPermissionDialog.this).goSetLocationPermission(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_permission);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Buttons exist only after setContentView, so initView has to run last here.
        initView();
    }

    @Override
    public void show() {
        super.show();
    }
}
