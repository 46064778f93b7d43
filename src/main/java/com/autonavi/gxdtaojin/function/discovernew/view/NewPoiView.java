/*
 * A list item for one new-POI collection task, built on GGCView. getLayoutId supplies the layout,
 * onInflated finds the views and wires the add button, and bindData fills in the texts and keeps
 * the bundle for the button. The button reads newPoiBundle at tap time, so it does nothing before
 * the first bindData and afterwards acts on the last bound task. Every bindData call also reports
 * a page-enter statistic with the task's source and id.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.discovernew.AddNewPoiActivity;
import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle;
import com.alsavio.basic.widget.GGCView;

import java.util.Locale;

import unnamed.AddNewPoiHelper;
import unnamed.BundleBindable;
import unnamed.ColorUtil;
import unnamed.DensityUtil;
import unnamed.StatisticsUtils;

public class NewPoiView extends GGCView implements BundleBindable<NewPoiBundle> {
    public TextView newPoiNameTv;
    public TextView newPoiAddressTv;
    public TextView newPoiDistanceTv;
    public TextView newPoiPriceTv;
    public TextView goToAddPoiBtn;

    public NewPoiBundle newPoiBundle;

    public NewPoiView(Context context) {
        super(context);
    }

    public NewPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /****构建大字体Span**/
    public static ColorfulString.Part buildLargeSpan(View itemView, String s, int color) {
        // Larger than the detail view's parts: 24dp bold here, against 12dp regular for
        // buildSmallSpan below.
        return new ColorfulString.Part(s, color, Typeface.BOLD, DensityUtil.dip2px(itemView.getContext(), 24));
    }


    /****构建小字体Span**/
    public static ColorfulString.Part buildSmallSpan(View itemView, String s, int color) {
        return new ColorfulString.Part(s, color, Typeface.NORMAL, DensityUtil.dip2px(itemView.getContext(), 12));
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_poi;
    }

    @Override
    public void onInflated() {
        newPoiNameTv = (TextView) findViewById(R.id.new_poi_name_tv);
        newPoiAddressTv = (TextView) findViewById(R.id.new_poi_address_tv);
        newPoiDistanceTv = (TextView) findViewById(R.id.new_poi_distance_tv);
        newPoiPriceTv = (TextView) findViewById(R.id.new_poi_price_tv);

        goToAddPoiBtn = (TextView) findViewById(R.id.go_to_add_poi_btn);
        goToAddPoiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newPoiBundle != null) {
                    // Opens the add-POI screen for this task id with a fixed source tag, then
                    // records both the go-to-work action and the task start for the same id.
                    AddNewPoiActivity.startForSignalWithFromType(getContext(), true, newPoiBundle.collectTaskId, "newshop_tasklist");

                    AddNewPoiHelper.recordGoWork(newPoiBundle.collectTaskId);
                    AddNewPoiHelper.trackTaskStart(newPoiBundle.collectTaskId);
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    @Override
    public void bindData(NewPoiBundle data) {
        newPoiBundle = data;

        newPoiNameTv.setText(data.name);
        newPoiAddressTv.setText(data.addr);
        // Always shown in metres with no decimals, so a distance of 1499.6 shows as 1500 metres;
        // unlike the detail view, there is no switch to kilometres above 1000.
        newPoiDistanceTv.setText("距你" + String.format(Locale.CHINA, "%.0f", data.distance) + "米");
        // The currency sign here has a trailing space before the two-decimal amount, so a price of
        // 8 shows as the sign followed by 8.00.
        newPoiPriceTv.setText(new ColorfulString(
                buildSmallSpan(this, "¥ ", ColorUtil.parseColor("#FF5E33")),
                buildLargeSpan(this, String.format(Locale.CHINA, "%.02f", data.price), ColorUtil.parseColor("#FF5E33"))
        ).getSpannable());

        // Runs on every bind, so binding the same data twice reports twice.
        StatisticsUtils.onPageEnter(data.source, data.collectTaskId);
    }

    @Override
    public void setAttribute(String key, Object value) {

    }
}
