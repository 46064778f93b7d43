/*
 * Opens the distribution-details page for one district of the mine list. It passes the district's
 * code and count under the details page's keys.
 */
package com.autonavi.gxdtaojin;

import android.content.Intent;
import android.view.View;

import com.autonavi.gxdtaojin.data.CityInfo;

/**
 * 金矿分布页的一个区县：打开它的分布详情，带上区县编码和金矿数
 */
public class PoiClickListener implements View.OnClickListener {

    public final CPSearchAllPoiActivity.PoiAdapter adapter;
    private final CityInfo district;

    public PoiClickListener(CPSearchAllPoiActivity.PoiAdapter adapter, CityInfo district) {
        this.adapter = adapter;
        this.district = district;
    }

    @Override
    public void onClick(View view) {
        // Uses the tapped view's context, so no activity reference is needed. The district is the
        // one given at construction, so each district needs its own listener.
        Intent intent = new Intent(view.getContext(), CPPoiDetailsActivity.class);
        intent.putExtra(CPPoiDetailsActivity.PoiDetailsKeys.DCODE_KEY, district.mDCode);
        intent.putExtra(CPPoiDetailsActivity.PoiDetailsKeys.ALL_NUMBERS_KEY, district.mPNum);
        view.getContext().startActivity(intent);
    }
}
