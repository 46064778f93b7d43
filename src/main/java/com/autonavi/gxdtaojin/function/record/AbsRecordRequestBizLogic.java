/*
 * Base for record request logic that gives subclasses one loading dialog and an error toast, both
 * tied to the context passed in. The dialog is built on the first showLoadingDialog call and
 * reused afterwards, and showing it again first dismisses a copy that is already visible.
 */
package com.autonavi.gxdtaojin.function.record;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public abstract class AbsRecordRequestBizLogic {
    public static final int ROADPACK_AUDIT_TYPE_SUBMIT = 4;    //提交成功（待审核）
    public static final int ROADPACK_AUDIT_TYPE_AUDITING = 1;    //审核中
    public static final int ROADPACK_AUDIT_TYPE_AUDITED = 5;    //审核完成

    private CPCommonDialog loadingDialog;
    private Context context;

    public AbsRecordRequestBizLogic(Context context) {
        this.context = context;
    }

    /**
     * 关闭加载进度框
     */
    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示错误提示
     */
    public void showErrorToast() {
        Toast.makeText(context, R.string.poi_no_server, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载进度框
     */
    public void showLoadingDialog() {
        // Set up only once: touching outside can't close the dialog, and the back key goes through
        // dismissLoadingDialog, which checks that it is showing first.
        if (loadingDialog == null) {
            this.loadingDialog = new CPCommonDialog(context, R.style.custom_chry_dlg,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 70);
            this.loadingDialog.prepareLoadingDialog(context.getResources().getString(R.string.reward_record_loading), null);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            this.loadingDialog.setOnBackPressedListener(new CPCommonDialog.OnBackPressedListener() {
                @Override
                public void onBackPressed() {
                    dismissLoadingDialog();
                }
            });
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }
}
