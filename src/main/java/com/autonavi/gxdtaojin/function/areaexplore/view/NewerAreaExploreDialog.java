/*
 * Introduces one area to a newcomer, showing its name and maximum ratio, with buttons to view it
 * on the map, unlock it, look at other areas or close. The arguments carry the area id, name,
 * maximum ratio and task coordinates, and readArguments copies them into fields in onCreateView.
 * onViewCreated then binds the views, fills the text, starts a pulsing scale on the unlock frame
 * and reports a show event. The unlock button casts the host to AreaExploreActivity, so this
 * dialog must be shown from that activity. onDestroy pauses the pulse and releases the lighting
 * view.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.AreaExploreActivity;
import com.alsavio.basic.views.LightingAnimationView;

import unnamed.AreaExploreEvents;
import unnamed.DensityUtil;
import unnamed.ClickUtil;
import unnamed.Logger;
import unnamed.TextStyleHelper;

/**
 * 新手引导
 */
public class NewerAreaExploreDialog extends DialogFragment {

    /**
     * Used as the log tag in onDestroy.
     */
    public static final String TAG = "NewerAreaExploreDialog";
    public FrameLayout unlockFl;
    public TextView seeAreaBtn;
    public TextView unlockBtn;
    public TextView seeOtherAreaBtn;
    public ImageView closeIv;

    public TextView areaNameTv;
    public TextView maxRatioTv;
    public TextView maxRatioUnitTv;
    public String areaId;
    public String areaName;
    public int maxRatio;
    /**
     * Holds the running pulse so that it can be paused before a restart and when the fragment is
     * destroyed.
     */
    public AnimatorSet animatorSet;
    public LightingAnimationView lightingAnimationView;
    public double taskLat;
    public double taskLng;
    public UnlockListener listener;

    public NewerAreaExploreDialog() {

    }

    public interface UnlockListener {
        void onUnlock();
    }

    public static NewerAreaExploreDialog newInstance(@NonNull String areaId,
                                                     String areaName, int maxRatio, double taskLat, double taskLng) {
        NewerAreaExploreDialog dialog = new NewerAreaExploreDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("maxRatio", maxRatio);
        bundle.putString("areaId", areaId);
        bundle.putString("areaName", areaName);
        bundle.putDouble("taskLat", taskLat);
        bundle.putDouble("taskLng", taskLng);
        dialog.setArguments(bundle);
        return dialog;
    }

    public final void bindViews(View view) {
        areaNameTv = (TextView) view.findViewById(R.id.area_name_tv);
        maxRatioTv = view.findViewById(R.id.max_ratio_tv);
        maxRatioUnitTv = view.findViewById(R.id.max_ratio_unit_tv);
        seeAreaBtn = (TextView) view.findViewById(R.id.see_area_btn);
        unlockBtn = (TextView) view.findViewById(R.id.unlock_btn);
        seeOtherAreaBtn = (TextView) view.findViewById(R.id.see_other_area_btn);
        closeIv = view.findViewById(R.id.close_iv);
        unlockFl = view.findViewById(R.id.unlock_fl);
        lightingAnimationView = view.findViewById(R.id.lighting_animation_view);

        // Opens the task map with the area id and coordinates but does not dismiss, so the dialog
        // is still there when the user comes back.
        seeAreaBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/app/areaexplore/TaskMapActivity")
                    .withString("area_id", areaId)
                    .withDouble("taskLat", taskLat)
                    .withDouble("taskLng", taskLng)
                    .navigation();
        });
        // Selecting the area comes first, then the dismiss, then the event. A host that is not an
        // AreaExploreActivity makes the cast throw ClassCastException.
        unlockBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            ((AreaExploreActivity)requireActivity()).selectArea(areaId);
            dismissAllowingStateLoss();
            AreaExploreEvents.onUnlockClick(areaId);
        });
        // Dismisses and reports the event without selecting any area.
        seeOtherAreaBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }

            dismissAllowingStateLoss();
            AreaExploreEvents.onSeeOtherAreaClick(areaId);
        });
        // Unlike the other buttons, the close icon has no fast-click guard and reports no event.
        closeIv.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    /**
     * Writes to the bound views, so bindViews must run first, as onViewCreated ensures.
     */
    public final void updateContent() {
        areaNameTv.setText(areaName);
        maxRatioTv.setText(String.valueOf(maxRatio));
        TextStyleHelper.applyFont(maxRatioTv, getContext());
        TextStyleHelper.applyFont(maxRatioUnitTv, getContext());

        startPulseAnimation();
    }

    /**
     * Each animator moves the scale 1 to 0.95 to 1 in 500 ms and restarts up to 1000000 times,
     * which is 1000001 runs, or about 500000 seconds. Any earlier set is only paused, not
     * cancelled, before it is replaced.
     */
    public final void startPulseAnimation() {
        pauseAnimation();
        ObjectAnimator hide1 = ObjectAnimator.ofFloat(unlockFl, "scaleX", 1, 0.95f, 1);
        hide1.setRepeatCount(1000000);
        hide1.setDuration(500);
        hide1.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator hide2 = ObjectAnimator.ofFloat(unlockFl, "scaleY", 1, 0.95f, 1);
        hide2.setRepeatCount(1000000);
        hide2.setDuration(500);
        hide2.setRepeatMode(ValueAnimator.RESTART);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(hide1, hide2);
        // Setting the interpolator on the set applies it to both child animators, so the X and Y
        // scales ease together.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    public final void pauseAnimation() {
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        readArguments();

        return inflater.inflate(R.layout.dialog_newer_area_explore,
                container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy");
        // Pausing stops the long-running pulse from updating the frame once the fragment is
        // destroyed.
        pauseAnimation();
        // The field is null if bindViews never ran.
        if (lightingAnimationView != null) {
            lightingAnimationView.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setDimAmount(0.6f);// 背景的透明度
        //设置方位
        window.setGravity(Gravity.CENTER);
        //dialogFrament设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        // Full design width, the same as the completion dialog.
        params.width = (int) (DensityUtil.scale(1080) * 1);
        window.setLayout(params.width, params.height);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setWindowAnimations(R.style.DialogScaleFadeAnimationStyle);

        // Outside taps do not close the guide; its buttons and close icon do.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
        updateContent();
        // The show event is reported only after the content and animation are set up.
        AreaExploreEvents.onDialogShow(areaId);
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        areaId = bundle.getString("areaId");
        areaName = bundle.getString("areaName");
        // If a key is missing, maxRatio reads 0 and the coordinates read 0.0, and these are passed
        // to the task map as they are.
        maxRatio = bundle.getInt("maxRatio", 0);
        taskLat = bundle.getDouble("taskLat");
        taskLng = bundle.getDouble("taskLng");
    }
}
