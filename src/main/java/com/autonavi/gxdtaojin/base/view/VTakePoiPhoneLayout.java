/*
 * A vertical block for phone numbers: an image capture view with two edit rows, inflated from
 * take_poi_phone_layout. Both titles are hidden and the first row gets the phone hint. The views
 * are public fields that the owner reads and fills.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;

public class VTakePoiPhoneLayout extends LinearLayout {

    public VTakeImageView takeImageView;
    public VVerifyEditLayout editLayout1;
    public VVerifyEditLayout editLayout2;

    public VTakePoiPhoneLayout(Context context) {
        super(context);
        initViews();
    }

    public VTakePoiPhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.take_poi_phone_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        takeImageView = (VTakeImageView) findViewById(R.id.takeImageView);
        editLayout1 = (VVerifyEditLayout) findViewById(R.id.editLayout1);
        editLayout1.tvTitle.setVisibility(View.GONE);
        editLayout1.etInput.setHint(R.string.hint_verify_phone);
        // The second row has its title hidden too, but gets no hint in code, so it keeps whatever
        // its layout sets.
        editLayout2 = (VVerifyEditLayout) findViewById(R.id.editLayout2);
        editLayout2.tvTitle.setVisibility(View.GONE);
    }
}
