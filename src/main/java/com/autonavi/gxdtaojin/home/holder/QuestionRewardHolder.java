/*
 * Shows a reward card and keeps its ticker value current by polling RewardLoader while the home
 * screen is reported visible. A sticky EventBus message of type "event_home_is_show" sets
 * homeShown and starts a refresh 100 ms later. Each load response, success or error, schedules the
 * next one 5 s later only while homeShown is still true. On the activity's ON_DESTROY, observed
 * once bindData has run, pending refreshes are cleared and the holder leaves EventBus.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.robinhood.ticker.TickerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.HomeInfo;
import unnamed.RewardInfo;
import unnamed.RewardLoader;
import unnamed.SkipRouter;
import unnamed.ValueResponse;

public class QuestionRewardHolder extends RecyclerView.ViewHolder implements LifecycleObserver {

    private TextView titleText;
    private TextView noticeText;
    private TextView ruleButton;
    private TickerView tickerView;
    private TextView actionButton;
    /**
     * The no-argument Handler uses the looper of the thread that builds the holder.
     */
    private Handler handler = new Handler();
    private RewardLoader dataLoader;

    private RewardInfo rewardInfo;
    /**
     * Gates whether a new refresh is scheduled. Events set and clear it, and onDestroy clears it.
     */
    private boolean homeShown;


    public QuestionRewardHolder(@NonNull View itemView) {
        super(itemView);
        // Registered when constructed. It is unregistered only on the activity's ON_DESTROY, which
        // is observed once bindData has been called.
        EventBus.getDefault().register(this);

        titleText = itemView.findViewById(R.id.title_tv);
        noticeText = itemView.findViewById(R.id.notice_tips_tv);
        ruleButton = itemView.findViewById(R.id.go_rule_btn);
        tickerView = itemView.findViewById(R.id.ticker_view);
        actionButton = itemView.findViewById(R.id.button_tv);
    }

    public void bindData(Context context,HomeInfo info) {
        ((AppCompatActivity) (context)).getLifecycle().addObserver(this);
        if (info == null || info.reward == null) {
            return;
        }
        rewardInfo = info.reward;
        titleText.setText(info.title);
        if (info.notice == null || info.notice.isEmpty()) {
            noticeText.setVisibility(View.GONE);
        } else {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(info.notice);
        }

        // The listeners are attached even when their views are hidden. They read the info and
        // rewardInfo from this bind, and route with the application context.
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.handleSkip(CPApplication.mContext,info.skipType, info.skipParam);
            }
        });

        if (rewardInfo == null || rewardInfo.ruleText == null || rewardInfo.ruleText.isEmpty()) {
            ruleButton.setVisibility(View.GONE);
        } else {
            ruleButton.setVisibility(View.VISIBLE);
            ruleButton.setText(rewardInfo.ruleText);
        }
        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.handleSkip(CPApplication.mContext,rewardInfo.ruleSkipType, rewardInfo.ruleSkipParam);
            }
        });


        if (rewardInfo == null || rewardInfo.actionText == null || rewardInfo.actionText.isEmpty()) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(rewardInfo.actionText);
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.handleSkip(CPApplication.mContext,rewardInfo.actionSkipType, rewardInfo.actionSkipParam);
            }
        });
    }

    /**
     * Each schedule gets a new Runnable that simply calls refreshReward.
     */
    private Runnable createRefreshTask() {
        return new Runnable() {
            @Override
            public void run() {
                refreshReward();
            }
        };
    }

    private void refreshReward() {
        if (dataLoader == null) {
            dataLoader = new RewardLoader();
        }
        // The next request is scheduled only after this one answers, so there is never more than
        // one pending per chain. For example, if the home screen is shown at t, the first load
        // starts at t+100 ms, and each later one starts 5 s after the previous reply.
        dataLoader.load(new RewardLoader.DataCallback() {
            @Override
            public void onData(@NonNull ValueResponse data) {
                // A failed or unsuccessful response leaves the ticker on its last value.
                if (data != null && data.isSuccess()) {
                    tickerView.setText(String.valueOf(data.value));
                }
                if (homeShown) {
                    handler.postDelayed(createRefreshTask(), 5_000);
                }
            }
        }, new RewardLoader.ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                if (homeShown) {
                    handler.postDelayed(createRefreshTask(), 5_000);
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        homeShown = false;
        // Removes queued refresh tasks. A request already in flight can still answer, but with
        // homeShown false it will not schedule again.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the last posted event arrives as soon as the constructor
     * registers. A holder created after the home screen was shown therefore starts polling without
     * a new event, and delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(EventMessage message) {
        String type = message.getType();
        switch (type) {
            case "event_home_is_show":
                // The payload must be a Boolean: any other type throws ClassCastException, and
                // null throws NullPointerException on unboxing.
                boolean isShow = (boolean) message.getPayload();
                if (isShow) {
                    homeShown = true;
                    if (handler != null) {
                        handler.postDelayed(createRefreshTask(), 100);
                    }
                } else {
                    // Only the flag is cleared here. Any refresh already queued still runs once
                    // and then stops rescheduling.
                    homeShown = false;
                }
                break;
        }
    }

}
