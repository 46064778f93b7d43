/*
 * Shows a fixed-size, one-button notice built from a cluster push message, with the title and body
 * rendered as HTML. Views are bound in the constructor, so updateData can set the text before the
 * dialog is shown, and onCreate sizes the window to 270 by 179 dp. Tapping the button marks the
 * push as read locally and on the server, then dismisses the dialog.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.PushUtil;
import com.alsavio.basic.utils.DisplayUtils;

/**
 * <p>Title:CPClusterNotificationDialog </p>
 * <p>Description:
 * 簇任务通知弹框
 * </p>
 */
public class CPClusterNotificationDialog extends Dialog {
    @BindView(R.id.contract_task_notification_title)
    public TextView mTitleView;
    @BindView(R.id.contract_task_notification_content)
    public TextView mContentView;

    private int dialogWidth;
    private int dialogHeight;

    /**
     * Null until updateData is called; after that, a button click reports this push as read.
     */
    private GTPushInfo pushInfo = null;

    public CPClusterNotificationDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }

    public CPClusterNotificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.contract_task_notification_dialog_layout);

        // Binds both text views and the button click; updateData depends on this having run.
        ButterKnife.bind(this, this);

        dialogWidth = DisplayUtils.dp2Px(context, 270);
        dialogHeight = DisplayUtils.dp2Px(context, 179);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        // Replaces the theme's window size with the dp values converted at construction.
        params.width = dialogWidth;
        params.height = dialogHeight;

        dialogWindow.setAttributes(params);
    }

    @OnClick(R.id.contract_task_notification_btn)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.contract_task_notification_btn: {
                // With no push set, the dialog still dismisses, just without a read update.
                if (null != this.pushInfo) {
                    PushUtil.updateReadedStatus2SqlAndServer(this.pushInfo);
                }

                this.dismiss();
                break;
            }
        }
    }

    public void updateData(@NonNull GTPushInfo pushInfo) {
        this.pushInfo = pushInfo;
        // Both strings are parsed as HTML, so markup in the push text shows as styling.
        this.mTitleView.setText(Html.fromHtml(pushInfo.pushTitle));
        this.mContentView.setText(Html.fromHtml(this.pushInfo.pushContent));
    }
}
