package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import androidx.annotation.NonNull;

import unnamed.ExpireResult;
import unnamed.Logger6;
import unnamed.ShopSubmitBuilder;
import unnamed.ThreadDispatcher2;
import io.reactivex.ObservableEmitter;

public class ShopUploadCallback implements ShopSubmitBuilder.SuccessCallback {

    public final ShopUploadSubscriber subscriber;
    public final ObservableEmitter emitter;

    public ShopUploadCallback(final ShopUploadSubscriber subscriber, final ObservableEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(@NonNull ExpireResult data) {
        // Emitting counts this page toward completion in onShopUploadNext; the shop status update
        // runs concurrently afterwards.
        emitter.onNext(data);
        Logger6.info(InnerSubmitForTaskInfo.TAG, "upload shop sucess");
        ThreadDispatcher2.getInstance().executeConcurrent(new MarkShopsUploadedRunnable(this));
    }
}
