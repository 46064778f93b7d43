/*
 * Shows a time-limited task reward amount in a dialog whose flow depends on rewardStatus. When the
 * status is REWARD_STATUS_ENTRY, the amount shows at once; tapping it notifies the listener, opens
 * the time-limit task list and closes. For any other status, an unopened image shows first.
 * Tapping the image reveals the amount marked 未入账, and tapping the amount then notifies the
 * listener and closes without opening the list. In both flows the close icon dismisses without
 * notifying.
 */
package com.autonavi.gxdtaojin.function.timelimittask.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.timelimittask.tasklist.TimeLimitTaskListActivity;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.Locale;

public class TimeLimitTaskRewardDialog extends Dialog {

    public static final int REWARD_STATUS_UN_ENTRY = 0;       //未入账
    public static final int REWARD_STATUS_ENTRY = 1;          //已经入账

    /**
     * 奖励金额
     */
    private double rewardIncome;
    /**
     * Only REWARD_STATUS_ENTRY (1) is checked; 0 and every other value follow the not-entered
     * flow.
     */
    private int rewardStatus;

    private OnButtonClick buttonClickListener;
    private ImageView unopenedImage;
    private RelativeLayout rewardLayout;
    private TextView rewardText;
    private TextView statusText;
    private ImageView closeButton;

    /**
     * The values are only stored here. onCreate applies them when it builds the views.
     */
    public TimeLimitTaskRewardDialog(Activity activity, double rewardIncome, int rewardStatus) {
        super(activity, R.style.CompletedTaskDialog);
        this.rewardIncome = rewardIncome;
        this.rewardStatus = rewardStatus;
        KXLog.d("TimeLimitTaskRewardDialog", "constrctor");
    }

    private void bindRewardViews() {
        // Builds one spannable from two parts in the same color. The amount shows with two
        // decimals at 50dp (for example, 12.3 becomes 12.30), followed by 元 at 15dp.
        ColorfulString colorfulString = new ColorfulString(
                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", rewardIncome), getContext().getResources().getColor(R.color.color_ee243e),
                        1, DisplayUtils.dp2Px(getContext(), 50)),
                new ColorfulString.Part("元", getContext().getResources().getColor(R.color.color_ee243e), 1, DisplayUtils.dp2Px(getContext(), 15)));
        rewardText.setText(colorfulString.getSpannable());

        //如果状态已经是入账状态，则不显示 未入账
        if (rewardStatus == REWARD_STATUS_ENTRY) {
            // Empty text leaves the status line blank for a reward that is already entered.
            statusText.setText("");
        } else {       //如果状态为未入账状态，显示 未入账
            statusText.setText("未入账");
        }

        //未开启页面不显示
        unopenedImage.setVisibility(View.GONE);
        // Swapping these two views turns the unopened state into the revealed one. In the entered
        // flow, the image is simply hidden.
        rewardLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        rewardLayout = (RelativeLayout) findViewById(R.id.open_reward_rl);
        rewardText = (TextView) findViewById(R.id.reward_tv);
        statusText = (TextView) findViewById(R.id.reward_status_tv);
        unopenedImage = (ImageView) findViewById(R.id.reward_un_open_iv);
        closeButton = (ImageView) findViewById(R.id.close_iv);

        if (rewardStatus == REWARD_STATUS_ENTRY) { //如果已经是入账状态，直接显示页面

            bindRewardViews();

            // In the entered flow, the listener fires before the list opens and the dialog closes.
            rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onButtonClick();
                    }

                    //点击查看更多后进入任务列表
                    TimeLimitTaskListActivity.launch(getContext());
                    TimeLimitTaskRewardDialog.this.dismiss();
                }
            });
        } else {   //未入账状态页面

            //进入未入账页面后首先显示未开启的红包
            rewardLayout.setVisibility(View.GONE);
            // The image shows first, so the amount is seen only after the user taps it.
            unopenedImage.setVisibility(View.VISIBLE);

            unopenedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reveal reuses bindRewardViews, so both flows show the same amount and
                    // status text.
                    revealReward();
                }
            });

            // Registered before the reveal but reachable only after it, because a GONE view
            // receives no clicks.
            rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onButtonClick();
                    }

                    // Unlike the entered flow, this path closes without launching the task list.
                    TimeLimitTaskRewardDialog.this.dismiss();
                }
            });
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeLimitTaskRewardDialog.this.dismiss();
            }
        });
    }

    private void revealReward() {
        bindRewardViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_time_limit_task_reward);
        setCanceledOnTouchOutside(false);

        // Must come after setContentView, so that findViewById finds the layout's views.
        initViews();
        KXLog.d("TimeLimitTaskRewardDialog", "onCreate");
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.buttonClickListener = onButtonClick;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnButtonClick {

        void onButtonClick();
    }
}
