package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;

/**
 * Writes the submitted flag and oss url set in onRequestSuccess to the photo row, off the calling
 * thread.
 */
public class MarkPhotoUploadedRunnable implements Runnable {
    public final PhotoUploadCallback callback;

    public MarkPhotoUploadedRunnable(final PhotoUploadCallback photoUploadCallback) {
        callback = photoUploadCallback;
    }

    @Override
    public void run() {
        FineIndoorDatabase.getInstance().getPhotoDao().update(callback.subscriber.photo);
    }
}
