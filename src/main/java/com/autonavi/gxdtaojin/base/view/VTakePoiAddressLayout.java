/*
 * A vertical block for an address: an image capture view above a single edit row, inflated from
 * take_poi_address_layout. The edit row's title is hidden and it gets the address hint. Both views
 * are public fields for the owner to read and fill.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;

public class VTakePoiAddressLayout extends LinearLayout {

    public VTakeImageView takeImageView;
    public VVerifyEditLayout editLayout;

    public VTakePoiAddressLayout(Context context) {
        super(context);
        initViews();
    }

    public VTakePoiAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.take_poi_address_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        takeImageView = (VTakeImageView) findViewById(R.id.takeImageView);
        editLayout = (VVerifyEditLayout) findViewById(R.id.editLayout);
        // The title is hidden, so the hint alone labels the field.
        editLayout.tvTitle.setVisibility(View.GONE);
        editLayout.etInput.setHint(R.string.hint_verify_address);
    }
}
