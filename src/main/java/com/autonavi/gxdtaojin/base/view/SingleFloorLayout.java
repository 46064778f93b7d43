/*
 * Shows one floor as a row: it inflates single_floor_view, writes the floor number with "层" and
 * the amount with "元", and holds a read-only ImageListView. Image clicks go on to a floor-level
 * listener tagged with this floor's number.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class SingleFloorLayout extends LinearLayout implements ImageListView.OnImageClickListener {

    /**
     * Replaced in the constructor, before initViews reads it.
     */
    private int floorNumber = -1;
    private double money;
    public ImageListView imageListView;

    private AllFloorsLayout.OnFloorImageClickListener floorClickListener;

    public SingleFloorLayout(Context context, int floorNumber, double money) {
        super(context);
        this.floorNumber = floorNumber;
        this.money = money;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.single_floor_view , this);
        TextView tvFloor = (TextView) findViewById(R.id.tvFloor);
        TextView tvMoney = (TextView) findViewById(R.id.tvMoney);
        // Plain string concatenation, so a money value of 5.0 shows as "5.0元".
        tvFloor.setText(floorNumber + "层");
        tvMoney.setText(money + "元");
        imageListView = (ImageListView) findViewById(R.id.imageListView);
        imageListView.setCanEdited(false);
        imageListView.setOnImageClickListener(this);
    }

    @Override
    public void onImageClick(int index, boolean isEmpty, ImageListView imageListView) {
        if (floorClickListener != null) {
            floorClickListener.onClick(floorNumber, index);
        }
    }

    /**
     * Passes the call straight to the image list; imageIndex must be valid for that list.
     */
    public void setBitmap(int imageIndex, Bitmap srcBitmap) {
        imageListView.setBitmap(imageIndex, srcBitmap);

    }

    public void setOnFloorImageClickListener(AllFloorsLayout.OnFloorImageClickListener listener) {
        floorClickListener = listener;
    }
}
