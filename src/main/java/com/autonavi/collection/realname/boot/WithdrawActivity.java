/*
 * Lets the user withdraw Alipay earnings, in fen, held in a WithdrawModel passed in the launching
 * Intent. onCreate binds the views and writes the balance and account name from the model. Amount
 * input is watched to enable the submit button; submitting checks the amount against a 10-fen
 * minimum and the model balance before sending the typed yuan text through LogicRouter. On success
 * the model balance is reduced locally and redrawn, so the page stays consistent without
 * refetching.
 */
package com.autonavi.collection.realname.boot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.widget.loading.LoadingView;
import com.prinefen.router.logic.ILogicHandler;

import java.util.HashMap;

import unnamed.ClickUtil;
import unnamed.ToastUtils;
import com.prinefen.router.logic.LogicResult;
import unnamed.DecimalInputWatcher;
import com.prinefen.router.logic.LogicRouter;
import unnamed.R;
import unnamed.StringNumberUtils;

/**
 * 支付宝提现页面。
 * 
 * 核心功能：展示当前账户余额、支付宝账号、允许用户选择提现金额，
 *           并通过后台 API 完成提现申请。
 */
public class WithdrawActivity extends AppCompatActivity {

    /** 最低提现门槛：10分钱（0.1元） */
    public static final int MIN_WITHDRAW_FEN = 10;

    /** Intent extra key for WithdrawModel */
    public static final String EXTRA_MODEL = "withdraw_model";

    public ImageView backImageView;
    public TextView alipayAccountNameView;
    public TextView canWithdrawView;
    public EditText moneyEdit;
    public TextView withdrawAllView;
    public TextView withdrawButton;
    public TextView withdrawTipsView;

    public LoadingView loadingView;
    /**
     * Shared by every handler; each one that starts from user input returns early when it is null.
     */
    public WithdrawModel model;

    /**
     * 启动提现页面
     */
    public static void start(Context context, WithdrawModel model) {
        // Packs the model as a Parcelable extra under EXTRA_MODEL, the key onCreate reads back.
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        // 接收传入的数据模型
        model = getIntent().getParcelableExtra(EXTRA_MODEL);

        initViews();
        // Must run after initViews, because it writes into the views found there.
        refreshBalance();
    }

    /**
     * 初始化页面视图组件
     */
    public final void initViews() {
        loadingView = new LoadingView(this);

        // 顶部导航栏
        backImageView = findViewById(R.id.back_image_view);

        // 提现信息区域
        alipayAccountNameView = findViewById(R.id.alipay_account_name);
        moneyEdit = findViewById(R.id.withdraw_money_et);
        withdrawAllView = findViewById(R.id.withdraw_all_tv);
        canWithdrawView = findViewById(R.id.can_withdraw_money_tv);

        // 底部提交区域
        withdrawButton = findViewById(R.id.withdraw_button);
        withdrawTipsView = findViewById(R.id.withdraw_tips);

        // 返回按钮点击事件
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 全部提现按钮点击事件：自动填入全部可提现余额
        withdrawAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                try {
                    // 存在高德未提现收益时显示提示弹窗
                    if (model.getGaodeNoneWithdrawFen() > 0) {
                        // The notice only appears when the Gaode unwithdrawn amount is positive,
                        // and its message is filled with the Alipay balance; the field is filled
                        // with that balance whether or not the notice shows.
                        showNoticeDialog(null, String.format(
                                getString(R.string.with_draw_gaode_notice),
                                StringNumberUtils.formatCentsForDisplay(
                                        Long.valueOf(model.getAlipayNoneWithdrawFen()))));
                    }
                    String formattedBalance = StringNumberUtils
                            .formatCentsForDisplay(model.getAlipayNoneWithdrawFen());
                    moneyEdit.setText(formattedBalance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Puts the cursor at the end of whatever text the field now holds.
                moneyEdit.setSelection(moneyEdit.getText().toString().length());
            }
        });

