/*
 * Drives one RecyclerView item that shows an area's price-boost offer in one of three states. bind
 * reads info.increasePriceBundle and picks not-started, in-progress or used-up from status and
 * incPriceNum. It then switches layouts, sets the start button and runs a countdown that writes
 * either the head time views or the fired time views. startFire sends the boost request and, on
 * success, copies the response into the shared bundle and calls bind again, so every redraw goes
 * through bind. Newcomer areas are sent to the area activity's dialog instead. The holder observes
 * the activity lifecycle so its countdown subscription is cleared on destroy.
 */
package com.autonavi.gxdtaojin.function.areaexplore.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.areaexplore.AreaExploreActivity;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncPriceResponse;
import com.autonavi.gxdtaojin.function.discovernew.AddNewPoiActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import java.util.concurrent.TimeUnit;

import unnamed.AnimationFactory;
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import io.reactivex.functions.Action;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DensityUtil;
import io.reactivex.disposables.Disposable;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.ClickUtil;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncreasePriceBundle;
import unnamed.IncreasePriceLogger;
import io.reactivex.schedulers.Schedulers;
import unnamed.MainSchedulers;
import unnamed.NumberUtil;
import unnamed.TextStyleHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import unnamed.ToastUtils;

/**
 * 区域探索中的爆涨单价模块
 */
public class IncreasePriceHolder extends RecyclerView.ViewHolder implements LifecycleObserver {

    /**
     * Set by every bind call, even one that returns early. The click handlers and startFire read
     * it. bind casts it to AppCompatActivity and openAreaExplore casts it to AreaExploreActivity.
     */
    public Context context;
    /**
     * info and data are set together by a bind that passes its checks, with data being
     * info.increasePriceBundle. startFire writes response values through info.increasePriceBundle,
     * which is the same object as data until the next bind.
     */
    public AreaExploreChoseInfo info;
    public IncreasePriceBundle data;
    /**
     * Holds only the countdown subscription. addDisposable creates it on first use, and
     * startCountdown clears it before adding a new one.
     */
    public CompositeDisposable disposables;
    /**
     * Display state from the last bind. It starts at 0, which is none of the constants, and is
     * read only to decide whether the used-up layout animates when it replaces the in-progress
     * one.
     */
    public int state;
    public static final int STATE_NOT_STARTED = 1;
    public static final int STATE_CONTINUE = 2;
    public static final int STATE_FIRED = 3;

    public ConstraintLayout contentLayout;
    public LinearLayout unlockHeadLayout;
    public ImageView bgImage;
    public ConstraintLayout headValidLayout;
    public TextView headHourText;
    public TextView headMinuteText;
    public TextView headSecondText;
    public TextView taskTypeText;
    public TextView subtitleText;
    public TextView firePriceText;
    public TextView basePriceText;
    public TextView firedRatioText;
    public LinearLayout unFireLayout;
    public TextView unFireLabelText;
    public TextView maxRatioText;
    public TextView startFireButton;
    public TextView unFireTakePhotoButton;
    public LinearLayout firedLayout;
    public TextView firedValidCountText;
    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;
    public TextView firedTakePhotoButton;
    public TextView remainFireCountText;
    public TextView getFireChanceTipsText;
    public TextView getFireChanceButton;
    public TextView ruleButton;


