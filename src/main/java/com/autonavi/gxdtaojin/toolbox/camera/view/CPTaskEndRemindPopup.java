/*
 * Fixed-size dialog with two buttons: the left one only closes it, and the right one also finishes
 * the activity that owns it. The constructor sets the content, binds the click handlers and
 * computes the size in pixels. onCreate, which runs when the dialog is first shown, applies that
 * size to the window.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;

import unnamed.DisplayUtils;

public class CPTaskEndRemindPopup extends Dialog {

    public int width;
    public int height;

    public AppCompatActivity mActivity;

    public CPTaskEndRemindPopup(@NonNull AppCompatActivity activity) {
        super(activity, R.style.CustomDialog);

        // Computes the size here so that width and height are ready before show() triggers
        // onCreate.
        setupDialog(activity);

        mActivity = activity;
    }

    public final void setupDialog(Context context) {
        setContentView(R.layout.camera_end_remind_dialog_layout);
        // Connects both buttons to onViewClick through CPTaskEndRemindPopup_ViewBinding, which
        // searches the dialog's decor view once the content view is set.
        ButterKnife.bind(this, this);

        width = DisplayUtils.dipToPxTyped(context, 270);
        height = DisplayUtils.dipToPxTyped(context, 179);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Replaces the window's size with 270 x 179 dp, converted to pixels in setupDialog.
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.btn_dialog_left, R.id.btn_dialog_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_left:
                dismiss();
                break;
            case R.id.btn_dialog_right:
                mActivity.finish();
                dismiss();
                break;
        }
    }
}
