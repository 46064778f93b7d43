/*
 * Shows an indoor activity card with a segmented price bar, the current price, an optional next
 * price, a notice line and a button that opens a fixed web page. The constructor inflates the
 * children, onFinishInflate looks them up, and bindData then fills them from a ProjectInfo, so
 * bindData must run after inflation. The bar is a ScaleProgressView configured through its chained
 * setters.
 */
package com.autonavi.gxdtaojin.function.indoor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import unnamed.DisplayUtils;
import unnamed.ProjectInfo;

public class IndoorActivityView extends ConstraintLayout {

    public TextView noticeTv;

    public TextView goActivityBtn;

    public TextView currentRateTv;

    public TextView nextRateTv;

    public ScaleProgressView scaleProgressView;

    /**
     * Adds the children from view_indoor_activity to this layout; initViews can only find them
     * after this has run.
     */
    public IndoorActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_indoor_activity, this);
    }

    public void initViews() {
        noticeTv = findViewById(R.id.notice_tv);
        goActivityBtn = findViewById(R.id.go_activity_btn);
        currentRateTv = findViewById(R.id.current_rate_tv);
        nextRateTv = findViewById(R.id.next_rate_tv);
        scaleProgressView = findViewById(R.id.scaleProgressView);
    }

    /**
     * The bar and current rate are rebuilt only when info.price is set; with a null price they
     * keep whatever they showed before, while the button and notice are bound in every case.
     */
    public void bindData(ProjectInfo info) {
        if (info.price != null) {
            int[] scalePart;
            int[] scaleColor;
            int[] clipDrawable;
            if (info.lowerPrice != null) {
                // With a lower price the bar has three segments at 0, 40, 85 and 100, one colour
                // per segment and one icon for each inner boundary (40 and 85).
                scalePart = new int[]{0, 40, 85, 100};
                scaleColor = new int[]{
                        R.color.color_00CB9B, R.color.color_FF5E33,
                        R.color.color_FF5E33
                };
                clipDrawable = new int[]{
                        R.drawable.ic_indoor_activity_progress_current,
                        R.drawable.ic_indoor_activity_progress_next
                };

                nextRateTv.setText(info.lowerPriceText());
            } else {
                scalePart = new int[]{0, 40, 100};
                scaleColor = new int[]{
                        R.color.color_00CB9B, R.color.color_FF5E33
                };
                clipDrawable = new int[]{
                        R.drawable.ic_indoor_activity_progress_current
                };
            }

            // The setters only store values, so the closing invalidate is what makes the bar
            // redraw with the new parts, colours and icons.
            scaleProgressView.setScalePart(scalePart).setScaleColor(scaleColor)
                    .setClipDrawable(clipDrawable).setShowGap(true).invalidate();

            currentRateTv.setText(new ColorfulString(
                    new ColorfulString.Part("当前价格/回收率 ", getResources().getColor(R.color.black),
                            Typeface.NORMAL, DisplayUtils.dipToPxTyped(getContext(), 12)
                    ),
                    new ColorfulString.Part(info.priceText(), getResources().getColor(R.color.color_FF5E33),
                            Typeface.BOLD, DisplayUtils.dipToPxTyped(getContext(), 12)
                    )
            ).getSpannable());
        }

        // Each bind replaces the previous listener rather than adding one.
        goActivityBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openUrl(getContext(), "https://cache.example/activity/lowcode/h5/b2J4PINP/index.html?t=1678265757030");
            }
        });

        noticeTv.setText(info.url);
    }

    /**
     * Runs after this view is inflated from XML, when the constructor's inflate has already added
     * the children, so initViews finds them.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
