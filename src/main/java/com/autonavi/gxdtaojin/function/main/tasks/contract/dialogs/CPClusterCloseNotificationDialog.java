/*
 * Shows a fixed-size dialog announcing that a cluster was closed, with the title and body rendered
 * as HTML from a push message. The constructor inflates the layout and binds the views, so
 * updateData can fill them before the dialog is shown. onCreate then applies the 270 by 179 dp
 * size to the window. Either button marks the push as read locally and on the server, then
 * dismisses the dialog; the left button also opens the cluster history page from the owner
 * fragment.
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
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.contract.list.closed.CPContractClusterHistoryFragment;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.PushUtil;
import com.alsavio.basic.utils.DisplayUtils;

/**
 * <p>Title:CPClusterCloseNotificationDialog </p>
 * <p>Description:
 * 簇关闭通知弹框
 * </p>
 */
public class CPClusterCloseNotificationDialog extends Dialog {
    @BindView(R.id.contract_task_notification_title)
    public TextView mTitleView;
    @BindView(R.id.contract_task_notification_content)
    public TextView mContentView;

    /**
     * Pixel size computed once at construction from dp values and applied to the window in
     * onCreate.
     */
    private int dialogWidth;
    private int dialogHeight;

    private GTPushInfo pushInfo = null;
    /**
     * Used only by the left button to open the history page; null until updateData is called.
     */
    private PlugBaseFragment ownerFragment = null;

    public CPClusterCloseNotificationDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }

    public CPClusterCloseNotificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.contract_task_close_notification_dialog_layout);

        // Binds mTitleView, mContentView and both button clicks; this must run before updateData
        // touches the text views.
        ButterKnife.bind(this, this);

        dialogWidth = DisplayUtils.dp2Px(context, 270);
        dialogHeight = DisplayUtils.dp2Px(context, 179);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        // Changing width and height on the existing attributes and writing them back replaces the
        // size that the theme would give.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        params.width = dialogWidth;
        params.height = dialogHeight;

        dialogWindow.setAttributes(params);
    }

    @OnClick({R.id.btn_dialog_left, R.id.btn_dialog_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_left: {
                // The read-status update is skipped if updateData was never called.
                if (null != this.pushInfo) {
                    PushUtil.updateReadedStatus2SqlAndServer(this.pushInfo);
                }

                // Dismissed before navigating, so the dialog is gone when the history page opens.
                this.dismiss();

                // Skips navigation when no owner was set or the owner fragment is detached.
                if (null != this.ownerFragment && !this.ownerFragment.isDetached()) {
                    CPContractClusterHistoryFragment.show(this.ownerFragment);
                }
                break;
            }

            case R.id.btn_dialog_right: {
                if (null != this.pushInfo) {
                    PushUtil.updateReadedStatus2SqlAndServer(this.pushInfo);
                }

                this.dismiss();
                break;
            }
        }
    }

    public void updateData(@NonNull GTPushInfo pushInfo, @NonNull PlugBaseFragment ownerFragment) {
        this.pushInfo = pushInfo;
        this.ownerFragment = ownerFragment;

        // Title and body are parsed as HTML, so tags in the push text become formatting.
        this.mTitleView.setText(Html.fromHtml(pushInfo.pushTitle));
        this.mContentView.setText(Html.fromHtml(this.pushInfo.pushContent));
    }
}
