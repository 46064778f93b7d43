/*
 * Forwards clicks to a wrapped listener, but drops any click that arrives sooner than a minimum
 * interval after the last accepted click, and can give a short vibration before forwarding. The
 * interval is 1000 ms in the shorter constructors and can be changed later with the setter. The
 * last accepted time is kept per instance, so one wrapper shared by several views throttles them
 * together.
 */
package com.autonavi.floor.android.ui.wrapper;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;

public class GGCOnClickListener implements View.OnClickListener {
    private View.OnClickListener listener;
    /**
     * Zero until the first accepted click, so with any realistic interval the first click always
     * passes.
     */
    private long lastClickTime;
    private long mixDurationMills;
    private boolean needVibrate;

    /**
     * Takes effect on the next click; a value of 0 or less lets every click through, because the
     * elapsed time is never below it.
     */
    public void setMixDurationMills(long mixDurationMills) {
        this.mixDurationMills = mixDurationMills;
    }

    public GGCOnClickListener(@NonNull View.OnClickListener listener) {
        this(listener, 1000);
    }

    public GGCOnClickListener(@NonNull View.OnClickListener listener, boolean needVibrate) {
        this(listener, 1000, needVibrate);
    }

    public GGCOnClickListener(View.OnClickListener listener, long mixDurationMills) {
        this(listener, mixDurationMills, false);
    }

    public GGCOnClickListener(@NonNull Runnable listener) {
        // The Runnable ignores the clicked view; the interval stays at 1000 ms and vibration is
        // off.
        this((v -> listener.run()));
    }

    public GGCOnClickListener(View.OnClickListener listener, long mixDurationMills, boolean needVibrate) {
        this.listener = listener;
        this.mixDurationMills = mixDurationMills;
        this.needVibrate = needVibrate;
    }

    private void vibrate(View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // 震动时长
        vibrator.vibrate(1);
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        // Example with 1000 ms: a click 1500 ms after the last accepted one passes, while one at
        // 800 ms is dropped without touching lastClickTime, so the window counts from the last
        // accepted click, not the last tap.
        if (time - lastClickTime < mixDurationMills) {
            return; //此次直接抛弃
        }
        if (needVibrate) {
            vibrate(v);
        }
        // Stored before delegating, so a click re-entering from inside the listener is throttled
        // as well.
        lastClickTime = System.currentTimeMillis();
        listener.onClick(v);
    }
}
