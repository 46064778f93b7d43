/*
 * A custom layout that inflates its own content: a button plus a horizontal list of price tiers.
 * Child views are looked up in onFinishInflate, so setPriceBundles must run after inflation has
 * finished. setPriceBundles wires the button to open an activity page in the web view and installs
 * a new adapter for the given list.
 */
package com.autonavi.gxdtaojin.function.newregion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.newregion.adapter.NewRegionPriceAdapter;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import java.util.List;

import unnamed.PriceBundle;

public class NewRegionActivityView extends ConstraintLayout {
    public TextView goActivityBtn;
    public RecyclerView recyclerView;

    public NewRegionActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_new_region_activity, this);
    }

    public void initViews() {
        goActivityBtn = findViewById(R.id.go_activity_btn);
        recyclerView = findViewById(R.id.recycler_view);
    }

    public void setPriceBundles(List<PriceBundle> priceBundleList) {
        goActivityBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openUrl(getContext(), "https://cache.activity.example/activity/lowcode/h5/44lfYhkU/index.html");
            }
        });
        // The horizontal orientation lets the adapter's width split place the tiers side by side
        // in one row; each call replaces the previous adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        NewRegionPriceAdapter newRegionPriceAdapter = new NewRegionPriceAdapter(getContext(), priceBundleList);
        recyclerView.setAdapter(newRegionPriceAdapter);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
