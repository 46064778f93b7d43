package com.autonavi.gxdtaojin;

/**
 * Posted when the old start screen shows: after its fade-in it opens the login choice and closes.
 */
public class StartLaunchRunnable implements Runnable {
    private final CPStartActivity activity;

    public StartLaunchRunnable(CPStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CPSelectLoginActivity.launch(activity);
        activity.finish();
    }
}
