/*
 * Shows a dialog with a title and three buttons whose texts come from string resources. Each
 * button reports which one was pressed to the caller's listener and then closes the dialog. The
 * views are wired in onCreate, so the listener is only used once the dialog has been shown.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * WiFi
 */
public class CheckIsWifiDialog extends Dialog {
    private static final String TAG = "CheckIsWifiDialog";

    private Activity activity;
    /**
     * All three listener fields hold the same object given to the constructor, so one callback
     * receives every press and tells them apart by its string argument.
     */
    private CheckIsWifiResultListener topListener;
    private CheckIsWifiResultListener centerListener;
    private CheckIsWifiResultListener bottomListener;

    public CheckIsWifiDialog(Activity context, CheckIsWifiResultListener listener) {
        super(context, R.style.CustomDialog);
        activity = context;
        topListener = listener;
        centerListener = listener;
        bottomListener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.check_wifi_save_dialog);
        // Touches outside do not close the dialog, but the back key can still cancel it because
        // setCancelable is never turned off, and that path calls no listener.
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        TextView dialogName = (TextView) this.findViewById(R.id.dialog_name);
        dialogName.setText(activity.getResources().getString(R.string.check_wifi_text));
        Button editTaskCommitBtn = (Button) this.findViewById(R.id.dialog_continue_submit);
        Button editTaskSaveBtn = (Button) this.findViewById(R.id.dialog_save_btn);
        Button btnCancel = (Button) this.findViewById(R.id.dialog_cancle_btn);
        editTaskCommitBtn.setText(activity.getResources().getString(R.string.submit_continue_poi_ok));
        editTaskSaveBtn.setText(activity.getResources().getString(R.string.save_to_myself));
        btnCancel.setText(activity.getResources().getString(R.string.submit_single_poi_cancle));

        editTaskCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing. The top
                // button sends "TopBtn", the middle "CenterBtn" and the bottom "BottomBtn".
                topListener.onClickListener("TopBtn");
                dismiss();
            }
        });
        editTaskSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerListener.onClickListener("CenterBtn");
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomListener.onClickListener("BottomBtn");
                dismiss();
            }
        });
    }

    public interface CheckIsWifiResultListener {
        void onClickListener(String fromWhere);
    }
}
