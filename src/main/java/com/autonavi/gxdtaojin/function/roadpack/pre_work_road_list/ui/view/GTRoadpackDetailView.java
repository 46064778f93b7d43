/*
 * Shows a road package's price, mileage, expiry and optional tips, filled from a
 * GTRoadpackPreWorkDetailBundle. The constructor inflates the layout into this view.
 * onFinishInflate, which runs when the view is inflated from XML, then looks up the four text
 * views. updateUIWithBundle writes into those views, so it relies on that lookup having run first.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.roadpack.common_utils.GTColorTextBuilder;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.bundle.GTRoadpackPreWorkDetailBundle;

import java.util.Locale;

// 任务包的详情小View
public class GTRoadpackDetailView extends ConstraintLayout {
    // 任务包价格
    private TextView priceTextView;
    // 任务包里程
    private TextView mileTextView;
    // 任务包过期时间
    private TextView expireTextView;
    // 任务显示重要提示时，tips 会自动显示
    private TextView tipsTextView;

    public GTRoadpackDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewGroup.inflate(getContext(), R.layout.view_roadpack_package_detail, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        findViews();
    }

    public void findViews() {
        this.priceTextView = findViewById(R.id.price_text_view);
        this.mileTextView = findViewById(R.id.mile_text_view);
        this.expireTextView = findViewById(R.id.expire_text_view);
        this.tipsTextView = findViewById(R.id.tips_text_view);
    }

    public void updateUIWithBundle(GTRoadpackPreWorkDetailBundle bundle) {
        // Two decimals with a yuan suffix; e.g. a price of 12.5 gives "12.50元".
        this.priceTextView.setText(String.format(Locale.CHINA,"%.02f元", bundle.price));

        // The builder is a shared static instance, so this append-and-build sequence must not
        // interleave with another user of it; e.g. a mile value of 1200 gives "1200" in 0091FF
        // followed by "米" in 666666.
        GTColorTextBuilder builder = GTColorTextBuilder.mainThreadBuilder;
        builder.append("0091FF", bundle.mile + "").append("666666", "米");
        this.mileTextView.setText(builder.buildThenClear());

        this.expireTextView.setText(bundle.expireTime);

        // Only null hides the tips; an empty string keeps the view visible with no text.
        this.tipsTextView.setVisibility(bundle.tips == null ? GONE : VISIBLE);
        this.tipsTextView.setText(bundle.tips);
    }
}
