/*
 * A text switcher that cycles through a list of lines, flipping each change around the horizontal
 * axis. setData installs the view factory once and shows the first line. setAnimEnabled posts a
 * delayed switch that advances the index and calls setText, which plays the in and out flips. When
 * both flips end, the listener posts the next switch, so one cycle lasts duration plus interval,
 * 4000 ms by default.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.List;

public class AutoSwitchTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private List<CharSequence> texts;
    private int textIndex;
    /**
     * Guards setFactory, because a second call would add more than the two children a ViewSwitcher
     * accepts.
     */
    private boolean factoryInitialized;
    private RotateAnimation inAnimation;
    private RotateAnimation outAnimation;
    private Context context;
    private float textSize = 16f;
    private int textColor = Color.BLACK;
    private int animDuration = 1000;
    private int animInterval = 3000;
    private boolean animEnabled;
    /**
     * Counts the flips finished in the current switch, resetting after 2.
     */
    private int animStep;
    private Handler handler = new Handler();

    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            showNextText();
        }
    };

    /**
     * Turns the animated view about the X axis around the switcher's center while sliding it
     * vertically by up to half the switcher's height.
     */
    public class RotateAnimation extends Animation {
        private Camera camera;
        private final float fromDegrees, toDegrees;
        private float pivotX, pivotY;

        private final boolean turnIn; // turn in/out
        private final boolean turnUp; // turn up or down

        public RotateAnimation(float fromDegrees, float toDegrees,
                               boolean turnIn, boolean turnUp) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.turnIn = turnIn;
            this.turnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The pivot uses integer division, so a 41-pixel height gives 20.
            pivotY = AutoSwitchTextView.this.getHeight() / 2;
            pivotX = AutoSwitchTextView.this.getWidth() / 2;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees
                    + ((toDegrees - fromDegrees) * interpolatedTime);
            float pivotX = this.pivotX;
            float pivotY = this.pivotY;
            final int turnUpDown = turnUp ? 1 : -1;
            final Camera camera = this.camera;
            final Matrix matrix = t.getMatrix();
            camera.save();
            // The in flip's shift runs from a full pivotY to 0, and the out flip's from 0 to
            // pivotY. With a 40-pixel height at interpolated time 0.5, the in flip is at -45
            // degrees and shifted by -10.
            if (turnIn) {
                camera.translate(0.0f, turnUpDown * this.pivotY
                        * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, turnUpDown * this.pivotY
                        * interpolatedTime, 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving to the pivot before and back after makes the view rotate around its center
            // rather than its top-left corner.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
    }

    public AutoSwitchTextView(Context context) {
        this(context, null);
    }

    public AutoSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    private RotateAnimation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        RotateAnimation rotation = new RotateAnimation(start, end, turnIn,
                turnUp);
        // The duration is set when the animation is built in the constructor. Later calls to
        // setAnimDurationInterval update it along with the interval.
        rotation.setDuration(animDuration);
        // With fill-after off, a finished flip leaves no transform on the view.
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After both flips end, pending switches are cleared and exactly one new switch is
                // posted through setAnimEnabled.
                if (animEnabled) {
                    animStep++;
                    // both the in and the out animation have ended
                    if (animStep == 2) {
                        animStep = 0;
                        handler.removeCallbacks(switchRunnable);
                        setAnimEnabled(animEnabled);
                    }
                } else {
                    animStep = 0;
                }
            }
        });
        return rotation;
    }

    private void initAnimations() {
        // The in flip brings the new line from -90 degrees to flat, and the out flip takes the old
        // line from flat to 90.
        inAnimation = createAnimation(-90f, 0f, true, true);
        outAnimation = createAnimation(0f, 90f, false, true);
    }

    private void showNextText() {
        if (!animEnabled) {
            return;
        }
        // With fewer than two lines nothing is set, so no flip ends and no further switch is
        // posted until setAnimEnabled is called again.
        if (texts != null && texts.size() > 1) {
            textIndex++;
            if (textIndex >= texts.size()) {
                textIndex = 0;
            }
            // The flips are attached only here, so the first line from setData appears without
            // them.
            if (getInAnimation() != inAnimation) {
                setInAnimation(inAnimation);
            }
            if (getOutAnimation() != outAnimation) {
                setOutAnimation(outAnimation);
            }

            setText(texts.get(textIndex));
        }
    }

    @Override
    public View makeView() {
        TextView text = new TextView(context);
        text.setTextSize(textSize);
        text.setTextColor(textColor);
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return text;
    }

    /**
     * Both flip durations change at once, while the new interval applies from the next posted
     * switch.
     */
    public AutoSwitchTextView setAnimDurationInterval(int animDuration,
                                                      int animInterval) {
        this.animDuration = animDuration;
        inAnimation.setDuration(animDuration);
        outAnimation.setDuration(animDuration);
        this.animInterval = animInterval;
        return this;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
        // Enabling posts one switch after the interval; disabling drops any pending switch and
        // resets the flip count.
        if (animEnabled) {
            handler.postDelayed(switchRunnable, animInterval);
        } else {
            handler.removeCallbacks(switchRunnable);
            animStep = 0;
        }
    }

    public void setData(List<CharSequence> texts) {
        if (!factoryInitialized) {
            setFactory(this);
            factoryInitialized = true;
        }
        this.texts = texts;
        // A null or empty list is still stored but leaves the shown text unchanged.
        if (texts == null || texts.size() == 0) {
            return;
        }
        setText(this.texts.get(0));
        textIndex = 0;
    }

    public AutoSwitchTextView setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public AutoSwitchTextView setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }
}
