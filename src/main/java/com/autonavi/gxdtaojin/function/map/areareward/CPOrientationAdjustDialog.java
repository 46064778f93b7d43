/*
 * Shows a dialog built from the dialog_orientation_adjust layout in the CustomDialog style; it
 * closes on a touch outside it, on the back key, or on a tap of the flClose view.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.autonavi.gxdtaojin.R;

/**
 *@Description 矫正方向提示弹窗
 */
public class CPOrientationAdjustDialog extends Dialog {

    public CPOrientationAdjustDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Calls dismiss directly instead of the default back handling, which goes through cancel.
     */
    @Override
    public void onBackPressed() {
        dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_orientation_adjust);
        findViewById(R.id.flClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
