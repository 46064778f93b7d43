/*
 * A header that shows the per-item price for new POIs and a description link. After inflation it
 * finds its two text views, wires the link and fills in the price. updatePrice can be called again
 * later to show a newer stored value.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import unnamed.ToastUtils;

public class NewPoiHeaderView extends ConstraintLayout {

    public TextView priceTv;
    public TextView descriptionDetailTv;

    public NewPoiHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_new_poi_header, this);
    }

    public void bindViews() {
        priceTv = findViewById(R.id.price_tv);
        descriptionDetailTv = findViewById(R.id.description_detail_tv);
        descriptionDetailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only shows a toast naming the detail page; this view opens no page
                // itself.
                ToastUtils.showToast("进入详细说明h5");
            }
        });
    }

    public final void updatePrice() {
        // The configured price is joined with a per-item unit suffix without any formatting, so it
        // shows exactly as UserInfoPrefHelper returns it.
        priceTv.setText(UserInfoPrefHelper.getNewPoiNormalPrice() + "元/条");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
        // Must follow bindViews, because updatePrice writes to priceTv, which bindViews looks up.
        updatePrice();
    }
}
