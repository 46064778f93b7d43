/*
 * Shows a treasure box dialog whose behavior is fixed by bindType at construction. For
 * BOX_TYPE_BINDED, the single button opens the time-limit task list, notifies the listener and
 * closes. For any other value, the box starts closed: the first button press reveals the price,
 * and the second press does what the bound case does. onCreate sets the layout and then initViews
 * wires the views, so the views exist only after the dialog is created. The close icon only
 * dismisses and never calls the listener.
 */
package com.autonavi.gxdtaojin.function.timelimittask.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.timelimittask.tasklist.TimeLimitTaskListActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

import java.util.Locale;

public class TimeLimitTaskDialog extends Dialog {

    /**
     * 宝箱状态
     */
    public static final int BOX_TYPE_FIRST_BIND = 1;          //第一次绑定
    public static final int BOX_TYPE_BINDED = 2;              //已经绑定过的状态


    /**
     * Read at click time, so it can be set before or after show. When it is null, nothing is
     * notified.
     */
    private OnButtonClick buttonClickListener;
    private ImageView boxImage;
    private FrameLayout openBoxLayout;
    private TextView boxPriceText;
    private TextView conditionText;
    private TextView operationButton;
    private ImageView closeButton;

    /**
     * 盒子中的金额
     */
    private double price;

    /**
     * 显示盒子的状态：
     * 1 第一次绑定
     * 2 已经绑定过
     */
    private int bindType;

    /**
     * 标记红包是否被打开
     */
    private boolean isPriceRevealed = false;

    /**
     * price and bindType are only stored here. They take effect when onCreate builds the views.
     */
    public TimeLimitTaskDialog(Activity activity, double price, int bindType) {
        super(activity, R.style.CompletedTaskDialog);
        this.price = price;
        this.bindType = bindType;
    }

    private String getConditionText() {
        // Reads the withdraw threshold from user preferences each time the views are built.
        return "打卡更多金矿点位继续淘金\n满" + UserInfoPrefHelper.getTimeLimitWithdrawMoney() + "元可提现支付宝";
    }

    private void initViews() {
        openBoxLayout = (FrameLayout) findViewById(R.id.open_box_fl);
        boxPriceText = (TextView) findViewById(R.id.box_price_tv);
        conditionText = (TextView) findViewById(R.id.condition_tv);
        boxImage = (ImageView) findViewById(R.id.box_iv);
        operationButton = (TextView) findViewById(R.id.operation_btn);
        closeButton = (ImageView) findViewById(R.id.close_iv);

        conditionText.setText(getConditionText());
        // Only the exact value 2 takes this branch. Both 1 and any other value use the reveal
        // flow.
        if (bindType == BOX_TYPE_BINDED) {
            boxImage.setVisibility(View.VISIBLE);
            openBoxLayout.setVisibility(View.GONE);
            boxImage.setImageResource(R.drawable.icon_time_limit_box_binded);
            operationButton.setText("去淘金");
            operationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is launched before the callback and the dismiss, so the listener
                    // runs while the dialog is still showing.
                    TimeLimitTaskListActivity.launch(getContext());
                    if (buttonClickListener != null) {
                        buttonClickListener.goTimeLimitList();
                    }

                    TimeLimitTaskDialog.this.dismiss();
                }
            });
        } else {  //绑定后第一次显示领取按钮
            boxImage.setVisibility(View.VISIBLE);
            boxImage.setImageResource(R.drawable.icon_time_limit_box_appear);
            openBoxLayout.setVisibility(View.GONE);

            operationButton.setText("立即领取");
            operationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This flag lets one button serve two steps: reveal first, then navigate.
                    if (isPriceRevealed) {         //如果红包已经点开过了
                        TimeLimitTaskListActivity.launch(getContext());
                        if (buttonClickListener != null) {
                            buttonClickListener.goTimeLimitList();
                        }

                        TimeLimitTaskDialog.this.dismiss();
                    } else {                       //如果红包还没有点开过

                        boxImage.setVisibility(View.GONE);
                        //展示隐藏的宝箱内容
                        openBoxLayout.setVisibility(View.VISIBLE);
                        // Formats to two decimals; for example, price 8.5 shows as 8.50元.
                        boxPriceText.setText(String.format(Locale.CHINA, "%.02f元", price));

                        operationButton.setText("继续淘金");

                        // Set last, so the next press takes the navigation branch. The flag is
                        // kept only in this instance.
                        isPriceRevealed = true;
                    }
                }
            });
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeLimitTaskDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_time_limit_task);
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);

        // Must come after setContentView, because findViewById only finds views in the inflated
        // layout and returns null before that.
        initViews();

    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.buttonClickListener = onButtonClick;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 回调接口
     */
    public interface OnButtonClick {

        /** 点击按钮的回调
         *
         */
        void goTimeLimitList();
    }
}
