/*
 * Simpler area-explore card that binds an AreaExploreBundle once: area name, tips text, a rounded
 * area image, and a button whose label and H5 target come from the bundle. It has no timers or
 * lifecycle hooks, so nothing needs stopping when it leaves the window.
 */
package com.autonavi.gxdtaojin.home.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import unnamed.SkipRouter;
import unnamed.ImageLoader;
import com.autonavi.gxdtaojin.home.bundle.AreaExploreBundle;
import unnamed.DensityUtil;

public class OldAreaExploreView extends LinearLayout {
    public TextView areaNameTv;
    public TextView labelTv;
    public ImageView areaIv;
    public TextView goDetailTv;
    public AreaExploreBundle areaExploreBundle;


    public OldAreaExploreView(@NonNull Context context) {
        this(context, null);
    }

    public OldAreaExploreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldAreaExploreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_home_old_area_explore, this);
        areaNameTv = findViewById(R.id.area_name_tv);
        labelTv = findViewById(R.id.label_tv);
        goDetailTv = findViewById(R.id.go_detail_tv);
        areaIv = findViewById(R.id.area_iv);
    }

    /**
     * A null bundle returns early and keeps the previous content; existing text and image are not
     * cleared.
     */
    public void setDataShowViews(AreaExploreBundle areaExploreBundle) {
        if (areaExploreBundle == null)
            return;

        this.areaExploreBundle = areaExploreBundle;

        areaNameTv.setText(this.areaExploreBundle.areaName);
        labelTv.setText(this.areaExploreBundle.tips);


        // Passes the URL along with a default drawable and an 8 dp corner radius converted to
        // pixels for the current screen density.
        ImageLoader.displayRounded(getContext(),
                this.areaExploreBundle.areaImageUrl,
                R.drawable.ic_home_area_explore_default,
                DensityUtil.dpToPx(8),
                areaIv);

        goDetailTv.setText(this.areaExploreBundle.exploreBtnName);
        goDetailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads skipTarget from the bundle bound in this call when the button
                // is tapped.
                SkipRouter.openH5Page(getContext(), areaExploreBundle.skipTarget, true);
            }
        });
    }


}
