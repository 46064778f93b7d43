/*
 * When run, logs in through the stored activity with the mobile number and password that the
 * register callback kept.
 */
package com.autonavi.gxdtaojin.function.login;

public class RedirectTask implements Runnable {
    public final RegisterCallback registerCallback;

    public RedirectTask(final RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void run() {
        registerCallback.activity.loginWithPassword(registerCallback.mobile,
                registerCallback.passWord);
    }
}
