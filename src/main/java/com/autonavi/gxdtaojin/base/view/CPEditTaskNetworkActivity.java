/*
 * Presents a dimmed, non-cancellable prompt asking whether a download may continue over mobile
 * data, started from anywhere through the static show method. While the screen is open it
 * registers a Wi-Fi callback on the shared downloader, so the prompt closes by itself once Wi-Fi
 * returns. onDestroy removes that callback again.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.GTEditTaskDownloader;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class CPEditTaskNetworkActivity extends CPBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 窗口半透明
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Alpha 0.3 makes this activity's window 30% opaque.
        wl.alpha = 0.3F;
        getWindow().setAttributes(wl);

        // The dialog is created before the listener below is registered, so commonDialog is
        // already set whenever onWifiActive can run.
        showNetworkDialog();

        wifiActiveListener = new IWifiActiveListener() {
            @Override
            public void onWifiActive() {
                // Any exception from dismissing or finishing is printed and swallowed.
                try {
                    commonDialog.dismiss();
                    CPEditTaskNetworkActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        GTEditTaskDownloader.sharedDownloader().wifiActiveLister = wifiActiveListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GTEditTaskDownloader.sharedDownloader().wifiActiveLister = null;
    }

    private void showNetworkDialog() {
        commonDialog = new CPCommonDialog(this);
        // With both flags off, the only ways out are the two buttons or the Wi-Fi callback.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        commonDialog.prepareCustomTwoBtnDialog(null, "网络变更为移动网络，确认消耗流量继续下载", getString(R.string.reward_submit_ok), getString(R
                .string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onPositiveButtonPressed() {
                commonDialog.dismiss();
                CPEditTaskNetworkActivity.this.finish();
                // Only the positive button resumes the downloader; the negative one just closes
                // this screen.
                GTEditTaskDownloader.sharedDownloader().setSuspended(false);
            }

            @Override
            public void onNegativeButtonPressed() {
                commonDialog.dismiss();
                CPEditTaskNetworkActivity.this.finish();
            }
        }).show();
    }

    public static void show() {
        Context context = CPApplication.getInstance();
        Intent intent = new Intent(context, CPEditTaskNetworkActivity.class);
        // NEW_TASK is needed because the start uses the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private CPCommonDialog commonDialog;


    private IWifiActiveListener wifiActiveListener;

    public interface IWifiActiveListener {
        void onWifiActive();
    }
}
