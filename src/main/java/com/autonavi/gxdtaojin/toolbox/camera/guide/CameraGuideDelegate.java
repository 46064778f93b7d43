/*
 * Shows a one-time camera guide: checkRoadGuide proceeds only when the global config's
 * newer_user_flag is 1. addCameraGuidePage then builds a page that circles the given view and
 * attaches an explanation view, unless a per-user preference flag says it was already seen. The
 * page's button advances the guide and sets that flag.
 */
package com.autonavi.gxdtaojin.toolbox.camera.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.guilde.GuideManager;
import com.autonavi.gxdtaojin.base.guilde.GuidePage;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.alsavio.basic.utils.DisplayUtils;

public class CameraGuideDelegate {

    private Activity activity;

    private GuideManager guideManager;

    public CameraGuideDelegate(Activity activity) {
        this.activity = activity;
        guideManager = new GuideManager(activity);
    }

    /**
     * False when no guide manager exists; otherwise defers to the manager.
     */
    public boolean isShowing() {
        if (guideManager == null) {
            return false;
        }
        return guideManager.isShowing();
    }

    private boolean addCameraGuidePage(View view) {
        // The key contains the user id, so each user has a separate seen flag; a true value means
        // the page is not added and false is returned.
        String key = "CAMERA_GUIDE_DISPLAY_" + GlobalCacheKt.getUserInfo().mUserId + "_3";
        CPSharedPreferences preferences = new CPSharedPreferences(activity);
        if (preferences.getBooleanValue(key, false)) {
            return false;
        }

        GuidePage.Builder builder = new GuidePage.Builder();

        View inflate = activity.getLayoutInflater().inflate(R.layout.camera_burst_guide_view, null);

        inflate.findViewById(R.id.iknowView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideManager.showNextPage();
                // The flag is written only on this tap, not when the page is shown.
                preferences.putBooleanValue(key, true);
            }
        });

        GuidePage.AssociateView assocview = new GuidePage.AssociateView(inflate, new GuidePage.GuideLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setRelativePosition(3)
                .setParentPosition(2)
                .setOffsetX(DisplayUtils.dp2Px(activity, 10))
                .setOffsetY(DisplayUtils.dp2Px(activity, 25)));

        builder.addCircleFocus(view, guideManager.getContainer(), -40.0F, new GuidePage.AssociateView[]{assocview});

        guideManager.addGuidePage(builder.build());
        return true;
    }


    public void checkRoadGuide(View view) {
        if (GTClientConfigModel.globalConfigModel().newer_user_flag != 1) {
            return;
        }

        // show is called only when a page was added, so a user who has already seen the guide gets
        // nothing.
        if (addCameraGuidePage(view)) {
            guideManager.show();
        }
    }

    /**
     * Static accessor for the delegate's guide manager.
     */
    public static GuideManager getGuideManager(CameraGuideDelegate delegate) {
        return delegate.guideManager;
    }
}
