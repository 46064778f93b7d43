/*
 * Overlay that shows a reference image for relocation and turns touch gestures into Callback2
 * events. Long-press resumes recording and shows a clean preview, and release pauses and restores
 * the controls. Swiping up or down, or tapping the small image card, picks the image with that
 * direction. The start button begins relocation, skipped or not. Each choosing action hides the
 * overlay. Two delayed runnables on a main-thread handler dim the tips after 10 s and start the
 * guide animation after 3 s; hideTips and hideGuide cancel them.
 */
package com.alsavio.slam.widgets;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.alsavio.basic.widget.GGCView;
import com.alsavio.slam.data.SlideInType;
import com.alsavio.slam.managers.CaptureManager;

import unnamed.CryptoUtils;
import unnamed.R;

public class RelocateImageDisplayView extends GGCView {
    public TextView tipsText;
    public TextView skipTipsText;
    public ImageView relocateImage;
    public LottieAnimationView guideAnimation;

    public TextView stopRecordText;
    public ImageView skipButton;
    public View startButton;
    public ImageView currentImage;
    public CardView currentImageCard;
    public TextView currentImageText;
    public Callback2 callback;
    public String imagePath;
    public int errorCode;
    @Nullable
    public Boolean skipRelocate = null;
    public boolean canSkip = false;

    /**
     * Main-looper handler, so the delayed runnables touch views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dimRunnable = new Runnable() {
        @Override
        public void run() {
            tipsText.setAlpha(0.5F);
        }
    };

    /**
     * Makes the guide visible and plays it. The end listener is removed before being added so
     * repeated runs never register it twice.
     */
    public final Runnable hideGuideRunnable = new Runnable() {
        @Override
        public void run() {
            guideAnimation.setVisibility(View.VISIBLE);
            guideAnimation.playAnimation();
            guideAnimation.removeAnimatorListener(guideEndListener);
            guideAnimation.addAnimatorListener(guideEndListener);
        }
    };

    /**
     * Hides the guide once one playback finishes.
     */
    private final Animator.AnimatorListener guideEndListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            guideAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public RelocateImageDisplayView(Context context) {
        super(context);
    }

