/*
 * Plays a guide animation by swapping an ImageView's background through a fixed frame list, timed
 * by a background thread. The launch intent chooses the shooting or the editing frames, and
 * whether a tap or back press may end playback early. The worker thread and the tap/back handlers
 * share exitRequested: once set, the thread returns at its next check and the final post skips its
 * own finish. The static show*Guide helpers start the screen once per user id and guide kind,
 * tracking this in shared preferences.
 */
package com.autonavi.gxdtaojin.function.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.UserInfoManager;

public class CPNewGuideGifActivity extends CPBaseActivity {

    public static final String EXTRA_CAN_CANCEL = "can_cancel";

    public static boolean guideShown;

    public static final String EXTRA_IS_SHOOT = "is_shoot";

    /**
     * Each row is {drawable resource id, milliseconds to hold that frame}. Summed, the shooting
     * sequence runs 12000 ms before the activity closes itself.
     */
    public int[][] shootFrames = new int[][]{
            {R.drawable.shoot_gif_1, 1000},
            {R.drawable.shoot_gif_1, 1500},
            {R.drawable.shoot_gif_2, 500},
            {R.drawable.shoot_gif_3, 2000},
            {R.drawable.shoot_gif_4, 500},
            {R.drawable.shoot_gif_5, 500},
            {R.drawable.shoot_gif_6, 2000},
            {R.drawable.shoot_gif_7, 500},
            {R.drawable.shoot_gif_8, 500},
            {R.drawable.shoot_gif_9, 3000},
    };

    /**
     * Same {drawable, hold ms} layout: 1000+2000+500+500+500+500+3000 = 8000 ms in total.
     */
    public int[][] editFrames = new int[][]{
            {R.drawable.edit_gif_1, 1000},
            {R.drawable.edit_gif_2, 2000},
            {R.drawable.edit_gif_3, 500},
            {R.drawable.edit_gif_4, 500},
            {R.drawable.edit_gif_5, 500},
            {R.drawable.edit_gif_6, 500},
            {R.drawable.edit_gif_7, 3000},
    };

    /**
     * Read from EXTRA_CAN_CANCEL. When false, neither a tap nor back ends the screen, so it closes
     * only after the last frame.
     */
    public boolean canCancel;

    // 用户点击了图片，主动要求结束gif播放
    public boolean exitRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_new_guide_gif);

        canCancel = getIntent().getBooleanExtra(EXTRA_CAN_CANCEL, false);

        boolean isShoot = getIntent().getBooleanExtra(EXTRA_IS_SHOOT, false);

        final ImageView gifView = (ImageView) findViewById(R.id.ivGif);

        if (canCancel) {
            gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitRequested = true;
                    finish();
                }
            });
        }

        final int[][] frameList = isShoot ? shootFrames : editFrames;

        // Frame 0 is set synchronously on the UI thread so an image is visible during the first
        // sleep; the loop therefore skips showing it again at i == 0.
        gifView.setBackgroundResource(frameList[0][0]);

        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < frameList.length; i++) {

                    // 已经请求退出
                    if (exitRequested) {
                        return;
                    }

                    // Later frames go through showFrame, which posts to the UI thread, because
                    // views must not be touched from this worker thread.
                    if (i > 0) {
                        showFrame(gifView, frameList[i][0]);
                    }



                    // An interrupt only cuts the current hold short; the loop then moves on to the
                    // next frame.
                    try {
                        Thread.sleep(frameList[i][1]);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Finishing is posted back to the UI thread, and skipped when the user already
                // finished the screen by tap or back.
                gifView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!exitRequested) {
                            finish();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Queues the background change on the view's message queue, so it is safe to call from the
     * worker thread.
     */
    public final void showFrame(final ImageView imageView, final int resourceId) {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setBackgroundResource(resourceId);
            }
        });
    }

    /**
     * super is never called, so back does nothing at all when canCancel is false.
     */
    @Override
    public void onBackPressed() {
        if (canCancel) {
            exitRequested = true;
            finish();
        }
    }






    /**
     * The key is user id plus a suffix, so each user sees this guide once. The flag is saved as
     * soon as the start is requested, not when playback ends. Shows the editing frames.
     */
    public static void showRewardEditGuide(Context context) {
        CPSharedPreferences prefs = new CPSharedPreferences(context);
        String key = UserInfoManager.getInstance().getUserInfoId() + "reward_edit_gif";
        boolean shown = prefs.getBooleanValue(key, false);
        if (!shown) {
            CPNewGuideGifActivity.start(context, false);
            prefs.putBooleanValue(key, !shown);
        }

    }

    /**
     * Same once-per-user check as showRewardEditGuide, under its own key, also with the editing
     * frames.
     */
    public static void showRoadEditGuide(Context context) {
        CPSharedPreferences prefs = new CPSharedPreferences(context);
        String key = UserInfoManager.getInstance().getUserInfoId() + "road_edit_gif";
        boolean shown = prefs.getBooleanValue(key, false);
        if (!shown) {
            CPNewGuideGifActivity.start(context, false);
            prefs.putBooleanValue(key, !shown);
        }
    }

    /**
     * Same once-per-user check, but with the shooting frames.
     */
    public static void showRoadShootGuide(Context context) {
        CPSharedPreferences prefs = new CPSharedPreferences(context);
        String key = UserInfoManager.getInstance().getUserInfoId() + "road_shoot_gif";
        boolean shown = prefs.getBooleanValue(key, false);
        if (!shown) {
            CPNewGuideGifActivity.start(context, true);
            prefs.putBooleanValue(key, !shown);
        }
    }

    /**
     * Guides started through here cannot be skipped by tap or back.
     */
    public static void start(Context context, boolean isShoot) {
        launch(context, isShoot, false);
    }



    /**
     * Both extras are always written, so onCreate's false defaults matter only for intents built
     * elsewhere. No FLAG_ACTIVITY_NEW_TASK is added here, unlike CPAgreenmentActivity.start.
     */
    public static void launch(Context context, boolean isShoot, boolean canCancel) {
        Intent intent = new Intent(context, CPNewGuideGifActivity.class);
        intent.putExtra(EXTRA_IS_SHOOT, isShoot);
        intent.putExtra(EXTRA_CAN_CANCEL, canCancel);
        context.startActivity(intent);
    }



}
