/*
 * Shows one of five result dialogs for the camera-sampling task: the join offer, not eligible,
 * under review, passed, or failed. Static factories pack the style and its values into the
 * fragment arguments. onCreate copies them back into the public fields, getLayoutResId picks a
 * layout from the style, and initView fills the views and wires the buttons for that style.
 * createForCollectData picks the factory from a ParamCollectData and shows the result. The
 * fromDetail flag changes what closing and confirming do, and buttons that open the collect page
 * fetch page data through SlamApi before routing to SlamCollectActivity.
 */
package com.alsavio.slam.widgets;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.autonavi.gxdtaojin.widget.CenterDialog;
import com.alsavio.slam.data.CollectPageData;
import com.alsavio.slam.data.ParamCollectData;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import unnamed.AppContext;
import unnamed.BaseResponseCallback;
import unnamed.CommonLoadingDialog;
import unnamed.Logger6;
import unnamed.R;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import unnamed.SlamApi;

public class CollectParamDialog extends CenterDialog {
    public static final int STYLE_MARK = 1; // 参与任务
    public static final int STYLE_UNSATISFIED = 2; // 未满足
    public static final int STYLE_PENDING = 3; // 审核中
    public static final int STYLE_PASSED = 4; // 审核通过
    public static final int STYLE_FAILED = 5;

    /**
     * Set only by showInActivity. Read by the close, start-task and record-confirm handlers, which
     * finish the host activity.
     */
    public Activity activity;
    /**
     * Holds one of the STYLE_ constants after onCreate. It stays 0 when the dialog has no
     * arguments, and getLayoutResId then falls back to the join layout.
     */
    public int style;
    public String money;
    public String submitTime;
    public String auditTime;
    public String failMsg;
    public boolean canMark; // 是否满足重新参与任务
    public boolean fromDetail; // 是否来自详情页跳转
    public String recordId;
    /**
     * The default true survives only when there are no arguments. onCreate overwrites it with the
     * bundle value, which is false for every style except a join dialog created with true, because
     * Bundle.getBoolean returns false for a missing key. openCollectPage reads it only for
     * STYLE_MARK.
     */
    public boolean intrinsics = true;

    public CollectParamDialog() {}

    @Nullable
    public static CollectParamDialog createForCollectData(Activity activity, ParamCollectData data, boolean formDetailPage) {
        if (!data.isParticipate()) {
            if (data.isCanMark()) {
                return createMark(data.getRewardMoney(), data.isIntrinsics(), formDetailPage).showInContext(activity);
            } else {
                if (formDetailPage) { // 不满足，且在详情页，不应跳转
                    return null;
                } else {
                    return createUnsatisfied().showInContext(activity);
                }
            }
        } else {
            // Review status maps as 0 to pending, 1 to passed, and 2 to failed. Any other value
            // throws before a dialog is built.
            int status = data.getStatus();
            switch (status) {
                case 0: return createPending(data.getSubmitTime(), formDetailPage).showInContext(activity);
                case 1: return createPassed(data.getSubmitTime(), data.getAuditTime(), data.getId(), formDetailPage).showInContext(activity);
                case 2: return createFailed(data.getSubmitTime(), data.getAuditTime(), data.getFailReason(), data.isCanMark(), data.getId(), formDetailPage).showInContext(activity);
                default: throw new RuntimeException("获取审核状态错误");
            }
        }
    }

