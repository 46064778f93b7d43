/*
 * Captures the four arguments of a ToastUtils.show call so the call can be handed to anything that
 * runs a Runnable and made later with the values taken at construction.
 */
package unnamed;

import android.content.Context;

public final class DeferredToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final int duration;
    public final String title;

    public DeferredToastRunnable(Context context, String message, int duration, String title) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.title = title;
    }

    @Override
    public void run() {
        ToastUtils.show(this.context, this.message, this.duration, this.title);
    }
}
