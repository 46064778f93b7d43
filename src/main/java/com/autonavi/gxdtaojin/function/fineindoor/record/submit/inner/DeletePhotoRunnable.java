/*
 * Deletes one photo's local file and then its row in the photo table, using the photo held by the
 * given upload callback's subscriber.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import java.io.File;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;

public class DeletePhotoRunnable implements Runnable {

    public final PhotoUploadCallback callback;

    public DeletePhotoRunnable(final PhotoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = new File(callback.subscriber.photo.getFilePath());
        // Only a regular file is deleted; if the path is missing, the row is still removed.
        if (file.isFile()) {
            file.delete();
        }
        FineIndoorDatabase.getInstance().getPhotoDao().delete(callback.subscriber.photo);
    }
}
