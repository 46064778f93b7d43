/*
 * Binds the region check-in banner. It loads a background image, then shows either a flipper of
 * check-in entries or, when there are none, a fixed logo text. A tap anywhere on the item goes
 * through SkipRouter with the jump action and parameters of the last bound bundle.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.View.RegionPunchFlipperView;

import com.autonavi.gxdtaojin.home.bundle.AreaExploreBundle;
import unnamed.SkipRouter;
import unnamed.ImageLoader;

public class RegionPunchHolder extends RecyclerView.ViewHolder {

    public RegionPunchFlipperView flipperView;
    public TextView logoTv;
    public ImageView bgIv;
    public AreaExploreBundle info;
    public Context context;

    public RegionPunchHolder(@NonNull View itemView) {
        super(itemView);

        flipperView = itemView.findViewById(R.id.flipper_view);
        logoTv = itemView.findViewById(R.id.logo_tv);
        bgIv = itemView.findViewById(R.id.bg_iv);

        // Created once; it reads the info field at tap time, so it follows whichever bundle was
        // bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.handleSkip(itemView.getContext(), info.jumpAction, info.jumpParams);
            }
        });
    }

    public void bind(Context context, AreaExploreBundle info) {
        this.context = context;
        if (info == null) {
            return;
        }
        this.info = info;
        ImageLoader.load(context, this.info.bgUrl, bgIv, R.drawable.bg_region_punch);
        // Both views are set every time because recycled holders keep the visibility from their
        // previous binding.
        if (this.info.punchList == null || info.punchList.isEmpty()) {
            flipperView.setVisibility(View.GONE);
            logoTv.setVisibility(View.VISIBLE);
            logoTv.setText("示例应用 · 城市探索者计划");
        } else {
            flipperView.setVisibility(View.VISIBLE);
            logoTv.setVisibility(View.GONE);
            flipperView.setData(info.punchList);
            // With a single entry there is nothing to flip through, so flipping is paused.
            if (info.punchList.size() <= 1) {
                flipperView.pauseFlipping();
            }
        }
    }
}
