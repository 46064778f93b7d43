/*
 * Plays a fixed sequence of seven drawable frames as a full-screen guide animation and then closes
 * itself. A background thread walks the frame table, posts each background change to the image
 * view's UI thread, and sleeps for that frame's duration. When the sequence ends, it posts
 * finish(). The shared exitRequested flag lets a tap or a back press end the activity early, and
 * it stops the thread from advancing or finishing again. Those early exits are wired up only when
 * the launch extra allows cancelling.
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
import unnamed.LoginManager;

public class CPEditTaskEditGuideGifActivity extends CPBaseActivity
{
    private static final String CAN_CANCEL_KEY = "can_cancel";
    
    private boolean canCancel;
    private boolean exitRequested;
    
    /**
     * Each row is {drawable resource, display time in ms}, so the full run lasts
     * 1000+3000+1000+3000+1000+3000+2000 = 14000 ms.
     */
    private int[][] gifFrames = {
            {R.drawable.edit_task_gif_1, 1000},
            {R.drawable.edit_task_gif_2, 3000},
            {R.drawable.edit_task_gif_3, 1000},
            {R.drawable.edit_task_gif_4, 3000},
            {R.drawable.edit_task_gif_5, 1000},
            {R.drawable.edit_task_gif_6, 3000},
            {R.drawable.edit_task_gif_7, 2000},
    };
    
    public static void start(Context context, boolean canCancel)
    {
        Intent intent = new Intent(context, CPEditTaskEditGuideGifActivity.class);
        intent.putExtra(CAN_CANCEL_KEY, canCancel);
        context.startActivity(intent);
    }
    
    /**
     * Shows the guide only the first time, remembering it in preferences.
     */
    public static void showIfFirstTime(Context context)
    {
        CPSharedPreferences prefHelper = new CPSharedPreferences(context);
        // The flag is keyed per user id, so each user who logs in on the device sees the guide
        // once.
        String key = LoginManager.getInstance().getUserId() + "edit_task_edit_guide";
        boolean shown = prefHelper.getBooleanValue(key, false);
        if (!shown) {
            // First-time launches cannot be cancelled, so the user watches the whole sequence
            // before it closes.
            start(context, false);
            prefHelper.putBooleanValue(key, true);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guide_gif);
        canCancel = getIntent().getBooleanExtra(CAN_CANCEL_KEY, false);
        
        final ImageView guideImage = (ImageView)findViewById(R.id.ivGif);
        
        if (canCancel) {
            guideImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    exitRequested = true;
                    finish();
                }
            });
        }
        
        final int[][] frames = gifFrames;
        
        // Frame 0 is set here on the UI thread, which is why the loop does not show index 0 and
        // only sleeps for it.
        guideImage.setBackgroundResource(frames[0][0]);
        new Thread()
        {
            @Override
            public void run()
            {
                for (int i = 0; i < frames.length; i++) {
                    // Checked before each frame, so after an early exit the thread runs on only
                    // until its current sleep ends.
                    if (exitRequested) {
                        return;
                    }
                    if (i > 0) {
                        showFrame(guideImage, frames[i][0]);
                    }
                    try
                    {
                        Thread.sleep(frames[i][1]);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                guideImage.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Avoids a second finish() when a tap or back press already closed the
                        // activity.
                        if (!exitRequested) {
                            CPEditTaskEditGuideGifActivity.this.finish();
                        }
                    }
                });
            }
        }.start();
    }
    
    private void showFrame(final ImageView view, final int resId)
    {
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                view.setBackgroundResource(resId);
            }
        });
    }
    
    @Override
    public void onBackPressed()
    {
        // When cancelling is not allowed, back does nothing because super is not called, so the
        // activity stays open until the sequence ends.
        if (canCancel) {
            exitRequested = true;
            finish();
        }
    }
}
