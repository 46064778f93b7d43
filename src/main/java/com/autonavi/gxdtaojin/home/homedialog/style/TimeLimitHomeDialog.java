/*
 * Home-page dialog for a time-limited reward. initData parses the dialog content JSON into
 * rewardInfo, and initView binds the views and the close button. refreshView then picks one state:
 * an unopened box, a daily reward amount, or a bound task. If none applies, it dismisses the
 * dialog. refreshView reads rewardInfo and the view fields, so initData and initView must have run
 * before it. A timestamp in SpUtil storage limits the reward-amount state to once per day.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.timelimittask.tasklist.TimeLimitTaskListActivity;

import java.util.Locale;

import unnamed.DateFormatter;
import unnamed.DensityUtil;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import unnamed.JsonUtils2;
import unnamed.SpUtil;
import unnamed.TimeLimitReward;

public class TimeLimitHomeDialog extends CommonHomeDialog {

    /**
     * Stores the millisecond time of the last tap on the reward panel, and isRewardShownToday
     * compares it with now.
     */
    public static final String SP_KEY_LAST_SHOW_REWARD_TIMESTAMP = "sp_last_show_reward_timestamp";
    public ImageView closeIv;
    public LinearLayout bindTaskLl;
    public FrameLayout openBoxFl;
    public TextView boxPriceTv;
    public TextView conditionTv;
    public ImageView boxIv;
    public TextView operationBtn;

    public TimeLimitReward rewardInfo;
    /**
     * Makes the box button work in two taps: the first reveals the amount, and the second opens
     * the task list.
     */
    public boolean rewardOpened = false;
    public RelativeLayout openRewardRl;
    public TextView rewardTv;
    public TextView rewardStatusTv;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_page_time_limit;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        bindTaskLl = (LinearLayout) rootView.findViewById(R.id.bind_task_ll);
        openBoxFl = (FrameLayout) rootView.findViewById(R.id.open_box_fl);
        boxPriceTv = (TextView) rootView.findViewById(R.id.box_price_tv);
        conditionTv = (TextView) rootView.findViewById(R.id.condition_tv);
        boxIv = (ImageView) rootView.findViewById(R.id.box_iv);
        operationBtn = (TextView) rootView.findViewById(R.id.operation_btn);
        closeIv = rootView.findViewById(R.id.close_iv);
        // The withdraw threshold comes from stored user info and is read only once, when the views
        // are built.
        conditionTv.setText(buildConditionText());

        rewardTv = rootView.findViewById(R.id.reward_tv);
        rewardStatusTv = rootView.findViewById(R.id.reward_status_tv);
        openRewardRl = rootView.findViewById(R.id.open_reward_rl);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 宝箱弹窗描述
     */
    public final String buildConditionText() {
        return "打卡更多金矿点位继续淘金" +
                "\n" +
                "满" + UserInfoPrefHelper.getTimeLimitWithdrawMoney() + "元可提现支付宝";
    }

    @Override
    public void initData() {
        super.initData();
        // refreshView dereferences this object for every branch, so the parse must happen before
        // that call.
        rewardInfo = JsonUtils2.fromJson(dialogInfo.getContent(), TimeLimitReward.class);
    }

    @Override
    public void refreshView() {
        // 领取宝箱
        if (rewardInfo.getBoxAmount() > 0) {
            bindTaskLl.setVisibility(View.VISIBLE);
            openRewardRl.setVisibility(View.GONE);
            boxIv.setVisibility(View.VISIBLE);
            boxIv.setImageResource(R.drawable.icon_time_limit_box_appear);
            openBoxFl.setVisibility(View.GONE);
            operationBtn.setText("立即领取");
            operationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardOpened) {
                        TimeLimitTaskListActivity.launch(getContext());
                        dismiss();
                    } else {
                        boxIv.setVisibility(View.GONE);
                        openBoxFl.setVisibility(View.VISIBLE);
                        // Locale.CHINA keeps a dot as the decimal separator, so 12.5 is shown as
                        // "12.50元".
                        boxPriceTv.setText(String.format(Locale.CHINA, "%.02f元", rewardInfo.getBoxAmount()));
                        operationBtn.setText("继续淘金");
                        rewardOpened = true;
                    }
                }
            });
        } else if (rewardInfo.getRewardAmount() > 0 && !isRewardShownToday()) {
            // 领金币
            showRewardState();
            openRewardRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeLimitTaskListActivity.launch(getContext());
                    dismiss();
                    // The timestamp is saved only on this tap, not when the panel is shown.
                    // Closing with closeIv therefore lets the reward state appear again the same
                    // day.
                    saveLastShowRewardTime();
                }
            });
        } else if (rewardInfo.isBound()) {
            bindTaskLl.setVisibility(View.VISIBLE);
            openRewardRl.setVisibility(View.GONE);
            boxIv.setVisibility(View.VISIBLE);
            openBoxFl.setVisibility(View.GONE);
            boxIv.setImageResource(R.drawable.icon_time_limit_box_binded);
            operationBtn.setText("去淘金");
            operationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeLimitTaskListActivity.launch(getContext());
                    dismiss();
                }
            });
        } else {
            dismiss();
        }
    }

    public final boolean isRewardShownToday() {
        SpUtil sp = new SpUtil(getContext());
        long lastTimeStamp = sp.getLong(SP_KEY_LAST_SHOW_REWARD_TIMESTAMP, 0);
        long nowTimeStamp = System.currentTimeMillis();
        // A saved time later than now, such as after the clock is moved back, counts as not shown
        // today, so the reward panel may appear again.
        if (lastTimeStamp > nowTimeStamp) {
            return false;
        }
        return DateFormatter.isSameDay(lastTimeStamp, nowTimeStamp);
    }

    public final void saveLastShowRewardTime() {
        SpUtil sp = new SpUtil(getContext());
        sp.putLong(SP_KEY_LAST_SHOW_REWARD_TIMESTAMP, System.currentTimeMillis());
    }

    public final void showRewardState() {
        bindTaskLl.setVisibility(View.GONE);
        openRewardRl.setVisibility(View.VISIBLE);
        // Builds the amount in 50dp red text followed by "元" in 15dp of the same red.
        ColorfulString cs = new ColorfulString(
                new ColorfulString.Segment(String.format(Locale.CHINA, "%.02f",
                        rewardInfo.getRewardAmount()), getContext().getResources().getColor(R.color.color_ee243e), 1,
                        DensityUtil.dp2px(getContext(), 50)),
                new ColorfulString.Segment("元", getContext().getResources().getColor(R.color.color_ee243e), 1,
                        DensityUtil.dp2px(getContext(), 15)));
        rewardTv.setText(cs.build());
        // The status line is cleared because this state shows only the amount.
        rewardStatusTv.setText("");
    }

    @Override
    public void release() {

    }

}
