/*
 * Shows a tip bar on the map that can carry a notice. showOperation stores the notice and, the
 * first time it gets a non-null one, sets the title and animates the bar in. Clicking the title
 * jumps to the notice's skipType and skipTarget, and the close button animates the bar out.
 * switchTips posts to the view's queue and checks visibility when the post runs. playTipsAnimation
 * fades and stretches the bar from its left edge, setting VISIBLE at the start and GONE at the end
 * of a hide.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;
import com.autonavi.gxdtaojin.widget.marqueetextview.Notice;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class CPMainMapTipsView extends LinearLayout {
    private Notice notice;
    private TextView titleText;
    private View closeButton;
    private static final long ANIMATION_DURATION = 300;
    /**
     * Set once the first non-null notice is shown and never cleared here, so later notices do not
     * bring the bar back unless a caller resets it.
     */
    public boolean operationShown = false;

    public CPMainMapTipsView(Context context) {
        super(context);
        initViews(null);
    }

    public CPMainMapTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Inflates with this view as root, so the layout's views become children of this bar and
        // findViewById searches them.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.main_map_tips_layout, this);
        titleText = (TextView) inflate.findViewById(R.id.title_text);
        closeButton = inflate.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTips(false);
            }
        });
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the notice at click time, so it follows any later showOperation call; with
                // no notice the click does nothing.
                if (getNotice(CPMainMapTipsView.this) != null)
                    GlobalJumpUtils.jump(CPApplication.mContext, getNotice(CPMainMapTipsView.this).skipType, getNotice(CPMainMapTipsView.this).skipTarget);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTips(false);
            }
        });
    }

    private void playTipsAnimation(final boolean show) {
        ObjectAnimator animatorAlpha;
        ObjectAnimator animatorScale;
        if (show) {
            animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
            animatorScale = ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1.0f);
        } else {
            animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
            animatorScale = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.0f);
        }
        // With the pivot at the left edge, the scaleX animation grows from and shrinks toward the
        // left.
        setPivotX(0);
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<Animator>();
        animatorList.add(animatorAlpha);
        animatorList.add(animatorScale);
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so that a show from GONE can be seen.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    // Only a hide ends in GONE, which is the state switchTips needs before it will
                    // show the bar again.
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both animators run together for 300 ms.
        animatorSet.setDuration(ANIMATION_DURATION).start();
    }

    public static void animateTips(CPMainMapTipsView mapTipsView, boolean show) {
        mapTipsView.playTipsAnimation(show);
    }

    public static Notice getNotice(CPMainMapTipsView mapTipsView) {
        return mapTipsView.notice;
    }

    /**
     * Changes only the text; the stored notice and the visibility are left as they were.
     */
    public void setText(String text) {
        titleText.setText(text);
    }

    public void showOperation(Notice notice) {
        // The notice is stored before the check, so even when the bar is already shown or the
        // notice is null, a title click then uses this new value.
        this.notice = notice;
        if (!operationShown && notice != null) {
            operationShown = true;
            titleText.setText(notice.noticeTitle);
            switchTips(true);
        }
    }

    public void switchTips(final boolean show) {
        // The check runs later on the UI thread and reads visibility at that time. A show acts
        // only from GONE and a hide only from VISIBLE, so a bar made INVISIBLE elsewhere is left
        // alone.
        this.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (getVisibility() == GONE) {
                        animateTips(CPMainMapTipsView.this, true);
                    }
                } else if (getVisibility() == VISIBLE) {
                    animateTips(CPMainMapTipsView.this, false);
                }
            }
        });


    }
}
