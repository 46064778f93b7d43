/*
 * Holds the state and callback shared by the expiry handlers. Each subclass sets excuting and
 * starts a search in excute, then calls handleResultTime, which clears the flag and forwards the
 * time along with the handler itself.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

public abstract class GTRecordExpireBaseHandler {

    public interface GTRecordExpireHandlerListener {
        void expireTime(GTRecordExpireBaseHandler handler, long time);
    }
    public boolean excuting;

    public GTRecordExpireHandlerListener listener;

    public abstract void excute();

    public void handleResultTime(long time) {
        excuting = false;
        if (listener != null) {
            listener.expireTime(this, time);
        }
    }

    public void setListener(GTRecordExpireHandlerListener listener) {
        this.listener = listener;
    }
}
