/*
 * Uploads one photo when subscribed. It builds a multipart body from the file and enqueues the
 * call, passing the emitter to PhotoUploadCallback, which reports the result to the owning submit.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

import unnamed.ApiClient;
import unnamed.UserInfoManager;

public class PhotoUploadSubscriber implements ObservableOnSubscribe<String> {
    public final InnerSubmitForTaskInfo owner;
    public final FineIndoorPhoto photo;

    public PhotoUploadSubscriber(final InnerSubmitForTaskInfo owner, final FineIndoorPhoto photo) {
        this.owner = owner;
        this.photo = photo;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        File file = new File(photo.getFilePath());
        // The fileName part joins the user info id and the photo's picture id with no separator.
        MultipartBody fileInfo = new MultipartBody.Builder()
            .addFormDataPart("fileName",
                UserInfoManager.getInstance().getUserInfoId() + photo.getPicID())
            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse
                ("multipart/form-data"), file))
            .build();
        // enqueue returns at once, so subscribe ends without sending anything; only the callback
        // sends values on the emitter.
        ApiClient.getInstance().getService().uploadAppPic(fileInfo)
            .enqueue(new PhotoUploadCallback(this, emitter));
    }
}
