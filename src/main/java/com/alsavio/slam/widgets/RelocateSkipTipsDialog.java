/*
 * Centered dialog that shows HTML tips text from ParameterStore and gates its cancel and confirm
 * actions. If no skip state was set when the view is built, a 10-second countdown updates a
 * waiting label each second and only then reveals the action row. If a state is known, the row
 * shows at once with one of two selected markers. Either button notifies the ActionListener, if
 * set, and then dismisses; touching outside does not cancel. setSkipState only affects the layout
 * when called before initView.
 */
package com.alsavio.slam.widgets;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.autonavi.gxdtaojin.widget.CenterDialog;

import java.util.Locale;

import unnamed.ParameterStore;
import unnamed.ResourceIds3;

public class RelocateSkipTipsDialog extends CenterDialog {

    public TextView contentText;
    public TextView waitConfirmText;
    public View actionLayout;
    public View cancelButton;
    public View confirmButton;
    public View cancelSelectedButton;
    public View confirmSelectedButton;

    /**
     * The shown count is whole seconds left plus one, so 9,990 ms shows 10 and 990 ms shows 1; the
     * timer writes to views that initView assigns, so it is started only from there.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String tips = String.format(
                    Locale.getDefault(),
                    "请仔细阅读上述内容后继续操作(%02d)",
                    millisUntilFinished / 1000 + 1
            );
            waitConfirmText.setText(tips);
        }

        @Override
        public void onFinish() {
            waitConfirmText.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Boxed so that null can mean unknown: true shows the confirm marker and false the cancel
     * marker.
     */
    @Nullable
    public Boolean skipState = null;

    // 外部设置状态
    public void setSkipState(@Nullable Boolean skipState) {
        // Read only in initView, so a change made after the view exists alters nothing on screen.
        this.skipState = skipState;
    }

    public final void clearState() {
    }

    /*
     * Callback listener to parent
     */
    public interface ActionListener {

        void onConfirm();

        void onCancel();
    }

    @Override
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds3.layout.dialog_tips_relocate_skip;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing.
     */
    private void onCancelClicked(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public String getDialogTag() {
        return null;
    }

    @Override
    public void initView(View view) {
        contentText = view.findViewById(ResourceIds3.id.tv_content);
        waitConfirmText = view.findViewById(ResourceIds3.id.tv_wait_confirm);
        actionLayout = view.findViewById(ResourceIds3.id.layout_action);
        cancelButton = view.findViewById(ResourceIds3.id.tv_cancel);
        confirmButton = view.findViewById(ResourceIds3.id.tv_confirm);
        cancelSelectedButton = view.findViewById(ResourceIds3.id.tv_cancel_selected);
        confirmSelectedButton = view.findViewById(ResourceIds3.id.tv_confirm_selected);

        String contentTips = ParameterStore.getRelocateSkipTips();
        // Compact mode separates block elements with a single line break.
        contentText.setText(HtmlCompat.fromHtml(contentTips, HtmlCompat.FROM_HTML_MODE_COMPACT));

        if (skipState == null) {
            // 创建时状态未知
            countDownTimer.start();
        } else {
            // 创建时已知状态，直接显示操作区域
            waitConfirmText.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            // Unboxing is reached only after the null check above.
            if (skipState) {
                cancelSelectedButton.setVisibility(View.GONE);
                confirmSelectedButton.setVisibility(View.VISIBLE);
            } else {
                cancelSelectedButton.setVisibility(View.VISIBLE);
                confirmSelectedButton.setVisibility(View.GONE);
            }
        }

        // Handlers are attached in both branches; the two selected-marker views get none.
        cancelButton.setOnClickListener(v -> onCancelClicked(v));
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        // Cancelling first stops any later onTick or onFinish from touching views being torn down.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * May be null; both click handlers check it before calling.
     */
    public ActionListener listener;
}
