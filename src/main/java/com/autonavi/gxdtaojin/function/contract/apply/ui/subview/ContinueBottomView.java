/*
 * Shows a bottom summary bar with price, road task count, required completion rate, remaining road
 * tasks, current completion rate and an optional target award. Each constructor inflates a fixed
 * layout into this view and caches its text views and a Group. Callers then push all values at
 * once through updateUIWithBundle, which formats them and decides whether the award row is
 * visible.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.autonavi.gxdtaojin.R;

import java.text.DecimalFormat;

public class ContinueBottomView extends ConstraintLayout {
    /**
     * Value holder read by updateUIWithBundle; the rate fields are fractions, since the percent
     * format multiplies them by 100, so 0.85 shows as 85.00%.
     */
    public static class Bundle {
        public double price; // 价格
        public int totalCount; // 道路数
        public double minPercent; // 完成率
        public int leftRoadCount; // 剩余道路任务数
        public double finishedPercent; // 当前完成率
        public double targetAward; // 达标奖励
        public boolean shouldShowTargetAward;
    }

    private boolean inflated = false;

    private TextView priceTextView;
    private TextView roadTaskCountTextView;
    private TextView standardPercentTextView;
    private TextView leftRoadTaskCountTextView;
    private TextView finishedPercentTextView;
    private TextView extraPriceTextView;
    private Group group;

    public ContinueBottomView(Context context) {
        super(context);
        init();
    }

    public ContinueBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContinueBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (inflated) {
            return;
        }

        // In the layout editor nothing is inflated and every cached view stays null, so
        // updateUIWithBundle only works on a view built at runtime.
        if (isInEditMode()) {
            return;
        }

        // The flag is set before inflating so that init inflates the layout at most once per
        // instance.
        inflated = true;
        LayoutInflater.from(getContext()).inflate(R.layout.contract_apply_continue_bottom_view, this, true);
        findViews();
    }

    private void findViews() {
        priceTextView = findViewById(R.id.price_text_view);
        roadTaskCountTextView = findViewById(R.id.road_task_count_text_view);
        standardPercentTextView = findViewById(R.id.standard_percent_text_view);
        leftRoadTaskCountTextView = findViewById(R.id.left_road_task_count_text_view);
        finishedPercentTextView = findViewById(R.id.finished_percent_text_view);
        group = findViewById(R.id.group);
        extraPriceTextView = findViewById(R.id.extra_price_text_view);
    }

    @SuppressLint("SetTextI18n")
    public void updateUIWithBundle(Bundle bundle) {
        // Always two decimals with no grouping separator, so 3.5 becomes 3.50 and 1200 becomes
        // 1200.00.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");

        // The percent pattern multiplies by 100 before formatting, so 0.856 prints as 85.60%.
        DecimalFormat percentDecimalFormat = new DecimalFormat("##0.00%");

        priceTextView.setText(decimalFormat.format(bundle.price));

        roadTaskCountTextView.setText(String.valueOf(bundle.totalCount));

        standardPercentTextView.setText(percentDecimalFormat.format(bundle.minPercent));

        leftRoadTaskCountTextView.setText(String.valueOf(bundle.leftRoadCount));

        finishedPercentTextView.setText(percentDecimalFormat.format(bundle.finishedPercent));

        // The award row needs both the flag and an award of at least 0.01, the smallest amount two
        // decimals can show; an award of 0.004 keeps the row hidden even with the flag set.
        boolean shouldShowExtra = (bundle.shouldShowTargetAward && bundle.targetAward >= 0.01);

        // Setting the Group's visibility applies to every view it references in the layout.
        group.setVisibility(shouldShowExtra ? View.VISIBLE : View.GONE);

        // The award text is set whether or not the row is visible.
        extraPriceTextView.setText("+" + decimalFormat.format(bundle.targetAward));
    }
}