    /**
     * Looks up all views once and wires the click handlers. Most handlers check context, info and
     * data, so they do nothing until bind has set them.
     */
    public IncreasePriceHolder(@NonNull View itemView) {
        super(itemView);
        contentLayout = itemView.findViewById(R.id.content_cl);
        unlockHeadLayout = itemView.findViewById(R.id.unlock_head_ll);
        bgImage = itemView.findViewById(R.id.bg_iv);
        headValidLayout = itemView.findViewById(R.id.head_valid_cl);
        headHourText = itemView.findViewById(R.id.head_hour_tv);
        headMinuteText = itemView.findViewById(R.id.head_minute_tv);
        headSecondText = itemView.findViewById(R.id.head_second_tv);
        taskTypeText = itemView.findViewById(R.id.task_type_tv);
        subtitleText = itemView.findViewById(R.id.subtitle_tv);
        firePriceText = itemView.findViewById(R.id.fire_price_tv);
        basePriceText = itemView.findViewById(R.id.base_price_tv);
        firedRatioText = itemView.findViewById(R.id.fired_ratio_tv);
        unFireLayout = itemView.findViewById(R.id.un_fire_ll);
        unFireLabelText = itemView.findViewById(R.id.un_fire_label_tv);
        maxRatioText = itemView.findViewById(R.id.max_ratio_tv);
        startFireButton = itemView.findViewById(R.id.start_fire_btn);
        unFireTakePhotoButton = itemView.findViewById(R.id.un_fire_take_photo_btn);
        firedLayout = itemView.findViewById(R.id.fired_ll);
        firedValidCountText = itemView.findViewById(R.id.fired_valid_count_tv);
        hourText = itemView.findViewById(R.id.hour_tv);
        minuteText = itemView.findViewById(R.id.minute_tv);
        secondText = itemView.findViewById(R.id.second_tv);
        firedTakePhotoButton = itemView.findViewById(R.id.fired_take_photo_btn);
        remainFireCountText = itemView.findViewById(R.id.remain_fire_count_tv);
        getFireChanceTipsText = itemView.findViewById(R.id.get_fire_chance_tips_tv);
        getFireChanceButton = itemView.findViewById(R.id.get_fire_chance_btn);
        ruleButton = itemView.findViewById(R.id.rule_btn);

        // Start clicks go through startFire, which applies its own 500 ms fast-click window
        // instead of the default check.
        startFireButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFire();
            }
        });

        unFireTakePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakePhotoClicked();
                // Once bound, this is logged on every click, including clicks that the fast-click
                // guard inside onTakePhotoClicked drops.
                if (info != null && data != null) {
                    IncreasePriceLogger.logUnFireTakePhotoClick(info.areaId, data.currentRatio);
                }
            }
        });
        // Same path as the unstarted photo button, with its own log event for the fired layout.
        firedTakePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakePhotoClicked();
                if (info != null && data != null) {
                    IncreasePriceLogger.logFiredTakePhotoClick(info.areaId, data.currentRatio);
                }
            }
        });
        getFireChanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Newcomers get the area dialog. Others broadcast the highlight event, whose type
                // matches the one IncreasePriceTaskHolder.onEventReceived handles by flashing its
                // background.
                if (context != null && info != null && data != null) {
                    if (info.isNewComer) {
                        openAreaExplore();
                    } else {
                        // 通知任务模块高亮
                        EventBus.getInstance().post(new EventMessage<>("event_area_explore_price_increase_light"));
                        IncreasePriceLogger.logGetChanceClick(info.areaId, data.currentRatio);
                    }
                }
            }
        });

        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // 跳转到H5活动规则页
                WebViewActivity.openUrl(context, "https://cache.mapservice.example/activity/lowcode/h5/naNHI2uI/index.html");
            }
        });

        // Tapping the card has an effect only for newcomer areas, because openAreaExplore checks
        // isNewComer.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAreaExplore();
            }
        });
    }

    /**
     * Tied to the activity that bind registered with. Clearing stops the countdown, so no more
     * ticks write to the views after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        clearDisposables();
    }

    /**
     * Redraws the whole module from info.increasePriceBundle, and startFire calls it again after a
     * successful request. context is stored even on an early return, while info and data keep
     * their previous values. context must be an AppCompatActivity. Adding the same observer again
     * is ignored by androidx, so rebinding does not register twice.
     */
    public void bind(Context context, AreaExploreChoseInfo info) {
        this.context = context;
        if (context == null || info == null || info.increasePriceBundle == null) {
            return;
        }
        // 注册Activity生命周期
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
        this.info = info;
        data = info.increasePriceBundle;
        // 调整遮盖层
        unlockHeadLayout.setVisibility(info.isNewComer ? View.VISIBLE : View.GONE);

        // 调整ImageView的长宽
        int padding = DensityUtil.dp2px(context, 8) * 2;
        // Width is the scaled 718 minus 8 dp on each side, and height keeps a fixed 2.2160494
        // ratio. For example, a width of 700 px gives a height of (int)(700 / 2.2160494) = 315.
        int width = DensityUtil.scaleToScreen(718) - padding;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, (int) (width / 2.2160494f));
        bgImage.setLayoutParams(params);

        TextStyleHelper.applyTitleStyle(taskTypeText, context);
        TextStyleHelper.applyNormalStyle(subtitleText, context);
        TextStyleHelper.applyTitleStyle(startFireButton, context);
        TextStyleHelper.applyNormalStyle(remainFireCountText, context);
        TextStyleHelper.applyNormalStyle(getFireChanceTipsText, context);
        TextStyleHelper.applyTitleStyle(getFireChanceButton, context);
        TextStyleHelper.applyNormalStyle(unFireLabelText, context);
        TextStyleHelper.applyNormalStyle(unFireTakePhotoButton, context);
        TextStyleHelper.applyNormalStyle(firedValidCountText, context);
        firePriceText.setText(data.newPrice);
        TextStyleHelper.applyNumberStyle(firePriceText, context);
        // The animation is attached only when NumberUtil.parseDouble returns a value above zero
        // for newPrice.
        if (NumberUtil.parseDouble(data.newPrice) > 0) {
            firePriceText.setAnimation(AnimationFactory.create());
        }
        basePriceText.setText(data.getFormatBasePrice());
        // 给txt一个删除线样式
        basePriceText.getPaint().setFlags(basePriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        firedRatioText.setText(data.getFormatCurrentRatio());
        // status is checked before incPriceNum. A module that never started therefore shows
        // the start button even with zero chances left.
        if (data.status == 0) {
            // 未开始
            firedLayout.setVisibility(View.GONE);
            headValidLayout.setVisibility(View.GONE);
            unFireLayout.setVisibility(View.VISIBLE);

            // 最高倍数
            TextStyleHelper.applyNumberStyle(maxRatioText, context);
            maxRatioText.setText(data.getFormatMaxRatio());

            // 开始爆涨按钮
            setFireButton("开始爆涨", true);

            // 记录新状态
            state = STATE_NOT_STARTED;
        } else if (data.incPriceNum <= 0) {
            // 今日机会已用完
            unFireLayout.setVisibility(View.GONE);
            // Example: the module is in progress with incPriceNum 1, and startFire returns
            // incPriceNum 0. The rebind lands here with state still STATE_CONTINUE, so the layout
            // animates once. Later binds find STATE_FIRED and skip the animation.
            if (state == STATE_CONTINUE) {
                // 从进行中切换过来时播放动画
                firedLayout.setAnimation(AnimationFactory.create());
            }
            firedLayout.setVisibility(View.VISIBLE);
            headValidLayout.setVisibility(View.GONE);
            // The effective new-store count is joined to its label as plain text.
            firedValidCountText.setText(data.effectiveTaskNum + "家新店有效");
            // 开始倒计时
            startCountdown(data.activityEndTime * 1000L - System.currentTimeMillis(), false);

            state = STATE_FIRED;
        } else {
            // 进行中
            unFireLayout.setVisibility(View.VISIBLE);
            firedLayout.setVisibility(View.GONE);
            headValidLayout.setVisibility(View.VISIBLE);
            // 继续爆涨🔥
            setFireButton("继续爆涨", true);

            // 最高倍数
            TextStyleHelper.applyNumberStyle(maxRatioText, context);
            maxRatioText.setText(data.getFormatMaxRatio());

            // 开始倒计时
            startCountdown(data.activityEndTime * 1000L - System.currentTimeMillis(), true);
            state = STATE_CONTINUE;
        }
        // Both strings are built with the application context rather than the bound one. The count
        // part is bold and darker; for example, incPriceNum 3 renders as the label followed by a
        // bold 3.
        remainFireCountText.setText(new ColorfulString(new ColorfulString.Part("今日剩余机会 ", CPApplication.mContext.getResources().getColor(R.color.black_alpha_60), Typeface.NORMAL, DensityUtil.dp2px(CPApplication.mContext, 11)),
                new ColorfulString.Part(data.incPriceNum + "", CPApplication.mContext.getResources().getColor(R.color.black_alpha_90), Typeface.BOLD, DensityUtil.dp2px(CPApplication.mContext, 11))).getSpannable());
        // The line break inside the red part splits the tip over two lines after 额外.
        getFireChanceTipsText.setText(new ColorfulString(new ColorfulString.Part("完成任务获得", CPApplication.mContext.getResources().getColor(R.color.black_alpha_60), Typeface.NORMAL, DensityUtil.dp2px(CPApplication.mContext, 11)),
                new ColorfulString.Part("额外\n", CPApplication.mContext.getResources().getColor(R.color.color_fa565e), Typeface.BOLD, DensityUtil.dp2px(CPApplication.mContext, 11)),
                new ColorfulString.Part("爆单价机会", CPApplication.mContext.getResources().getColor(R.color.black_alpha_60), Typeface.NORMAL, DensityUtil.dp2px(CPApplication.mContext, 11))).getSpannable());
    }

    /**
     * Creates the composite on first use. A null disposable is not added, but it still triggers
     * that creation.
     */
    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (d != null) {
            disposables.add(d);
        }
    }

    /**
     * clear, unlike dispose, leaves the composite able to accept new subscriptions, so a later
     * bind can start another countdown.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Emits one tick per second, starting immediately, for millisLeft / 1000 ticks, then writes 00
     * to all three fields. Example: millisLeft 3661500 gives 3661 ticks. Tick 0 shows 01:01:01,
     * and the last tick, 3660, has 1500 ms left and shows 00:00:01 before completion sets
     * 00:00:00. Below one second, take(0) completes at once and only the 00 values appear.
     */
    public final void startCountdown(final long millisLeft, final boolean useHeadViews) {
        clearDisposables();
        if (millisLeft <= 0) {
            return;
        }
        // Ticks are observed on the main-thread scheduler so the TextViews are updated from the UI
        // thread. The empty doOnSubscribe adds no behavior.
        addDisposable(Observable.interval(0, 1000, TimeUnit.MILLISECONDS).take(millisLeft / 1000).subscribeOn(Schedulers.io()).observeOn(MainSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long m) throws Exception {
                // spentTime holds the time remaining at tick m. Hours are not wrapped, so a wait
                // of more than a day shows values such as 25 in the hour field.
                long spentTime = millisLeft - m * 1000;
                final long hours = TimeUnit.HOURS.convert(spentTime, TimeUnit.MILLISECONDS);
                final long minutes = TimeUnit.MINUTES.convert(spentTime, TimeUnit.MILLISECONDS) % 60;
                final long seconds = TimeUnit.SECONDS.convert(spentTime, TimeUnit.MILLISECONDS) % 60;
                if (useHeadViews) {
                    headHourText.setText(format2Digits(hours));
                    headMinuteText.setText(format2Digits(minutes));
                    headSecondText.setText(format2Digits(seconds));
                } else {
                    hourText.setText(format2Digits(hours));
                    minuteText.setText(format2Digits(minutes));
                    secondText.setText(format2Digits(seconds));
                }
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                if (useHeadViews) {
                    headHourText.setText("00");
                    headMinuteText.setText("00");
                    headSecondText.setText("00");
                } else {
                    hourText.setText("00");
                    minuteText.setText("00");
                    secondText.setText("00");
                }
            }
        }).subscribe());
    }

    /**
     * %02d pads to at least two digits. Wider values such as 123 are printed in full.
     */
    public final String format2Digits(long digits) {
        return String.format("%02d", digits);
    }

    /**
     * Guarded by the default fast-click check. Newcomers get the area dialog, and others open the
     * new-POI screen for this area id and task id.
     */
    public final void onTakePhotoClicked() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (context != null && info != null && data != null) {
            if (info.isNewComer) {
                openAreaExplore();
            } else {
                AddNewPoiActivity.startForAreaExplore(context, info.areaId, data.taskId);
            }
        }
    }


    /**
     * Disables the button while the request runs. A failure or a null response re-enables it as
     * "继续爆涨". On success the new values are written into info.increasePriceBundle and the module
     * rebinds.
     */
    public final void startFire() {
        if (ClickUtil.isFastClickWithin(500)) {
            return;
        }
        if (context == null || info == null || data == null) {
            return;
        }
        if (info.isNewComer) {
            openAreaExplore();
        } else {
            // 开始爆涨
            setFireButton("爆涨中...", false);
            // The click is logged with the ratio from before the request.
            IncreasePriceLogger.logStartFireClick(info.areaId, data.currentRatio);
            // The request carries only areaId and taskType. The response supplies the new ratio,
            // price, chance count and end time.
            RetrofitManager.getInstance().apiService().incPrice(info.areaId, data.taskType)
                    .enqueue(new CommonCallBack<IncPriceResponse>() {
                        @Override
                        public void onRequestFailure(int code, String m) {
                            ToastUtils.show(m);
                            setFireButton("继续爆涨", true);
                        }

                        @Override
                        public void onRequestSuccess(IncPriceResponse response) {
                            if (response != null) {
                                // status 1 keeps the rebind out of the not-started branch, and
                                // incPriceNum then picks in-progress or used-up.
                                info.increasePriceBundle.status = 1;
                                info.increasePriceBundle.currentRatio = response.currentRatio;
                                info.increasePriceBundle.newPrice = response.newPrice;
                                info.increasePriceBundle.incPriceNum = response.incPriceNum;
                                info.increasePriceBundle.activityEndTime = response.activityEndTime;
                                // Rebinding redraws from the updated bundle and restarts the
                                // countdown. In the in-progress branch it resets the button to
                                // 继续爆涨; in the used-up branch it hides the button's layout
                                // instead.
                                bind(context, info);
                            } else {
                                ToastUtils.show("网络错误～");
                                setFireButton("继续爆涨", true);
                            }
                        }
                    });
        }
    }

    /**
     * Clickability changes only when the button has a background. The disabled alpha is 255 * 60 /
     * 100 = 153 in integer math.
     */
    public final void setFireButton(String text, boolean enabled) {
        startFireButton.setText(text);
        if (startFireButton.getBackground() != null) {
            // 不可点击时背景半透明
            startFireButton.getBackground().setAlpha(enabled ? 255 : 255 * 60 / 100);
            startFireButton.setClickable(enabled);
        }
    }

    /**
     * Acts only for newcomer areas, and requires context to be an AreaExploreActivity.
     */
    public final void openAreaExplore() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (context != null && info != null && info.isNewComer) {
            ((AreaExploreActivity) context).showNearbyTakeDialog(0);
        }
    }
}
