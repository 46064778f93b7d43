/*
 * Shows a photo upload's failure message as a toast. PhotoUploadCallback posts it to the main
 * thread.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import unnamed.ToastUtils;

public class ShowUploadErrorRunnable implements Runnable {

    public final PhotoUploadCallback callback;
    public final String msg;

    public ShowUploadErrorRunnable(final PhotoUploadCallback callback, final String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtils.show(msg);
    }
}
