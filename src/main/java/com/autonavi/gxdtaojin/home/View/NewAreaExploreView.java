/*
 * Area-explore card that shows an area name and a ratio text with its label from an
 * AreaExploreBundle, and opens the bundle's skipTarget as an H5 page when join is tapped. It also
 * replays a lighting effect on the join button. Binding data starts a self-reposting Runnable on
 * the view's message queue. Detaching removes it, and reattaching restarts it, but only after a
 * bundle has been bound.
 */
package com.autonavi.gxdtaojin.home.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.views.LightingAnimationView;

import unnamed.SkipRouter;
import com.autonavi.gxdtaojin.home.bundle.AreaExploreBundle;
import unnamed.TextStyleHelper;

public class NewAreaExploreView extends LinearLayout {
    public static final String TAG = "NewAreaExploreView";


    public TextView areaNameTv;
    public TextView maxRatioTv;
    public TextView maxRatioLabelTv;
    public TextView joinTv;
    public LightingAnimationView lightingAnimationView;
    public LightingAnimationView joinLightingAnimationView;
    public AreaExploreBundle areaExploreBundle;


    public NewAreaExploreView(@NonNull Context context) {
        this(context, null);
    }

    public NewAreaExploreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAreaExploreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews() {
        inflate(getContext(), R.layout.view_home_new_area_explore, this);
        areaNameTv = findViewById(R.id.area_name_tv);
        maxRatioTv = findViewById(R.id.max_ratio_tv);
        maxRatioLabelTv = findViewById(R.id.max_ratio_label_tv);
        joinTv = findViewById(R.id.join_tv);
        lightingAnimationView = findViewById(R.id.lighting_animation_view);
        joinLightingAnimationView = findViewById(R.id.join_lighting_animation_view);
    }

    /**
     * A null bundle is ignored and leaves the previous content in place. Calling this again
     * rebinds the views and restarts the loop.
     */
    public void setDataShowViews(AreaExploreBundle areaExploreBundle) {
        if (areaExploreBundle == null)
            return;

        this.areaExploreBundle = areaExploreBundle;

        areaNameTv.setText(areaExploreBundle.areaName);
        TextStyleHelper.applyBoldStyle(maxRatioTv, getContext());

        maxRatioTv.setText(this.areaExploreBundle.getMaxRatioText());
        TextStyleHelper.applyNormalStyle(maxRatioTv, getContext());

        maxRatioLabelTv.setText(this.areaExploreBundle.getMaxRatioLabel());

        joinTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.openH5Page(getContext(), areaExploreBundle.skipTarget, true);
            }
        });

        scheduleAnimationLoop();
    }


    // Replays the join button lighting every 3 seconds
    public final void scheduleAnimationLoop() {
        // Removing any pending copy first keeps at most one run queued, so repeated binds or
        // attaches do not stack up and speed up the effect. With the 3000 ms delay, the first
        // lighting comes three seconds after binding, not at once.
        removeCallbacks(animationLoop);
        postDelayed(animationLoop, 3000);
    }

    private final Runnable animationLoop = new Runnable() {
        @Override
        public void run() {
            // Posted through the view, so it runs on the UI thread. It reschedules itself, so the
            // loop runs until its callbacks are removed.
            joinLightingAnimationView.startLighting();
            scheduleAnimationLoop();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (areaExploreBundle != null) {
            scheduleAnimationLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so that no run fires on a detached view. Left in place, the loop
        // would keep reposting itself.
        removeCallbacks(animationLoop);
        super.onDetachedFromWindow();
    }
}
