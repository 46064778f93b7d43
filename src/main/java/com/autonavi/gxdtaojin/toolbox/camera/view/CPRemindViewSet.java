/*
 * Hosts three reminder views inflated from one layout: an auto-start hint, a manual-start hint and
 * a special POI notice. The two start hints replace each other when shown through
 * showAutoStartRemind or showManualStartRemind. The special notice is shown and hidden on its own.
 * Every constructor runs initView, which binds the child fields and places the auto-start hint
 * relative to the screen's vertical middle. All other methods rely on that binding having
 * happened.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;

import unnamed.DisplayUtils;

public class CPRemindViewSet extends ConstraintLayout {

    @BindView(R.id.auto_start_remind)
    View mAutoStartRemind;

    @BindView(R.id.manual_start_remind)
    View mManualStartRemind;

    @BindView(R.id.special_poi_remind)
    CPSpecialPoiRemindView mSpecialPoiRemindView;

    public CPRemindViewSet(Context context) {
        super(context);

        initView(context);
    }

    public CPRemindViewSet(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public CPRemindViewSet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource is not
     * found or reading it throws, so initView then subtracts nothing for the status bar.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            try {
                result = resources.getDimensionPixelSize(resourceId);
            } catch (Exception e) {

            }
        }

        return result;
    }

    /**
     * Only changes views that are not already GONE, after which isRemindVisible returns false; the
     * special POI notice keeps its visibility.
     */
    public void hideRemindViews() {
        if (mAutoStartRemind.getVisibility() != View.GONE) {
            mAutoStartRemind.setVisibility(View.GONE);
        }
        if (mManualStartRemind.getVisibility() != View.GONE) {
            mManualStartRemind.setVisibility(View.GONE);
        }
    }

    public void hideSpecialPoiRemind() {
        mSpecialPoiRemindView.setVisibility(View.GONE);
    }

    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.remind_view_set_layout, this);
        ButterKnife.bind(this, view);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mAutoStartRemind.getLayoutParams();
        // Places the hint 165 dp above the screen's middle, less the status bar. Example: on a
        // 2000 px tall screen where 165 dp is 495 px and the status bar is 75 px, the top margin
        // is 1000 - 495 - 75 = 430 px.
        layoutParams.topMargin = screenHeight / 2 - DisplayUtils.dipToPxTyped(getContext(),165) -getStatusBarHeight();
        mAutoStartRemind.setLayoutParams(layoutParams);

    }

    /**
     * Looks only at the two start hints; the special POI notice has no effect on the result.
     */
    public boolean isRemindVisible() {
        return mAutoStartRemind.getVisibility() == VISIBLE
                || mManualStartRemind.getVisibility() == VISIBLE;
    }

    public void showAutoStartRemind() {
        mAutoStartRemind.setVisibility(View.VISIBLE);
        mManualStartRemind.setVisibility(View.GONE);
    }

    public void showManualStartRemind() {
        mAutoStartRemind.setVisibility(View.GONE);
        mManualStartRemind.setVisibility(View.VISIBLE);
    }

    public void showSpecialPoiRemind(@Nullable String title, @Nullable String content) {
        mSpecialPoiRemindView.setContent(title, content);
        mSpecialPoiRemindView.setVisibility(VISIBLE);
    }

    /**
     * Sets the manual-start hint's bottom margin in pixels; the cast requires the hint's parent in
     * the inflated layout to be a ConstraintLayout.
     */
    public void setManualStartBottomMargin(int bottomMargin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mManualStartRemind.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        mManualStartRemind.setLayoutParams(layoutParams);
    }
}
