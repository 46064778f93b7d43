package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BusinessTrackLogger;
import unnamed.Logger6;
import unnamed.ThreadDispatcher2;
import unnamed.UserProfilePrefs;
import io.reactivex.ObservableEmitter;

public class PhotoUploadCallback extends ImageUploadCallBack {
    public final PhotoUploadSubscriber subscriber;
    public final ObservableEmitter<String> emitter;

    public PhotoUploadCallback(final PhotoUploadSubscriber subscriber, final ObservableEmitter<String> emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onRequestFailure(int errorCode, String msg) {
        // Error -5001 is handled as an upload: an empty url is emitted so the photo count still
        // advances, then the local file and row are deleted. The photo is reported before the url is
        // handed on, since the last url can finish the submit.
        if (errorCode == -5001) {
            subscriber.owner.notifyPhotoUploaded(subscriber.photo);
            emitter.onNext("");
            ThreadDispatcher2.getInstance().executeConcurrent(new DeletePhotoRunnable(this));
        } else {
            // 记录失败的数据
            if (subscriber.owner.request != null) {
                subscriber.owner.request.progress++;
                subscriber.owner.request.failedList.add(subscriber.photo);
            }

            subscriber.owner.notifyPhotoFailed(subscriber.photo);
            // Any other error ends the whole submit with RESULT_PHOTO_UPLOAD_FAILED.
            subscriber.owner.notifyPhotoUploadFailed();
        }

        // Every error, -5001 included, is tracked and its message shown as a toast.
        Map<String, String> maps = new HashMap<>();
        maps.put("shopId",
            subscriber.photo.getShopId());
        maps.put("zhudian_id",
            subscriber.photo.getZhudianId());
        maps.put("user_info",
            UserProfilePrefs.getUid());
        maps.put("errorCode",
            String.valueOf(errorCode));
        maps.put("errorMessage", msg);
        BusinessTrackLogger.logFineIndoorImageUploadFail(maps);
        ThreadDispatcher2.getInstance().runOnMainThread(new ShowUploadErrorRunnable(this, msg));
    }

    @Override
    public void onRequestSuccess(String ossUrl) {
        if (subscriber.owner.request != null) {
            subscriber.owner.request.progress++;
            subscriber.owner.request.successSize++;
        }
        subscriber.owner.notifyPhotoUploaded(subscriber.photo);
        // handed on only once counted and reported: the last url can finish the submit and drop its request
        emitter.onNext(ossUrl);
        // Flag and url are set on the object before MarkPhotoUploadedRunnable writes it to the
        // database.
        subscriber.photo.setSubmitted(true);
        subscriber.photo.setOssUrl(ossUrl);
        ThreadDispatcher2.getInstance().executeConcurrent(new MarkPhotoUploadedRunnable(this));
        Logger6.info(InnerSubmitForTaskInfo.TAG, "uploadimage_success:" + subscriber.photo.getFilePath());
        // An empty url is still counted as a success; it is only tracked with code -99999.
        if (TextUtils.isEmpty(ossUrl)) {
            Map<String, String> mapInfo = new HashMap<>();
            mapInfo.put("shopId",
                subscriber.photo.getShopId());
            mapInfo.put("zhudian_id",
                subscriber.photo.getZhudianId());
            mapInfo.put("errorCode", "-99999");
            mapInfo.put("errorMessage", "ossUrl 为空");
            mapInfo.put("user_info",
                UserProfilePrefs.getUid());
            BusinessTrackLogger.logFineIndoorImageUploadFail(mapInfo);
        }

    }

}
