/*
 * Shows a two-button dialog that cannot be cancelled from inside a dimmed, translucent activity,
 * so it can be raised from any code holding the application. startNetworkDialog launches the
 * activity with the road flag; onCreate makes the window translucent, reads the flag and shows the
 * dialog. Either button dismisses the dialog and finishes the activity, and dismissCallback offers
 * the same exit to other code.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class CPNetworkDialogActivity extends CPBaseActivity {

    public static final String EXTRA_IS_POI_ROAD = "extra_is_poi_road";

    /**
     * Read from the launch intent in onCreate; false when the extra is absent.
     */
    public boolean isPoiRoad;
    /**
     * Created in showNetworkDialog, which onCreate calls before dismissCallback is set.
     */
    public CPCommonDialog dialog;

    public interface DismissCallback {
        public void onDismiss();
    }

    public DismissCallback dismissCallback;


    /**
     * Starts from the application context rather than an Activity, which Android only allows with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startNetworkDialog(boolean isPoiRoad){
        Context context = CPApplication.getInstance();
        Intent intent = new Intent(context, CPNetworkDialogActivity.class);
        intent.putExtra(EXTRA_IS_POI_ROAD, isPoiRoad);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void showNetworkDialog(){
        dialog = new CPCommonDialog(this);
        // Neither outside taps nor Back can close the dialog, so only its buttons end the
        // activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Null is passed in the first argument; the message and the two button labels come from
        // string resources.
        dialog.showTwoButtonDialog(null,
                getString(R.string.task_submit_wifi_change),
                getString(R.string.reward_submit_ok),
                getString(R.string.reward_submit_cancel),
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        if (isPoiRoad) {

                        } else {

                        }
                        // The dialog is dismissed before finish so it is not left attached to the
                        // window of a finishing activity.
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        finish();
                        if (isPoiRoad) {

                        } else {

                        }
                    }
                }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha 0.3 makes the whole activity window mostly transparent behind the dialog.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        isPoiRoad = getIntent().getBooleanExtra(EXTRA_IS_POI_ROAD, false);
        showNetworkDialog();
        // Set after the dialog is shown; it dismisses and finishes, and any exception from either
        // call is printed and swallowed.
        dismissCallback =  new DismissCallback() {
            @Override
            public void onDismiss() {
                try {
                    dialog.dismiss();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
