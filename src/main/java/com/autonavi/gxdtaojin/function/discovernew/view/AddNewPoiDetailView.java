/*
 * Shows one new-POI task's name, address, expected income and distance, and passes taps on the
 * go-to-work button to an optional listener. onFinishInflate looks up the child views through
 * bindViews, so bindData works only after inflation has finished. Each bindData call rebuilds the
 * income as a two-part styled string and sets a new click listener on the button.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle;

import java.util.Locale;

import unnamed.ColorUtil;
import unnamed.DensityUtil;

public class AddNewPoiDetailView extends ConstraintLayout {

    public TextView expectIncomeTv;
    public TextView poiNameTv;
    public TextView poiAddressTv;
    public TextView distanceTv;
    public TextView goWorkBtn;

    public OnGoWorkClickListener callBack;

    public AddNewPoiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_add_new_poi_detail, this);
    }

    /**
     * Builds a bold 20dp part for the amount; buildSmallSpan below builds a regular 14dp part for
     * the currency sign.
     */
    public static ColorfulString.Part buildLargeSpan(View itemView, String s, int color) {
        return new ColorfulString.Part(s, color, Typeface.BOLD, DensityUtil.dip2px(itemView.getContext(), 20));
    }

    public static ColorfulString.Part buildSmallSpan(View itemView, String s, int color) {
        return new ColorfulString.Part(s, color, Typeface.NORMAL, DensityUtil.dip2px(itemView.getContext(), 14));
    }

    public void bindViews() {
        expectIncomeTv = findViewById(R.id.expect_income_tv);
        poiNameTv = findViewById(R.id.poi_name_tv);
        poiAddressTv = findViewById(R.id.poi_address_view);
        distanceTv = findViewById(R.id.distance_tv);
        goWorkBtn = findViewById(R.id.go_work_btn);
    }

    public void bindData(NewPoiBundle bundle) {
        poiNameTv.setText(bundle.name);
        poiAddressTv.setText(bundle.addr);
        // The currency sign and the amount use one color, and the amount always has two decimals,
        // so a price of 12.5 shows as 12.50 after the small sign.
        expectIncomeTv.setText(new ColorfulString(
                buildSmallSpan(this, "¥", ColorUtil.parseColor("#FF5E33")),
                buildLargeSpan(this, String.format(Locale.CHINA, "%.02f", bundle.price), ColorUtil.parseColor("#FF5E33"))
        ).getSpannable());
        // Distances above 1000 are divided by 1000 and get the kilometre unit; all others get the
        // metre unit. Both use one decimal, so 1500 shows as 1.5 kilometres, while exactly 1000
        // shows as 1000.0 metres.
        distanceTv.setText("距你" + (bundle.distance > 1000 ? String.format(Locale.CHINA, "%.1f", bundle.distance / 1000d) : String.format(Locale.CHINA, "%.1f", bundle.distance)) + (bundle.distance > 1000 ? "公里" : "米"));
        goWorkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack is read at tap time rather than at bind time, so a listener passed to
                // setCallBack after bindData still receives the tap, and a null one makes the tap
                // do nothing.
                if (callBack != null) {
                    callBack.onGoWorkClick();
                }
            }
        });
    }

    public interface OnGoWorkClickListener {
        void onGoWorkClick();
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    public void setCallBack(OnGoWorkClickListener onGoWorkClickListener) {
        callBack = onGoWorkClickListener;
    }
}
