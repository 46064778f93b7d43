/*
 * Shows a contract cluster's price, award and progress figures in a popup bubble whose pointer
 * triangle sits under the tapped view. createPanel picks the popup height from the rows the
 * cluster's data will show, builds the window around a ContentView and fills it. showTips then
 * measures the tapped view, passes its horizontal span to ContentView and shows the popup near the
 * bottom centre of parentView. ContentView draws the rounded bubble and the triangle itself,
 * behind its inflated child views. Any touch-down on the popup dismisses it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.contract.model.CPContractClusterInfo;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.utils.DisplayUtils;

public class CPContractClusterInfoPanel extends PopupWindow {
    private View parentView;
    private ContentView contentView;

    public Rect targetRect = new Rect();

    /**
     * Width and height arrive in dp and are converted to pixels before PopupWindow receives them.
     */
    private CPContractClusterInfoPanel(View parentView, int width, int height) {
        super(new ContentView(parentView.getContext()),
                DisplayUtils.dp2Px(parentView.getContext(), width),
                DisplayUtils.dp2Px(parentView.getContext(), height));

        contentView = (ContentView) getContentView();
        this.parentView = parentView;
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(0);
        // The interceptor sees every touch on the popup window before its content does.
        setTouchInterceptor((v, e) -> {
            return handleTouch(v, e);
        });
    }

    /**
     * Only ACTION_DOWN dismisses the popup and is consumed; other actions return false and
     * continue through normal dispatch.
     */
    private boolean handleTouch(View v, MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        dismissTips();
        return true;
    }

    public static CPContractClusterInfoPanel createPanel(View parentView, @NonNull CPContractClusterInfo info) {
        // Heights are in dp: 138 with every row, minus 20 without the award row and minus 23
        // without the continue rows. For example, targetAward 0 and startContractRate 0 give 138 -
        // 20 - 23 = 95.
        int height = 138;

        if (info.targetAward == 0 || info.targetRate <= info.startContractRate) {
            //不显示达标奖励
            height -= 20;
        }

        if (info.startContractRate <= 0) {
            //不显示继续作业
            height -= 23;
        }


        CPContractClusterInfoPanel result = new CPContractClusterInfoPanel(parentView, 263, height);
        result.updateInfo(info);
        return result;
    }

    public void dismissTips() {
        dismiss();
    }


    public void showTips(View v) {
        // targetRect is reused on each call and afterwards holds the tapped view's screen bounds.
        v.getGlobalVisibleRect(targetRect);
        // Must run before showing, because setTriangleLocation does not invalidate the view and
        // the first draw needs the position.
        contentView.setTriangleLocation(targetRect, parentView.getWidth());
        // Shows the popup horizontally centred and offset 179 dp up from the bottom edge of
        // parentView's window.
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dp2Px(v.getContext(),179));
    }

    /**
     * 更新到页面上
     */
    public void updateInfo(@NonNull CPContractClusterInfo info) {
        contentView.updateInfo(info);
    }

    /**
     * Bubble-shaped layout that inflates the panel content into itself and paints the background
     * and pointer in onDraw.
     */
    public static class ContentView extends ConstraintLayout {
        @BindView(R.id.contract_task_reference_price)
        public TextView mReferencePriceView;

        @BindView(R.id.contract_task_reach_mark_award)
        public TextView mReachMarkAwardView;

        @BindView(R.id.contract_task_total_num)
        public TextView mTotalNumView;

        @BindView(R.id.contract_task_unfinished_task_num_group)
        public Group mUnfinishedTaskNumGroup;

        @BindView(R.id.contract_task_reach_mark)
        public TextView mReachMarkRadioView;

        @BindView(R.id.contract_task_continue_start)
        public TextView mFinishedRadioView;

        @BindView(R.id.contract_unfinished_task_num)
        public TextView mUnfinishedTaskNumView;

        @BindView(R.id.contract_continue_do_group)
        public Group mContinueDoGroup;

        @BindView(R.id.contract_task_info_panel_award_layout)
        public View mAwardLayout;

        /**
         * Created on the first draw from the measured size and then kept, so a later size change
         * does not resize it.
         */
        private RectF bubbleRect = null;
        private Paint bubblePaint = new Paint();
        private Path trianglePath = new Path();

        /**
         * Pixel offsets from the horizontal centre; a triangleRight of -1 means no triangle has
         * been placed.
         */
        private int triangleLeft = -1;
        private int triangleRight = -1;

        public ContentView(Context context) {
            super(context);
            initView(context);
        }

        public ContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }


        /**
         * setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, and neither
         * the bubble nor the triangle would appear.
         */
        private void initView(Context context) {
            ViewGroup.inflate(context, R.layout.contract_task_info_panel_pop_window, this);
            ButterKnife.bind(this, this);

            bubblePaint.setAntiAlias(true);
            bubblePaint.setColor(Color.parseColor("#A504070B"));
            bubblePaint.setStyle(Paint.Style.FILL);
            setWillNotDraw(false);
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (bubbleRect == null) {
                // The bottom 15 px are left out of the bubble for the triangle, which reaches
                // exactly that far down.
                bubbleRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight() - 15);
            }

            canvas.drawRoundRect(bubbleRect, 10, 10, bubblePaint);

            if (triangleRight != -1) {
                trianglePath.reset();
                // Centre offsets become local x values. For example, offsets -40 and 40 on an 800
                // px wide view give 360 and 440, with the apex at 400 and 15 px below the bubble.
                int triangleLeft = this.triangleLeft + getMeasuredWidth() / 2;
                int triangleRight = this.triangleRight + getMeasuredWidth() / 2;

                trianglePath.moveTo(triangleLeft, bubbleRect.bottom);
                trianglePath.lineTo((triangleLeft + triangleRight) / 2, bubbleRect.bottom + 15);
                trianglePath.lineTo(triangleRight, bubbleRect.bottom);
                trianglePath.lineTo(triangleLeft, bubbleRect.bottom);
            }

            // Drawn before super.onDraw and before the children, so the bubble stays behind the
            // text; the path stays empty until a location is set.
            canvas.drawPath(trianglePath, bubblePaint);
            super.onDraw(canvas);
        }

        public void setTriangleLocation(int triangleLeft, int triangleRight) {
            this.triangleLeft = triangleLeft;
            this.triangleRight = triangleRight;
        }

        /**
         * Converts screen bounds into offsets from the parent's centre. For example, left 500 and
         * right 580 with a parent 1080 wide give -40 and 40.
         */
        public void setTriangleLocation(Rect globalRect, int parentWith) {
            setTriangleLocation(globalRect.left - parentWith / 2, globalRect.right - parentWith / 2);
        }

        public void updateInfo(@NonNull CPContractClusterInfo info) {
            // Amounts show with two decimals. Rates are fractions multiplied by 100 before the
            // string resources format them, so 0.8 becomes 80.0.
            mReferencePriceView.setText(StringUtil.formatAsDoubleByPattern(info.currentPrice, "0.00"));
            mReachMarkAwardView.setText("+" + StringUtil.formatAsDoubleByPattern(info.targetAward, "0.00"));
            // The award row shows only when the award is positive and the target rate is above the
            // starting rate.
            mAwardLayout.setVisibility(info.targetAward > 0 && info.targetRate > info.startContractRate ? View.VISIBLE : View.GONE);
            mTotalNumView.setText(String.valueOf(info.taskCount));
            mReachMarkRadioView.setText(getContext().getString(R.string.contract_task_info_panel_reach_mark_radio, info.targetRate * 100));
            mFinishedRadioView.setText(getContext().getString(R.string.contract_task_info_panel_finished_radio, info.startContractRate * 100));
            mUnfinishedTaskNumView.setText(String.valueOf(info.startTodoCount));

            // Both continue groups depend on a positive starting rate, the complement of the
            // condition under which createPanel drops their 23 dp.
            mContinueDoGroup.setVisibility(info.startContractRate > 0 ? View.VISIBLE : View.GONE);
            mUnfinishedTaskNumGroup.setVisibility(info.startContractRate > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
