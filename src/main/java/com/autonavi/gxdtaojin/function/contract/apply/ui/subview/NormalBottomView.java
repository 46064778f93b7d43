/*
 * Shows a bottom summary bar with price, road task count, required completion rate and an optional
 * extra incentive amount. As in the continue variant, constructors inflate a fixed layout once and
 * cache its views, and updateUIWithBundle formats every field in a single call.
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

public class NormalBottomView extends ConstraintLayout {
    /**
     * Value holder for updateUIWithBundle; minPercent is a fraction, so 0.8 shows as 80.00%.
     */
    public static class Bundle {
        public double price; // 价格
        public int totalCount; // 道路数
        public double minPercent; // 完成率
        public double extraMoney; // 激励
    }

    private boolean inflated = false;

    private TextView priceTextView;
    private TextView roadTaskCountTextView;
    private TextView standardPercentTextView;
    private TextView extraPriceTextView;
    private Group group;

    public NormalBottomView(Context context) {
        super(context);
        init();
    }

    public NormalBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (inflated) {
            return;
        }

        // In the layout editor the layout is not inflated, so the cached views stay null and
        // updateUIWithBundle cannot be used there.
        if (isInEditMode()) {
            return;
        }

        inflated = true;
        LayoutInflater.from(getContext()).inflate(R.layout.contract_apply_normal_bottom_view, this, true);
        findViews();
    }

    private void findViews() {
        priceTextView = findViewById(R.id.price_text_view);
        roadTaskCountTextView = findViewById(R.id.road_task_count_text_view);
        standardPercentTextView = findViewById(R.id.standard_percent_text_view);
        extraPriceTextView = findViewById(R.id.extra_price_text_view);
        group = findViewById(R.id.group);
    }

    @SuppressLint("SetTextI18n")
    public void updateUIWithBundle(Bundle bundle) {
        // Two fixed decimals with no grouping separator: 1200 becomes 1200.00.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");

        DecimalFormat percentDecimalFormat = new DecimalFormat("##0.00%");

        priceTextView.setText(decimalFormat.format(bundle.price));

        roadTaskCountTextView.setText(String.valueOf(bundle.totalCount));

        standardPercentTextView.setText(percentDecimalFormat.format(bundle.minPercent));

        // The incentive text is written before visibility is decided, so it is set even when the
        // row ends up hidden.
        extraPriceTextView.setText("+" + decimalFormat.format(bundle.extraMoney));

        // Amounts under 0.01 hide the row; 0.004, for example, would print as +0.00, while 0.01
        // itself shows as +0.01.
        group.setVisibility(bundle.extraMoney >= 0.01 ? View.VISIBLE : View.GONE);
    }
}
