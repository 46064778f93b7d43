/*
 * Shows a one-time full-screen guide image and uses a stored int preference as the seen flag.
 * check shows the dialog only while the stored value is 0 or less, and it sets the static
 * isShowing so other code can tell the guide is up. Closing the guide by the back key or by
 * tapping the image stores 9827. That value is above 0, so later check calls show nothing.
 */
package com.autonavi.gxdtaojin.function.areapackage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;

public class StreetGateEditGuideDialog extends Dialog {
    private ImageView imageView;

    public static boolean isShowing;

    public StreetGateEditGuideDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    private static boolean shouldShowGuide(Context context) {
        // A missing key reads as the default 0, so on first use the guide is shown.
        return new CPSharedPreferences(context).getIntValue(
                "street_gate_edit_guide_version_code", 0) <= 0;
    }

    private static void markGuideShown(Context context) {
        new CPSharedPreferences(context).putIntValue(
                "street_gate_edit_guide_version_code",
                9827);
    }

    public static void check(Context context) {
        if (shouldShowGuide(context)) {
            isShowing = true;
            new StreetGateEditGuideDialog(context).show();
        }
    }

    @Override
    public void onBackPressed() {
        markGuideShown(getContext());
        dismiss();
        isShowing = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundResource(R.drawable.camera_street_gate_guide);
        setContentView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the image takes the same path as the back key, so both close the guide
                // and record it as seen.
                onBackPressed();
            }
        });
    }

}
