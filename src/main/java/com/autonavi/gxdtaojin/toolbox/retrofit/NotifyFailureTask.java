/*
 * Posted through GDNetworkUtil.runOnUIThread after a failed disk write; it reports an IOException
 * with no message, since the writer returns only true or false.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import java.io.IOException;

public class NotifyFailureTask implements Runnable {
    public final WriteToDiskTask writeTask;

    public NotifyFailureTask(final WriteToDiskTask writeTask) {
        this.writeTask = writeTask;
    }

    @Override
    public void run() {
        if (this.writeTask.downloadCallback.callback != null) {
            this.writeTask.downloadCallback.callback.onFailure(new IOException());
        }
    }
}