    public RelocateImageDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelocateImageDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_relocate_image_display;
    }

    @Override
    public void onBeforeInit() {
        tipsText = findViewById(R.id.tv_relocate_tips);
        skipTipsText = findViewById(R.id.tv_skip_relocate_tips);
        relocateImage = findViewById(R.id.iv_relocate_image);
        guideAnimation = findViewById(R.id.lottie_guide_relocate);
        stopRecordText = findViewById(R.id.tv_stop_record);
        skipButton = findViewById(R.id.btn_skip_relocate);
        startButton = findViewById(R.id.btn_start_relocate);
        currentImage = findViewById(R.id.iv_current_relocate_image);
        currentImageCard = findViewById(R.id.layout_current_relocate_image);
        currentImageText = findViewById(R.id.tv_current_relocate_image);
    }

    @Override
    public void initListeners() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        currentImageCard.setOnClickListener(this::onCurrentImageClick);
        startButton.setOnClickListener(this::onStartClick);
        skipButton.setOnClickListener(this::onSkipClick);
        // Each gesture first notifies the callback, if set, then switches the overlay's own state;
        // the swipes also hide the whole view.
        relocateImage.setOnTouchListener(new LongPressSwipeListener(new LongPressSwipeListener.GestureCallback() {
            @Override
            public void onLongPress() {
                if (callback != null) {
                    callback.onResumeRecord();
                }
                showPreviewState();
            }

            @Override
            public void onSwipeUp() {
                if (callback != null) {
                    callback.onSlide(SlideInType.UP, imagePath);
                }
                hideView();
            }

            @Override
            public void onRelease() {
                if (callback != null) {
                    callback.onPauseRecord();
                }
                showPauseState();
            }

            @Override
            public void onSwipeDown() {
                if (callback != null) {
                    callback.onSlide(SlideInType.DOWN, imagePath);
                }
                hideView();
            }
        }));
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    /**
     * Preview state: hides every control, shows the image fully opaque and cancels both pending
     * delayed runnables.
     */
    public final void showPreviewState() {
        stopRecordText.setText("图片预览");
        tipsText.setVisibility(View.GONE);
        skipTipsText.setVisibility(View.GONE);
        guideAnimation.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        currentImageCard.setVisibility(View.GONE);
        currentImageText.setVisibility(View.GONE);
        relocateImage.setAlpha(1F);

        hideGuide();
        hideTips();
    }

    /**
     * Pause state: shows the image half transparent, restores start, card and tips, and shows the
     * skip button only when canSkip is set. The guide animation is not restarted.
     */
    public final void showPauseState() {
        stopRecordText.setText("拍摄暂停");
        startButton.setVisibility(View.VISIBLE);
        currentImageCard.setVisibility(View.VISIBLE);
        currentImageText.setVisibility(View.VISIBLE);
        relocateImage.setAlpha(0.5F);

        showTips();
        updateSkipButton();
    }

    public final void hideView() {
        hideGuide();
        setVisibility(View.GONE);
    }

    private void onCurrentImageClick(View view) {
        if (callback != null) {
            callback.onSlide(SlideInType.BUTTON, imagePath);
        }
        hideView();
    }

    /**
     * Only skipRelocate == TRUE takes the skip path; false and null both start a normal
     * relocation.
     */
    private void onStartClick(View view) {
        if (callback != null) {
            if(skipRelocate != null && skipRelocate) {
                callback.onStartRelocateSkip(imagePath);
            } else {
                callback.onStartRelocate(imagePath);
            }
        }
        hideView();
    }

    /**
     * Reports the current value without changing it; skipRelocate only changes through
     * setCurrentPointSelectSkipRelocate.
     */
    private void onSkipClick(View view) {
        if (callback != null) {
            callback.onSkipChanged(skipRelocate);
        }
    }

    public final void hideTips() {
        tipsText.setVisibility(View.GONE);
        skipTipsText.setVisibility(View.GONE);
        handler.removeCallbacks(dimRunnable);
    }

    public final void hideGuide() {
        guideAnimation.setVisibility(View.GONE);
        handler.removeCallbacks(hideGuideRunnable);
    }

    public final void updateSkipButton() {
        if (canSkip) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
    }

    public String getCurrentRelocateImage() {
        return imagePath;
    }

    /**
     * Rejects an empty path with a RuntimeException, then stores the image state and shows the
     * overlay. updateTipsText runs whether or not showGuide is set, so the right tip text is shown
     * either way. The same path is loaded into both the large image and the small card.
     */
    public void showImage(String imagePathTmp,
                          int errorCode,
                          boolean showGuide,
                          boolean canSkip) {
        if (CryptoUtils.isEmpty(imagePathTmp)) {
            throw new RuntimeException("showSelectImage图片为空");
        }

        this.imagePath = imagePathTmp;
        this.errorCode = errorCode;
        this.canSkip = canSkip;

        setVisibility(View.VISIBLE);
        if (showGuide) {
            showTips();
            // Each call queues another delayed run; hideGuide's removeCallbacks drops every
            // pending instance.
            handler.postDelayed(hideGuideRunnable, 3000);
        }

        updateTipsText();

        relocateImage.setAlpha(0.5F);
        Glide.with(getContext()).load(imagePathTmp).into(relocateImage);
        Glide.with(getContext()).load(imagePathTmp).into(currentImage);
        updateSkipButton();
    }

    /**
     * In skip mode only the skip tip is shown and no dimming is scheduled. Otherwise the tip
     * starts fully opaque and dimRunnable fades it after 10000 ms.
     */
    public final void showTips() {
        if(skipRelocate != null && skipRelocate) {
            skipTipsText.setVisibility(View.VISIBLE);
            return;
        }
        // 先完整显示提示，10秒后变为半透明
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setAlpha(1F);
        handler.postDelayed(dimRunnable, 10000);
    }

    /**
     * Hides both texts, then shows exactly one: the skip tip, or the error message looked up by
     * errorCode. Alpha and pending timers are left untouched.
     */
    public void updateTipsText() {
        boolean skip = skipRelocate != null && skipRelocate;
        skipTipsText.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        if(skip) {
            skipTipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(CaptureManager.Companion.getErrorMessage(errorCode));
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Refreshes the tip text straight away, so the choice can change while the overlay is visible.
     */
    public void setCurrentPointSelectSkipRelocate(@Nullable Boolean currentPointSelectSkipRelocate) {
        this.skipRelocate = currentPointSelectSkipRelocate;
        updateTipsText();
    }

    public interface Callback2 {
        void onStartRelocate(String imagePath);
        void onStartRelocateSkip(String imagePath);
        void onPauseRecord();
        void onResumeRecord();
        void onSlide(SlideInType type, String imagePath);
        void onSkipChanged(@Nullable Boolean skipRelocate);
    }
}
