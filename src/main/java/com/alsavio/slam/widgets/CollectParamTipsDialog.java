/*
 * Lets the user choose between two kinds of collection and opens the collect page with that
 * choice. The OK button and the extrinsics button both fetch CollectPageData, set its intrinsics
 * flag to true or false, and route to SlamCollectActivity while a tagged loading dialog is shown.
 * dismissOnAction decides whether the choice also closes this dialog, and any dismiss listener
 * that has been set is called from onDismiss. onStart reapplies the window size, dim and centre
 * gravity.
 */
package com.alsavio.slam.widgets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.autonavi.gxdtaojin.widget.CenterDialog;
import com.alsavio.slam.data.CollectPageData;

import unnamed.BaseResponseCallback;
import unnamed.CommonLoadingDialog;
import unnamed.R;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import unnamed.SlamApi;

public class CollectParamTipsDialog extends CenterDialog {
    /**
     * Optional. onDismiss calls it after the base dismiss handling, and skips it when it is null.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * When false, the default, the dialog stays open behind the loading dialog after a choice.
     */
    public boolean dismissOnAction = false;

    private void onOkClicked(View v) {
        openCollectPage(true);
        if (dismissOnAction) {
            dismiss();
        }
    }

    private void onExtrinsicsClicked(View v) {
        openCollectPage(false);
        if (dismissOnAction) {
            dismiss();
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Shares the loading-dialog tag with CollectParamDialog, and both callbacks close the loading
     * dialog by that tag. On error only a toast is shown and no navigation happens.
     */
    public final void openCollectPage(boolean intrinsics) {
        CommonLoadingDialog.Companion
                .getOrCreate(getContext(), "CollectParamTipsDialog")
                .setMessage("正在加载，请稍后")
                .setDimAmount(0.5f)
                .show();
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(SlamApi.class)
                .getCollectPageData()
                .enqueue(new BaseResponseCallback<CollectPageData>() {
                    @Override
                    public void onSuccess(CollectPageData response) {
                        CommonLoadingDialog.Companion.dismiss("CollectParamTipsDialog");
                        // Set to true by the OK button and to false by the extrinsics button.
                        response.setIntrinsics(intrinsics);
                        ARouter.getInstance()
                                .build("/slam/SlamCollectActivity")
                                .withSerializable("collectPageData", response)
                                .navigation();
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        CommonLoadingDialog.Companion.dismiss("CollectParamTipsDialog");
                        ToastUtils.showError(errMsg);
                    }
                });
    }

    @Override
    public String getDialogTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_tips_param_collect;
    }

    public void setDismissOnAction(boolean dismissOnAction) {
        this.dismissOnAction = dismissOnAction;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void initView(View v) {
        View btnOk = v.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this::onOkClicked);
        View btnExtrinsics = v.findViewById(R.id.btn_extrinsics);
        btnExtrinsics.setOnClickListener(this::onExtrinsicsClicked);
        View btnCancel = v.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the size is reapplied each time the dialog becomes visible. For
        // example, a dialog height of 0 falls back to wrapping the content, while a positive value
        // sets that exact height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        if (getDialogHeight() > 0) {
            params.height = getDialogHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return false;
    }
}