    /**
     * Only the keys put here come back in onCreate. The others read as null or false there, so a
     * pending dialog has no record id and never offers a retry.
     */
    public static CollectParamDialog createPending(String submitTime, boolean fromDetail){
        CollectParamDialog dialog = new CollectParamDialog();

        Bundle bundle = new Bundle();

        bundle.putInt("style", STYLE_PENDING);
        bundle.putString("submitTime", submitTime);
        bundle.putBoolean("fromDetail", fromDetail);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * canMark decides which button initView shows: the retry button when it is true, the confirm
     * button when it is false. recordId is what the confirm button cancels on the server when the
     * dialog comes from the detail page.
     */
    public static CollectParamDialog createFailed(String submitTime, String auditTime, String failMsg, boolean canMark, String recordId, boolean fromDetail) {
        CollectParamDialog dialog = new CollectParamDialog();

        Bundle bundle = new Bundle();

        bundle.putInt("style", STYLE_FAILED);
        bundle.putString("submitTime", submitTime);
        bundle.putString("auditTime", auditTime);
        bundle.putString("failMsg", failMsg);
        bundle.putBoolean("canMark", canMark);
        bundle.putBoolean("fromDetail", fromDetail);
        bundle.putString("recordId", recordId);
        dialog.setArguments(bundle);

        return dialog;
    }

    public static CollectParamDialog createPassed(String submitTime, String auditTime, String recordId, boolean fromDetail) {
        CollectParamDialog dialog = new CollectParamDialog();

        Bundle bundle = new Bundle();

        bundle.putInt("style", STYLE_PASSED);
        bundle.putString("submitTime", submitTime);
        bundle.putString("auditTime", auditTime);
        bundle.putBoolean("fromDetail", fromDetail);
        bundle.putString("recordId", recordId);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Carries only the style, so fromDetail is false. Closing this dialog never finishes the host
     * activity.
     */
    public static CollectParamDialog createUnsatisfied() {
        CollectParamDialog dialog = new CollectParamDialog();

        Bundle bundle = new Bundle();

        bundle.putInt("style", STYLE_UNSATISFIED);
        dialog.setArguments(bundle);

        return dialog;
    }

    public static CollectParamDialog createMark(String money, boolean intrinsics, boolean fromDetail){
        CollectParamDialog dialog = new CollectParamDialog();

        Bundle bundle = new Bundle();

        bundle.putInt("style", STYLE_MARK);
        bundle.putString("money", money);
        bundle.putBoolean("fromDetail", fromDetail);
        bundle.putBoolean("intrinsics", intrinsics);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Takes a DialogInterface so it can be passed as the cancel listener that initView installs
     * for detail-page dialogs.
     */
    private void finishActivity(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public String getDialogTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        // The pending, passed and failed styles share the history layout and differ only in the
        // texts and buttons that initView sets.
        if (style == STYLE_MARK) {
            return R.layout.dialog_collect_param;
        } else if (style == STYLE_UNSATISFIED) {
            return R.layout.dialog_collect_param_unsatisfied;
        } else if (style == STYLE_PENDING || style == STYLE_PASSED || style == STYLE_FAILED) {
                    return R.layout.dialog_collect_param_history;
        } else {
            return R.layout.dialog_collect_param;
        }
    }

    /**
     * Shows the dialog only for a FragmentActivity. For any other context it logs an error and
     * returns this without showing it, and the activity field is not set.
     */
    public CollectParamDialog showInContext(@NonNull Context context) {
        if (context instanceof FragmentActivity) {
            return showInActivity((FragmentActivity) context);
        } else Logger6.error("ShootUserGuideDialog", "context not instanceof FragmentActivity");
        return this;
    }

    /**
     * Stores the activity after show so the button handlers can finish it later.
     */
    public CollectParamDialog showInActivity(@NonNull FragmentActivity activity) {
        super.show(activity.getSupportFragmentManager(), null);
        this.activity = activity;

        return this;
    }

    /**
     * On the detail page, closing the dialog also finishes the host activity, the same as
     * cancelling it with the back key.
     */
    private void onCloseClicked(View v) {
        dismiss();
        if (fromDetail) {
            activity.finish();
        }
    }

    /**
     * Opening the collect page starts an asynchronous request. Outside the detail page the dialog
     * is dismissed right after the loading dialog is created from this dialog's context. On the
     * detail page it stays open behind the loading dialog.
     */
    private void onMarkClicked(View v) {
        if (style == STYLE_MARK) {
            // 跳转到页面
            openCollectPage();
            if (!fromDetail) {
                dismiss();
            }
        }
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    /**
     * Static so it fits a View click listener directly. It uses the application context instead of
     * the dialog's. It copies a fixed share message through the PrivacyProxyCall clipboard wrapper
     * and confirms with a toast.
     */
    public static void copyShareText(View v) {
        ClipboardManager cm = (ClipboardManager)AppContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "你是否对地图事业充满兴趣？\n或者，想随手赚点零花钱？\n快来加入「图趣采集」一起赚吧～\n\n如何加入？前往「图趣采集」官网下载应用，参与每日任务。\n\n得现金奖励，还不心动吗？（苹果手机暂不支持哦～）";
        ClipData mClipData = ClipData.newPlainText("text", text);
        PrivacyProxyCall.setPrimaryClip(cm,mClipData);
        ToastUtils.show("复制成功，粘贴消息分享给好友吧～");
    }

    /**
     * Bound only to the passed style. From the detail page it cancels the record on the server and
     * only dismisses. Otherwise it routes to the task map with the new-area building tab selected,
     * then dismisses and finishes the host activity.
     */
    private void onStartTaskClicked(View v) {
        if (fromDetail) {
            cancelRecord(recordId);
            dismiss();
        } else {
            ARouter.getInstance()
                    .build("/app/AllTaskMapActivity")
                    .withString("selectedButton", "new_area_building")
                    .navigation();
            dismiss();
            activity.finish();
        }
    }

    /**
     * Bound only when a failed review still allows another try. It follows the same
     * open-then-maybe-dismiss order as onMarkClicked.
     */
    private void onRetryClicked(View v) {
        // 跳转到页面
        openCollectPage();
        if (!fromDetail) {
            dismiss();
        }
    }

    /**
     * Bound to the failed style when canMark is false, and behaves the same as onStartTaskClicked.
     */
    private void onRecordConfirmClicked(View v) {
        if (fromDetail) {
            cancelRecord(recordId);
            dismiss();
        } else {
            ARouter.getInstance()
                    .build("/app/AllTaskMapActivity")
                    .withString("selectedButton", "new_area_building")
                    .navigation();
            dismiss();
            activity.finish();
        }
    }

    /**
     * The loading dialog is tagged "CollectParamTipsDialog", the same tag CollectParamTipsDialog
     * uses, and both callbacks close it by that tag. On success the page data takes the stored
     * intrinsics flag for the mark style (other styles mark it intrinsics) and is sent serialized
     * to SlamCollectActivity. On error only a toast is shown.
     */
    public final void openCollectPage() {
        CommonLoadingDialog.Companion
                .getOrCreate(getContext(), "CollectParamTipsDialog")
                .setMessage("正在加载，请稍后")
                .setDimAmount(0.5f)
                .show();
        // The callbacks may run after the dialog is dismissed. They touch no views of this dialog
        // and read only the style and intrinsics fields.
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(SlamApi.class)
                .getCollectPageData()
                .enqueue(new BaseResponseCallback<CollectPageData>() {
                    @Override
                    public void onSuccess(CollectPageData response) {
                        CommonLoadingDialog.Companion.dismiss("CollectParamTipsDialog");
                        response.setIntrinsics(style != STYLE_MARK || intrinsics);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: style is 0, the texts are null, the
        // flags are false, and intrinsics is true.
        if (bundle == null) {
            return;
        }

        style = bundle.getInt("style");
        money = bundle.getString("money");
        submitTime = bundle.getString("submitTime");
        auditTime = bundle.getString("auditTime");
        failMsg = bundle.getString("failMsg");
        canMark = bundle.getBoolean("canMark");
        fromDetail = bundle.getBoolean("fromDetail");
        recordId = bundle.getString("recordId");
        intrinsics = bundle.getBoolean("intrinsics");
    }

    @Override
    public void initView(View v) {
        // A tap outside never closes the dialog in any style, so it can only close through a
        // button or the back key.
        getDialog().setCanceledOnTouchOutside(false);

        // Only detail-page dialogs get the cancel listener that finishes the host activity. The
        // passed style, and the failed style without canMark, also block cancelling, which leaves
        // the confirm button as the only way out.
        if (fromDetail) {
            // 取消时，需关闭页面
            getDialog().setOnCancelListener(this::finishActivity);

            if (style == STYLE_PASSED) {
                setCancelable(false);
            }

            if (style == STYLE_FAILED) {
                if (!canMark) {
                    setCancelable(false);
                }
            }
        }

        // Looked up once for every style. Each branch below uses only the views it needs, so a
        // view a layout lacks is never touched outside its branch.
        TextView tvStateTitle = v.findViewById(R.id.tv_state_title);
        TextView tvAuditMsg = v.findViewById(R.id.tv_audit_msg);
        TextView tvAuditTime = v.findViewById(R.id.tv_audit_time);
        TextView btnStartBuilding = v.findViewById(R.id.btn_start_new_building_task);

        View btnCancel = v.findViewById(R.id.btn_cancel);
        // Null-checked because not every layout has to contain this button.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this::onCloseClicked);
        }

        if (style == STYLE_MARK) {
            TextView tvMsgTitle = v.findViewById(R.id.tv_msg_title);
            tvMsgTitle.setText(fromDetail ? "首次开始商厦任务前，需进行相机采样\n请先按引导完成「棋盘格任务」" : "您当前使用手机型号，满足任务要求。\n请按引导拍摄视频并提交\n提交完成，等待审核结果！");
            TextView tvMoney = v.findViewById(R.id.tv_money);
            tvMoney.setText(money + "元");
            // Only the exact strings "0", "0.0" and "0.00" hide the reward note. For example,
            // money "0.00" still shows "0.00元" but the note is made invisible, while "0.000" keeps
            // the note visible. INVISIBLE keeps the view's space in the layout.
            if ("0.0".equals(money) || "0".equals(money) || "0.00".equals(money)) {
                v.findViewById(R.id.tv_money_info).setVisibility(View.INVISIBLE);
            }
            btnStartBuilding.setOnClickListener(this::onMarkClicked);
        } else if (style == STYLE_UNSATISFIED) {
            // Rebinds the same button that was given onCloseClicked above, so here it only
            // dismisses and never finishes the host activity.
            View btnOk = v.findViewById(R.id.btn_cancel);
            btnOk.setOnClickListener(this::onDismissClicked);
        } else if (style == STYLE_PENDING) {
            TextView tvSubmitTime = v.findViewById(R.id.tv_submit_time);
            tvSubmitTime.setText(submitTime);

            tvStateTitle.setText("审核中");
            tvAuditMsg.setVisibility(View.VISIBLE);
            tvAuditMsg.setText("邀请同机型好友参与任务\n可加快审核速度");

            // The share button is made visible only for the pending style, because the history
            // layout is shared with the passed and failed styles.
            v.findViewById(R.id.btn_share).setOnClickListener(CollectParamDialog::copyShareText);
            v.findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
        } else if (style == STYLE_PASSED) {
            TextView tvSubmitTime = v.findViewById(R.id.tv_submit_time);
            tvSubmitTime.setText(submitTime);

            tvStateTitle.setText("审核成功");

            tvAuditTime.setText(auditTime);
            tvAuditTime.setVisibility(View.VISIBLE);

            tvAuditMsg.setText("恭喜！您拍摄视频通过审核～\n请注意查收任务奖励金");

            btnStartBuilding.setVisibility(View.VISIBLE);
            // The detail page relabels the button because its handler then cancels the record
            // instead of routing to the task map.
            if (fromDetail) {
                btnStartBuilding.setText("我知道了～");
            }
            btnStartBuilding.setOnClickListener(this::onStartTaskClicked);
        } else if (style == STYLE_FAILED) {
            TextView tvSubmitTime = v.findViewById(R.id.tv_submit_time);
            tvSubmitTime.setText(submitTime);

            tvStateTitle.setText("审核失败");

            tvAuditTime.setText(auditTime);
            tvAuditTime.setVisibility(View.VISIBLE);

            tvAuditMsg.setText(failMsg);

            // A failed review shows either the retry button or the confirm button, never both.
            if (canMark) { // 可以再次尝试
                View btnRetry = v.findViewById(R.id.btn_retry);
                btnRetry.setOnClickListener(this::onRetryClicked);
                btnRetry.setVisibility(View.VISIBLE);
            } else {
                btnStartBuilding.setVisibility(View.VISIBLE);
                if (fromDetail) {
                    btnStartBuilding.setText("我知道了～");
                }
                btnStartBuilding.setOnClickListener(this::onRecordConfirmClicked);
            }
        }
    }

    /**
     * Sends the cancel request and returns without waiting for it. The result is only logged, and
     * callers dismiss the dialog straight away whether the request succeeds or fails.
     */
    public final void cancelRecord(String recordId) {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(SlamApi.class)
                .cancelRecord(recordId)
                .enqueue(new BaseResponseCallback<String>() {
                    @Override
                    public void onError(int code, String errMsg) {
                        Logger6.error("CollectParamDialog","错误:" + errMsg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger6.info("CollectParamDialog", "成功:" + response);
                    }
                });
    }

}
