package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * One charging pile's block in an audit result: its title, then the property rows added below it.
 */
public class GoldRecChargePileDetailLayout extends LinearLayout {
    public TextView titleView;

    public GoldRecChargePileDetailLayout(Context context) {
        this(context, null);
    }

    public GoldRecChargePileDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.gold_rec_charge_pile_layout, this);
        titleView = findViewById(R.id.charge_pile_name);
    }
}