        // 提交按钮点击事件
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptWithdraw();
            }
        });

        // 输入变化监听：动态更新提交按钮状态
        moneyEdit.addTextChangedListener(new DecimalInputWatcher(moneyEdit, 15, 2,
                new DecimalInputWatcher.Callback() {
                    @Override
                    public void onTextChanged(Editable s) {
                        updateSubmitButton();
                    }
                }));
    }

    /**
     * 刷新余额等数据展示
     */
    public final void refreshBalance() {
        // Without a model the views keep their layout defaults.
        if (model != null) {
            alipayAccountNameView.setText(model.getAlipayAccountName());
            canWithdrawView.setText(String.format("\u5f53\u524d\u6536\u5165\u4f59\u989d\u53ef\u63d0\u73b0\u00a5%s",
                    StringNumberUtils.formatCentsForDisplay(Long.valueOf(model.getAlipayNoneWithdrawFen()))));
        }
    }

    /**
     * 校验并尝试发起提现请求
     */
    public final void attemptWithdraw() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (model == null) {
            return;
        }

        // The trimmed text is only used for these checks; an empty result shows a prompt and
        // stops.
        String inputAmount = moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputAmount)) {
            ToastUtils.show("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
            return;
        }

        // 将元转为分进行比较
        long amountInFen = StringNumberUtils.parseLongSafe(
                StringNumberUtils.yuanStringToFenString(inputAmount));

        // The amount is compared in fen, so an input converting to 5 fen is rejected, while one
        // converting to exactly 10 fen passes.
        if (amountInFen < MIN_WITHDRAW_FEN) {
            ToastUtils.show("\u63d0\u73b0\u91d1\u989d\u5fc5\u987b>=0.1\u5143");
            return;
        }

        // An amount equal to the balance is allowed; only amounts above it are rejected.
        if (amountInFen > model.getAlipayNoneWithdrawFen()) {
            ToastUtils.show("\u63d0\u73b0\u91d1\u989d\u4e0d\u80fd\u8d85\u8fc7\u4f59\u989d\u54e6");
            return;
        }

        // 校验通过，提交提现请求
        submitWithdraw();
    }

    /**
     * 发起提现 API 请求
     */
    public final void submitWithdraw() {
        // The field is read again at submit time, and the same string is captured by the callback
        // to adjust the local balance.
        String inputAmount = moneyEdit.getText().toString();

        HashMap<String, String> params = new HashMap<>();
        params.put("money", inputAmount);
        loadingView.showInActivity(this);
        LogicRouter.asynExecute("\u5b9e\u540d\u8ba4\u8bc1.\u652f\u4ed8\u5b9d\u63d0\u73b0", params, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult resultState) {
                // Both branches dismiss the loading view before showing their dialog.
                if (resultState.isSuccess()) {
                    // 提现成功
                    loadingView.dismiss();
                    // 更新本地余额
                    long newBalance = model.getAlipayNoneWithdrawFen()
                            - StringNumberUtils.yuanStringToFen(inputAmount);
                    // If the balance is 1000 fen and the entered yuan amount converts to 250 fen,
                    // the model is set to 750 and refreshBalance shows the new figure.
                    model.setAlipayNoneWithdrawFen(newBalance);
                    refreshBalance();
                    showSuccessDialog("\u63d0\u73b0\u6210\u529f", "\u63d0\u73b0\u6210\u529f\uff0c\u9884\u8ba11\u5468\u5185\u5230\u8d26");
                } else {
                    // 提现失败
                    loadingView.dismiss();
                    // The failure dialog shows the result data as its message, cast to String.
                    showNoticeDialog("\u63d0\u73b0\u5931\u8d25", (String) resultState.getData());
                }
            }
        });
    }

    /**
     * 判断并启用/禁用提交按钮。
     * 输入金额为空或为0时禁用，否则启用。
     */
    public final void updateSubmitButton() {
        // The button is disabled for empty text or for text whose fen value parses to zero or
        // less, and enabled otherwise.
        boolean isEmpty = moneyEdit.getText() == null
                || moneyEdit.getText().toString().isEmpty();
        if (!isEmpty) {
            isEmpty = StringNumberUtils.parseLongSafe(
                    StringNumberUtils.yuanStringToFenString(
                            moneyEdit.getText().toString())) <= 0;
        }
        withdrawButton.setEnabled(!isEmpty);
    }

    /**
     * 显示通知弹窗
     */
    public final void showNoticeDialog(String title, String message) {
        // The single button only dismisses the dialog, and a null title is passed straight to the
        // dialog.
        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.showOneButtonDialog(title, message, "\u597d\u7684", new CPCommonDialog.DialogClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.showInQueue();
    }

    /**
     * 显示提现成功弹窗
     */
    public final void showSuccessDialog(String title, String message) {
        // Same single-button dialog as showNoticeDialog; tapping it only dismisses, and the page
        // stays open.
        CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.showOneButtonDialog(title, message, "\u786e\u5b9a", new CPCommonDialog.DialogClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.showInQueue();
    }
}
