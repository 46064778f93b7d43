/*
 * Shows one oil gun as a row. It reuses the floor row layout, puts the oil name from ConfigInfo
 * where the floor number would go and writes the amount with "元". Image clicks in its read-only
 * image list go on to an oil-number listener tagged with the gun number.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.ConfigInfo;

/**
 * 单个油枪显示
 * */
public class SingleOilNumberLayout extends LinearLayout implements ImageListView.OnImageClickListener {
    private int oilNumber = -1;
    private double money;
    public ImageListView imageListView;

    private AllOilNumbersLayout.OnOilNumberImageClickListener oilClickListener;

    public SingleOilNumberLayout(Context context, int oilNumber, double money) {
        super(context);
        this.oilNumber = oilNumber;
        this.money = money;
        initViews();
    }

    private void initViews() {
        // The floor layout is reused, so tvFloor carries the oil name here.
        inflate(getContext(), R.layout.single_floor_view , this);
        TextView tvFloor = (TextView) findViewById(R.id.tvFloor);
        TextView tvMoney = (TextView) findViewById(R.id.tvMoney);
        // A new ConfigInfo is built only to turn oilNumber into a display name.
        ConfigInfo info = new ConfigInfo();
        tvFloor.setText(info.getOilName(oilNumber));
        tvMoney.setText(money + "元");
        imageListView = (ImageListView) findViewById(R.id.imageListView);
        imageListView.setCanEdited(false);
        imageListView.setOnImageClickListener(this);
    }

    @Override
    public void onImageClick(int index, boolean isEmpty, ImageListView imageListView) {
        if (oilClickListener != null) {
            oilClickListener.onClick(oilNumber, index);
        }
    }

    public void setBitmap(int imageIndex, Bitmap srcBitmap) {
        imageListView.setBitmap(imageIndex, srcBitmap);

    }

    /**
     * Despite the name, this stores the oil-number listener used by onImageClick.
     */
    public void setOnFloorImageClickListener(AllOilNumbersLayout.OnOilNumberImageClickListener listener) {
        oilClickListener = listener;
    }
}
