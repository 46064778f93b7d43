/*
 * Row view for a suggested POI that shows its name and address. The base view gets the layout from
 * getLayoutId, onInflated looks up the two text views, and bindData copies the bundle's fields
 * into them. The remaining hooks are left empty.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.GGCView;

import unnamed.BundleBindable;
import com.autonavi.gxdtaojin.function.discovernew.bundle.SugPoiBundle;

public class SugPoiView extends GGCView implements BundleBindable<SugPoiBundle> {
    public TextView poiNameView;
    public TextView poiAddressView;

    public SugPoiView(Context context) {
        super(context);
    }

    public SugPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SugPoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sug_poi;
    }

    /**
     * bindData writes into the views found here, so it depends on this hook having run first.
     */
    @Override
    public void onInflated() {
        poiNameView = findViewById(R.id.poi_name_tv);
        poiAddressView = findViewById(R.id.poi_address_tv);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    @Override
    public void setExtra(String s, Object o) {
    }

    @Override
    public void bindData(SugPoiBundle sugPoiData) {
        // The bundle is dereferenced directly, so it must be non-null; its name and address are
        // shown as given.
        this.poiNameView.setText(sugPoiData.poiName);
        this.poiAddressView.setText(sugPoiData.poiAddress);
    }
}
