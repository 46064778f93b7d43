/*
 * Reads a just-downloaded image from the disk cache off the main thread. It posts ImageDeliverTask
 * with the bitmap, or ImageFailTask if the read throws, so the listener is called from the main
 * thread's handler.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import android.graphics.Bitmap;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download.GTEditTaskExclusiveFileManager;

public class ImageLoadTask implements Runnable {
	public final ImageFetchCallback callback;

	public ImageLoadTask(final ImageFetchCallback imageFetchCallback) {
		callback = imageFetchCallback;
	}

	@Override
	public void run() {
		try {
			Bitmap image = GTEditTaskExclusiveFileManager.getInstance().imageFromDiskCacheForKey(callback.urlStr);
			CPApplication.mHandler.post(new ImageDeliverTask(this, image));
        }catch (Throwable tr){
            tr.printStackTrace();
            CPApplication.mHandler.post(new ImageFailTask(this));
        }
	}
}
