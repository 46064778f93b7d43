/*
 * Default-layout dialog whose first action starts face verification instead of routing. It pauses
 * HomeDialogManager, shows a loading dialog tagged "finishRecognize" and passes itself to
 * FaceVerifyHelper as the callback. onVerifyFinished resumes and refreshes the manager, and
 * onDismiss closes the loading dialog by that tag.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.widget.CommonLoadingDialog;
import unnamed.FaceVerifyHelper;
import unnamed.HomeDialogManager;
import unnamed.ToastUtils;

public class FaceLoginDialog extends DefaultHomeDialog implements FaceVerifyHelper.FaceVerifyCallback {


    @Override
    public void performFirstAction() {
        FragmentActivity activity = requireActivity();
        if (activity == null) {
            ToastUtils.showError("activity为空");
            return;
        }
        // The manager stays paused until onVerifyFinished calls resume, so the verification flow
        // must always reach that callback.
        HomeDialogManager.getInstance().pause();
        CommonLoadingDialog.Companion.builder(activity, "finishRecognize")
                .setMsg("正在获取结果中...")
                .show();
        // 发起人脸识别，结束后回调 onVerifyFinished
        FaceVerifyHelper.fetchVerifyToken(requireActivity(), this);
    }

    @Override
    public void onVerifyFinished() {
        HomeDialogManager.getInstance().resume();
        HomeDialogManager.getInstance().refreshOnResume();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        CommonLoadingDialog.Companion.dismissDialog("finishRecognize");
    }
}
