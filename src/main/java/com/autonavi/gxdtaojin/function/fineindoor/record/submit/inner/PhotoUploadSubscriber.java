package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import java.io.File;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

import unnamed.ApiClient;
import unnamed.UserInfoManager;
import unnamed.i94;
import unnamed.ip2;
import unnamed.ju2;
import unnamed.t53;
import unnamed.v43;

/**
 * Uploads one photo file and reports its result through PhotoUploadCallback on the given emitter.
 */
public class PhotoUploadSubscriber implements t53<String> {
    public final InnerSubmitForTaskInfo owner;
    public final FineIndoorPhoto photo;

    public PhotoUploadSubscriber(final InnerSubmitForTaskInfo owner, final FineIndoorPhoto photo) {
        this.owner = owner;
        this.photo = photo;
    }

    @Override
    public void a(v43<String> emitter) {
        File file = new File(photo.getFilePath());
        // The fileName field is the user info id with the picId appended; the file goes as a
        // multipart/form-data part.
        ju2 fileInfo = new ju2.a()
            .a("fileName",
                UserInfoManager.getInstance().getUserInfoId() + photo.getPicId())
            .b("file", file.getName(), i94.create(ip2.d
                ("multipart/form-data"), file))
            .f();
        ApiClient.getInstance().getService().uploadImage(fileInfo)
            .enqueue(new PhotoUploadCallback(this, emitter));
    }
}
