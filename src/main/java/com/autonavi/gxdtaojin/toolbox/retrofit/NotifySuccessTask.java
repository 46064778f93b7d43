/*
 * Posted through GDNetworkUtil.runOnUIThread after a successful write; onSuccess gets null because
 * the result is the file at fileStorePath, not an AnyResponse.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

public class NotifySuccessTask implements Runnable {

    public final WriteToDiskTask writeTask;

    public NotifySuccessTask(final WriteToDiskTask writeTask) {
        this.writeTask = writeTask;
    }

    @Override
    public void run() {
        if (this.writeTask.downloadCallback.callback != null) {
            this.writeTask.downloadCallback.callback.onSuccess(null);
        }
    }
}
