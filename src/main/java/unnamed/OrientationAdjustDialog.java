/*
 * Dialog with the CustomDialog style that shows the orientation-adjust layout and closes on a
 * touch outside, on the back key, or on a tap of the flClose view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.autonavi.gxdtaojin.R;

public class OrientationAdjustDialog extends Dialog {

    public OrientationAdjustDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Calls dismiss directly instead of the default cancel, so any cancel listener isn't notified.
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
