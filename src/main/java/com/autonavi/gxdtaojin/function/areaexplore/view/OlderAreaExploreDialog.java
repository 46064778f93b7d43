/*
 * Shows a dialog in which the user spends per-area boost chances to raise a new-shop unit price
 * ratio, then routes the user to a follow-up dialog. newInstance packs the arguments, onCreateView
 * reads them back and inflates the layout, and onViewCreated binds views and draws the current
 * state. Tapping the fire area calls requestIncPrice, which shows the boosting UI and calls the
 * incPrice API. A successful reply stores the new ratio and remaining chances, picks CONTINUE or
 * DONE and plays the reveal animation, whose end redraws the view. In DONE, the fire area and the
 * two end entries dismiss this dialog and open CompleteAreaExploreDialog with modes 1, 2 and 3.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncPriceResponse;
import com.alsavio.basic.views.CircularZoomLoadingAnimView;
import com.alsavio.basic.views.LightingAnimationView;

import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import unnamed.DensityUtil;
import unnamed.ClickUtil;
import unnamed.ImageLoader;
import unnamed.StatisticsUtil;
import unnamed.TextStyleHelper;
import unnamed.ToastUtils;

public class OlderAreaExploreDialog extends DialogFragment {

    public static final String TAG = "OlderAreaExploreDialog";
    public static final int STATUS_INIT = 0; // 初始
    public static final int STATUS_CONTINUE = 1; // 继续爆涨
    public static final int STATUS_BOOSTING = 2; // 爆涨中
    public static final int STATUS_DONE = 3; // 开心收下
    /**
     * Optional callback, told from onDismiss whenever the dialog goes away, whether by the close
     * icon or by finishWithAction.
     */
    public DismissListener dismissListener;
    public CircularZoomLoadingAnimView loadingAnimView;
    public LightingAnimationView lightingView;
    public ConstraintLayout bodyLayout;
    public LinearLayout contentLayout;
    public LottieAnimationView lottieView;
    public ConstraintLayout fireLayout;
    /**
     * Endless button pulse, kept so it can be paused before a new one starts and paused again in
     * onDestroy.
     */
    public AnimatorSet pulseAnimatorSet;
    /**
     * The reveal animator sets and the blank alpha animator are all started together with
     * staggered start delays, so each is kept for cancellation in onDestroy.
     */
    public AnimatorSet revealAnimatorSet;
    public AnimatorSet scaleOutAnimatorSet;
    public ObjectAnimator blankAlphaAnimator;
    public AnimatorSet scaleInAnimatorSet;
    public AnimatorSet finalScaleAnimatorSet;
    public ConstraintLayout endH5Entry;
    public ConstraintLayout endAddPoiEntry;
    /**
     * 正常状态 == 0
     * 爆涨状态 == 1
     * 爆涨中
     * 已爆涨状态
     */
    public int status = STATUS_INIT;

    public LinearLayout endLayout;
    public ImageView headerImage;
    public TextView headerText;
    public ImageView bodyImage;
    public TextView areaNameText;
    public TextView ratioText;
    public TextView ratioUnitText;
    public TextView ruleText;
    public TextView ratioLabelText;
    public TextView fireChanceText;
    public TextView fireButton;
    public ImageView closeImage;

    // data
    public IncPriceResponse incPriceResponse;
    public String areaId;
    public String areaName;
    public int maxRatio;
    public int newPoiCount;
    public String incPriceTaskId;
    public int leftFireChanceCount;
    /**
     * Shown until a successful response replaces it with currentRatio.
     */
    public String ratioValue = "100";


    /**
     * updateStatus(STATUS_BOOSTING) changes only the widgets and leaves the status field as it
     * was, so on failure refreshView redraws the previous INIT or CONTINUE state. The fire area
     * stays disabled while the request is pending, which blocks a second request.
     */
    public final void requestIncPrice() {
        updateStatus(STATUS_BOOSTING);
        RetrofitManager.getInstance().apiService().incPrice(areaId, "new_poi").enqueue(new CommonCallBack<IncPriceResponse>() {
            @Override
            public void onRequestSuccess(IncPriceResponse data) {
                if (data != null) {
                    incPriceResponse = data;
                    ratioValue = incPriceResponse.currentRatio;
                    leftFireChanceCount = incPriceResponse.incPriceNum;
                    // Zero or fewer remaining chances ends boosting; the fire button then leads to
                    // the complete dialog instead of another request.
                    if (incPriceResponse.incPriceNum <= 0) {
                        status = STATUS_DONE;
                    } else {
                        status = STATUS_CONTINUE;
                    }
                    // The view is not refreshed here: the new ratio and labels appear when the
                    // final scale step of the reveal ends, and until then the boosting UI stays on
                    // screen.
                    playRevealAnimation();
                } else {
                    ToastUtils.show("网络错误～");
                    refreshView();
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String rspDesc) {
                ToastUtils.show(rspDesc);
                refreshView();
            }
        });
    }

    /**
     * Every status other than INIT uses the boosted label, including CONTINUE and DONE.
     */
    public final String getRatioLabel() {
        if (status == STATUS_INIT) {
            return "当前单价倍率";
        }
        return "当前单价倍率-已爆涨";
    }

    public final String getHeaderText() {
        if (status == STATUS_INIT) {
            // Integer division drops the fraction, so a maxRatio of 250 is shown as 2.
            return "天天爆单价，拍新店任务单价最高爆涨 " + (maxRatio / 100) + "倍";
        }
        return "每日在区域内拍摄的前 " + newPoiCount + " 家新店可享受";
    }


    /**
     * Without arguments, every field keeps its default: null strings, zero counts and status INIT.
     * Missing int keys also fall back to 0.
     */
    public final void readArguments() {
        if (getArguments() == null) {
            return;
        }
        areaId = getArguments().getString("areaId");
        areaName = getArguments().getString("areaName");
        maxRatio = getArguments().getInt("maxRatio", 0);
        newPoiCount = getArguments().getInt("newPoiCount", 0);
        incPriceTaskId = getArguments().getString("incPriceTaskId");
        leftFireChanceCount = getArguments().getInt("leftFireChanceCount");
    }

    public final void bindViews(View view) {
        headerImage = view.findViewById(R.id.header_iv);
        headerText = view.findViewById(R.id.header_tv);
        bodyImage = view.findViewById(R.id.body_iv);
        areaNameText = view.findViewById(R.id.area_name_tv);
        ratioText = view.findViewById(R.id.current_ratio_tv);
        ratioUnitText = view.findViewById(R.id.current_ratio_unit_tv);
        ruleText = view.findViewById(R.id.rule_tv);
        ratioLabelText = view.findViewById(R.id.current_ratio_label_tv);
        fireChanceText = view.findViewById(R.id.fire_chance_tv);
        fireButton = view.findViewById(R.id.fire_btn);
        closeImage = view.findViewById(R.id.close_iv);
        endLayout = view.findViewById(R.id.end_ll);
        endH5Entry = view.findViewById(R.id.end_h5_entry);
        endAddPoiEntry = view.findViewById(R.id.end_add_new_poi_entry);
        loadingAnimView = view.findViewById(R.id.loading_anim_view);
        fireLayout = view.findViewById(R.id.fire_cl);
        lottieView = view.findViewById(R.id.lottie_view);
        contentLayout = view.findViewById(R.id.content_ll);
        bodyLayout = view.findViewById(R.id.body_cl);
        lightingView = view.findViewById(R.id.lighting_animation_view);

        TextStyleHelper.applyStyle(ratioText, getContext());
        TextStyleHelper.applyStyle(ratioUnitText, getContext());
        // Fast repeated taps are dropped; otherwise the fire area requests a boost in any state
        // but DONE, and in DONE it closes with mode 1.
        fireLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (status != STATUS_DONE) {
                    requestIncPrice();
                } else {
                    finishWithAction(1);
                }
            }
        });

        // Closing does not open the complete dialog; only the dismiss listener is told.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        endH5Entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                finishWithAction(2);
                StatisticsUtil.trackH5Entry(areaId);
            }
        });

        endAddPoiEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                finishWithAction(3);
                StatisticsUtil.trackAddPoiEntry(areaId);
            }
        });
    }

    /**
     * Draws every state-dependent widget from the fields, so it serves both the first draw and the
     * redraw after a request or animation. It ends with updateStatus on the current field, so each
     * refresh in INIT, CONTINUE or DONE also sends a status tracking event.
     */
    public final void refreshView() {
        areaNameText.setText(areaName);
        ratioText.setText(String.valueOf(ratioValue));
        headerText.setText(getHeaderText());
        ratioLabelText.setText(getRatioLabel());
        // The header and body images switch to their second drawables as soon as the status leaves
        // INIT.
        ImageLoader.display(getContext(), status == STATUS_INIT ? R.drawable.ic_older_area_explore_header_nofirst : R.drawable.ic_older_area_explore_header_first, headerImage);
        ImageLoader.display(getContext(), status == STATUS_INIT ? R.drawable.ic_newer_area_explore_dialog_body : R.drawable.ic_newer_area_explore_dialog_body_fired, bodyImage);
        updateRuleText();
        updateStatus(status);
    }

    /**
     * In INIT the rule line is hidden; in every other status it shows the daily new-shop limit
     * from newPoiCount.
     */
    public final void updateRuleText() {
        StringBuilder builder = new StringBuilder();
        if (status == STATUS_INIT) {
            ruleText.setVisibility(View.GONE);
        } else {
            ruleText.setVisibility(View.VISIBLE);
            ruleText.setText(builder.append("每日前 ").append(newPoiCount).append(" 家新店生效").toString());
        }
    }

    /**
     * Pausing the old set first keeps two pulse sets from scaling the same view at once. Each
     * cycle scales fireLayout 1 to 0.95 and back over 500 ms and restarts up to a million times,
     * so in practice it runs until paused.
     */
    public final void startPulseAnimation() {
        pausePulseAnimation();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(fireLayout, "scaleX", 1f, 0.95f, 1f);
        scaleX.setRepeatCount(1000000);
        scaleX.setDuration(500);
        scaleX.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(fireLayout, "scaleY", 1f, 0.95f, 1f);
        scaleY.setRepeatCount(1000000);
        scaleY.setDuration(500);
        scaleY.setRepeatMode(ValueAnimator.RESTART);

        pulseAnimatorSet = new AnimatorSet();
        pulseAnimatorSet.playTogether(scaleX, scaleY);
        pulseAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimatorSet.start();
    }

    public final void pausePulseAnimation() {
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.pause();
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Dismisses first, then shows the next dialog through the activity's fragment manager, because
     * this fragment is on its way out. requireActivity throws if the fragment is no longer
     * attached.
     */
    public final void finishWithAction(int mode) {
        dismissAllowingStateLoss();
        CompleteAreaExploreDialog.newInstance(areaId, mode, incPriceTaskId)
                .show(requireActivity().getSupportFragmentManager(), "completeAreaExploreDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        return inflater.inflate(R.layout.dialog_older_area_explore, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.pause();
            pulseAnimatorSet = null;
        }
        if (revealAnimatorSet != null) {
            revealAnimatorSet.cancel();
            revealAnimatorSet = null;
        }
        if (scaleOutAnimatorSet != null) {
            scaleOutAnimatorSet.cancel();
            scaleOutAnimatorSet = null;
        }
        if (scaleInAnimatorSet != null) {
            scaleInAnimatorSet.cancel();
            scaleInAnimatorSet = null;
        }
        if (finalScaleAnimatorSet != null) {
            finalScaleAnimatorSet.cancel();
            finalScaleAnimatorSet = null;
        }
        if (slideAnimatorSet != null) {
            slideAnimatorSet.cancel();
            slideAnimatorSet = null;
        }
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        if (lightingView != null) {
            lightingView.stopAnimation();
        }
        if (loadingAnimView != null) {
            loadingAnimView.stop();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDialogDismissed();
        }
    }

    /**
     * Window settings are applied in onStart because the dialog window exists only by then. The
     * width comes from DensityUtil.scaleWidth(1080), the height is kept from the current
     * attributes, and the transparent background lets the layout draw its own shape.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setDimAmount(0.6f);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.scaleWidth(1080) * 1;
        window.setLayout(layoutParams.width, layoutParams.height);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        getDialog().getWindow().setWindowAnimations(R.style.DialogScaleFadeAnimationStyle);
        // Taps outside the dialog do not close it; only the close icon, the back key or
        // finishWithAction do.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
        refreshView();
    }

    /**
     * One timeline on contentLayout, built from absolute start delays: 0 to 250 ms scale 1 to 1.1,
     * 250 to 830 ms shrink to 0.25 while fading out, 830 to 2000 ms held at alpha 0, 2000 to 2580
     * ms grow back to 1.1 while fading in, and 2580 to 2830 ms settle at 1. The Lottie view plays
     * while the content is hidden.
     */
    public final void playRevealAnimation() {
        final float startScale1 = 1;
        final float endScale1 = 1.1f;
        final float endScale2 = 0.25f;
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(contentLayout, "scaleX", startScale1, endScale1);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(contentLayout, "scaleY", startScale1, endScale1);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(contentLayout, "scaleX", endScale1, endScale2);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(contentLayout, "scaleY", endScale1, endScale2);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(contentLayout, "alpha", 1, 0);
        // Animating alpha from 0 to 0 only holds the content invisible for 1170 ms, filling the
        // gap between fade-out and fade-in.
        blankAlphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0, 0);
        blankAlphaAnimator.setDuration(1170);

        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(contentLayout, "scaleX", endScale2, endScale1);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(contentLayout, "scaleY", endScale2, endScale1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(contentLayout, "alpha", 0, 1);

        ObjectAnimator scaleX4 = ObjectAnimator.ofFloat(contentLayout, "scaleX", endScale1, startScale1);
        ObjectAnimator scaleY4 = ObjectAnimator.ofFloat(contentLayout, "scaleY", endScale1, startScale1);

        // The end layout starts 30 dp above its place and the body 30 dp below, and both slide to
        // 0, but only in DONE.
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(endLayout, "translationY", -DensityUtil.dpToPx(30), 0);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(bodyLayout, "translationY", DensityUtil.dpToPx(30), 0);

        // scale up
        revealAnimatorSet = new AnimatorSet();
        revealAnimatorSet.playTogether(scaleX1, scaleY1);
        revealAnimatorSet.setDuration(250);
        revealAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimatorSet.start();

        // scale down
        scaleOutAnimatorSet = new AnimatorSet();
        scaleOutAnimatorSet.playTogether(scaleX2, scaleY2, alpha1);
        scaleOutAnimatorSet.setDuration(580);
        scaleOutAnimatorSet.setStartDelay(250);
        scaleOutAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleOutAnimatorSet.start();

        blankAlphaAnimator.setStartDelay(250 + 580);
        blankAlphaAnimator.start();

        scaleInAnimatorSet = new AnimatorSet();
        scaleInAnimatorSet.playTogether(scaleX3, scaleY3, alpha2);
        scaleInAnimatorSet.setDuration(580);
        // Delays are sums of the earlier durations; changing one duration means updating every
        // later delay.
        scaleInAnimatorSet.setStartDelay(250 + 580 + 1170);
        scaleInAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleInAnimatorSet.start();

        finalScaleAnimatorSet = new AnimatorSet();
        finalScaleAnimatorSet.playTogether(scaleX4, scaleY4);
        finalScaleAnimatorSet.setDuration(250);
        finalScaleAnimatorSet.setStartDelay(250 + 580 + 1170 + 580);
        finalScaleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        finalScaleAnimatorSet.start();

        finalScaleAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieView.cancelAnimation();
                refreshView();
                if (status == STATUS_DONE) {
                    endLayout.setVisibility(View.VISIBLE);
                    slideAnimatorSet = new AnimatorSet();
                    slideAnimatorSet.setDuration(300);
                    slideAnimatorSet.playTogether(translationY1, translationY2);
                    slideAnimatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
    }

    /**
     * The parameter shadows the status field and only sets widgets, never the field. BOOSTING
     * makes the close icon INVISIBLE rather than GONE, so the layout keeps its space, and it
     * disables the fire area. BOOSTING sends no tracking event, unlike the other three states.
     */
    public final void updateStatus(int status) {
        final StringBuilder builder = new StringBuilder();
        switch (status) {
            case STATUS_DONE:
                fireButton.setText("开心收下");
                loadingAnimView.stop();
                fireChanceText.setVisibility(View.GONE);
                loadingAnimView.setVisibility(View.GONE);
                lightingView.setVisibility(View.VISIBLE);
                StatisticsUtil.trackStatus(areaId, "done");
                closeImage.setVisibility(View.VISIBLE);
                startPulseAnimation();
                fireLayout.setEnabled(true);
                break;
            case STATUS_BOOSTING:
                fireButton.setText("爆涨中");
                loadingAnimView.setVisibility(View.VISIBLE);
                loadingAnimView.start();
                lightingView.setVisibility(View.GONE);
                fireChanceText.setVisibility(View.GONE);
                closeImage.setVisibility(View.INVISIBLE);
                pausePulseAnimation();
                fireLayout.setEnabled(false);
                break;
            case STATUS_INIT:
                // INIT and CONTINUE both show the remaining chances from leftFireChanceCount; they
                // differ in the button label and tracking value.
                builder.append("还有").append(leftFireChanceCount).append("次爆机会，今日失效");
                fireChanceText.setVisibility(View.VISIBLE);
                fireChanceText.setText(builder.toString());
                fireButton.setText("立即爆涨");
                loadingAnimView.setVisibility(View.GONE);
                loadingAnimView.stop();
                lightingView.setVisibility(View.VISIBLE);
                StatisticsUtil.trackStatus(areaId, "init");
                closeImage.setVisibility(View.VISIBLE);
                startPulseAnimation();
                fireLayout.setEnabled(true);
                break;
            case STATUS_CONTINUE:
                builder.append("还有").append(leftFireChanceCount).append("次爆机会，今日失效");
                fireChanceText.setVisibility(View.VISIBLE);
                fireChanceText.setText(builder.toString());
                loadingAnimView.setVisibility(View.GONE);
                loadingAnimView.stop();
                lightingView.setVisibility(View.VISIBLE);
                fireButton.setText("继续爆涨");
                StatisticsUtil.trackStatus(areaId, "continue");
                closeImage.setVisibility(View.VISIBLE);
                startPulseAnimation();
                fireLayout.setEnabled(true);
                break;
            default:
        }
    }

    /**
     * Lets the host react once the dialog is gone, such as by refreshing its own data.
     */
    public interface DismissListener {
        void onDialogDismissed();
    }

    public AnimatorSet slideAnimatorSet;

    public OlderAreaExploreDialog() {
    }

    /**
     * Every value goes into the arguments bundle rather than into fields, so readArguments can
     * restore them when the fragment is recreated.
     */
    public static OlderAreaExploreDialog newInstance(@NonNull String areaId, String areaName, int maxRatio, int newPoiCount, String incPriceTaskId, int leftFireChanceCount) {
        OlderAreaExploreDialog dialog = new OlderAreaExploreDialog();
        Bundle args = new Bundle();
        args.putInt("maxRatio", maxRatio);
        args.putInt("newPoiCount", newPoiCount);
        args.putString("areaId", areaId);
        args.putString("areaName", areaName);
        args.putString("incPriceTaskId", incPriceTaskId);
        args.putInt("leftFireChanceCount", leftFireChanceCount);
        dialog.setArguments(args);
        return dialog;
    }
}
