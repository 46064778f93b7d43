/*
 * Inflates take_poi_layout into this vertical LinearLayout and exposes its text views and the
 * VTakeImageView as public fields for callers to fill. setPriceShooted writes the price text. When
 * the point has already been shot, it also greys the price, zeroes it and shows the shoot count.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * 展示点情况Cell
 */
public class VTakePoiLayout extends LinearLayout {

    public TextView tvName;
    public TextView tvStar;
    public TextView tvPrice;
    public TextView tvShooted;
    public VTakeImageView takeImageView;
    public TextView tvDoorTip;

    public VTakePoiLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(),R.layout.take_poi_layout,this);
        setOrientation(VERTICAL);
        tvName = (TextView)findViewById(R.id.tvName);
        tvStar = (TextView)findViewById(R.id.tvStar);
        tvPrice = (TextView)findViewById(R.id.tvPrice);
        tvShooted = (TextView)findViewById(R.id.tvShooted);
        takeImageView = (VTakeImageView) findViewById(R.id.takeImageView);
        tvDoorTip  = (TextView) findViewById(R.id.tvDoorTip);
    }

    /**
     * With shootCount above zero, the shown price becomes 0 and tvShooted reads the verified
     * string plus the count plus 人抢拍; otherwise tvShooted is left as it is. The double is
     * concatenated directly, so a price of 5 shows as 5.0元.
     */
    public void setPriceShooted(final double price, final int shootCount) {
        double fPrice = price;
        if (shootCount > 0) {
            fPrice = 0;

            tvPrice.setTextColor(getResources().getColor(R.color.gray_task));
            String verifiedString = getResources().getString(R.string.verified);
            String shootedString = verifiedString + String.valueOf(shootCount) + "人抢拍";
            tvShooted.setText(shootedString);
            tvShooted.setVisibility(VISIBLE);
        }
        String priceString = fPrice +"元";
        tvPrice.setText(priceString);

    }
    public VTakePoiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Only this constructor, the one used when inflating from XML, sets the item background.
        setBackgroundResource(R.drawable.common_single_item_bg);
    }

}
