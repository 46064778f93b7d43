/*
 * Presents a bottom sheet that cannot be cancelled, where the user confirms exchanging a treasure
 * cost for a money amount. It then sends the request and either shows a success panel or closes
 * with an error toast. showExchangeDialog stores the values in the fragment's arguments.
 * onCreateDialog reads them back, binds the views and draws the confirmation state, in that order.
 * updateExchangeState switches between the confirmation, in-progress and success looks, and
 * requestExchange drives it from the network callback. Every close goes through onDismiss, which
 * notifies the optional DismissListener.
 */
package com.autonavi.gxdtaojin.discover.treasureexchange.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.ApiClient;
import unnamed.BaseResponseCallback;
import unnamed.ClickUtil;
import unnamed.DisplayUtils;
import unnamed.IdGenerator;
import unnamed.ToastUtils;

public class ExchangeBottomDialog extends BottomSheetDialogFragment {
    /**
     * Called after super.onDismiss on any close: cancel, confirm or a failed request.
     */
    public DismissListener dismissListener;

    /**
     * Filled by readArguments; they keep their defaults, 0 and null, when no arguments were set.
     */
    public double money;
    public String exchangeTips;
    public String exchangedTips;
    public String exchangeId;
    public int costTreasure;
    
    /**
     * Two alternative panels: the confirmation state shows the first and the success state shows
     * the second.
     */
    public LinearLayout exchangeLayout;
    public LinearLayout exchangeSuccessLayout;
    public TextView moneyTv;
    public TextView exchangeTipsTv;
    public TextView exchangeButton;
    public TextView cancelTv;
    public TextView exchangedTipsTv;
    public TextView confirmTv;

    public interface DismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Builds and shows a new dialog, not this instance, so a dismiss listener must be set on the
     * returned object; returns null and shows nothing when the manager is null.
     */
    public ExchangeBottomDialog showExchangeDialog(FragmentManager fragmentManager, double money, String exchangeTips, String exchangedTips, String id, int costTreasure) {
        if (null == fragmentManager) {
            return null;
        }

        ExchangeBottomDialog dialog = new ExchangeBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("money", money);
        bundle.putString("exchangeTips", exchangeTips);
        bundle.putString("exchangedTips", exchangedTips);
        bundle.putString("id", id);
        bundle.putInt("costTreasure", costTreasure);
        // Keeping the values in arguments lets the fragment read them again from the bundle if it
        // is recreated.
        dialog.setArguments(bundle);
        // Back presses and outside taps do not close the sheet; only the cancel link, the confirm
        // button or a request error does.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "TaskRecordBottomDialog");
        return dialog;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.layout_bottom_dialog_exchange, null);
        bottomSheetDialog.setContentView(view);
        // Arguments and views must be ready first, because updateExchangeState reads both the
        // fields and the bound views.
        readArguments();
        bindViews(view);
        updateExchangeState(false, false);

        return bottomSheetDialog;
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * isExchanged takes priority over isExchanging; the in-progress branch only changes the button
     * and cancel link and leaves the panel chosen by the previous call.
     */
    public final void updateExchangeState(boolean isExchanged, boolean isExchanging) {
        if (isExchanged) {
            exchangeLayout.setVisibility(View.GONE);
            exchangeSuccessLayout.setVisibility(View.VISIBLE);
            exchangedTipsTv.setText(exchangedTips);

            // The confirm button only gets a listener once the success panel is shown.
            confirmTv.setOnClickListener(this::onConfirmClick);
        }
        else if (isExchanging) {
            exchangeButton.setText("兑换中···");
            exchangeButton.setEnabled(false);
            exchangeButton.setBackground(getResources().getDrawable(R.drawable.shape_99ff5e33_99ff7733_tb_40px));
            cancelTv.setVisibility(View.INVISIBLE);
        }
        else {
            exchangeLayout.setVisibility(View.VISIBLE);
            exchangeSuccessLayout.setVisibility(View.GONE);
            // String.valueOf prints the double as it is, so 5.0 shows as "5.0" in bold 48dp text,
            // followed by the unit in normal 18dp text.
            moneyTv.setText(new ColorfulString(new ColorfulString.Part(String.valueOf(money), CPApplication.mContext.getResources().getColor(R.color.black_alpha_90), Typeface.BOLD,
                    DisplayUtils.dipToPxTyped(CPApplication.mContext, 48)), new ColorfulString.Part(" 元", CPApplication.mContext.getResources().getColor(R.color.black_alpha_90),
                    Typeface.NORMAL, DisplayUtils.dipToPxTyped(CPApplication.mContext, 18))).getSpannable());

            exchangeTipsTv.setText(exchangeTips);

            exchangeButton.setText("确认兑换");
            exchangeButton.setEnabled(true);
            exchangeButton.setBackground(getResources().getDrawable(R.drawable.shape_ff5e33_ff7733_tb_40px));
            cancelTv.setVisibility(View.VISIBLE);

            // Listeners are attached again each time this state is drawn; each new one replaces
            // the previous one.
            cancelTv.setOnClickListener(this::onCancelClick);
            exchangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestExchange();
                }
            });
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

    public final void requestExchange() {
        // Rapid repeated taps are dropped, so one confirmation sends one request.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // Disabling the button and hiding cancel before enqueueing blocks a second tap and a close
        // while the request is in flight.
        updateExchangeState(false, true);
        // Sends the amount, the id and the cost from the arguments, plus a value from
        // IdGenerator.generate() taken fresh for each call.
        ApiClient.getInstance().getService().exchangeTreasure(money, IdGenerator.generate(), exchangeId, costTreasure).enqueue(new BaseResponseCallback() {
            @Override
            public void onSuccess(Object respone) {
                updateExchangeState(true, false);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the sheet closes, which also fires the dismiss listener, and the
                // message from the error is shown.
                dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    public final void readArguments() {
        // Without arguments, every field keeps its default.
        if (getArguments() == null) {
            return;
        }

        this.money = getArguments().getDouble("money");
        this.exchangeTips = getArguments().getString("exchangeTips");
        this.exchangedTips = getArguments().getString("exchangedTips");
        this.exchangeId = getArguments().getString("id");
        this.costTreasure = getArguments().getInt("costTreasure");
    }

    public final void bindViews(View view) {
        exchangeLayout = view.findViewById(R.id.exchange_ll);
        exchangeSuccessLayout = view.findViewById(R.id.exchange_success_ll);
        moneyTv = view.findViewById(R.id.money_tv);
        exchangeTipsTv = view.findViewById(R.id.exchange_tips_tv);
        exchangeButton = view.findViewById(R.id.exchange_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);
        exchangedTipsTv = view.findViewById(R.id.exchanged_tips_tv);
        confirmTv = view.findViewById(R.id.confirm_tv);
    }
}
