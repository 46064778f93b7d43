package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import unnamed.ApiResponse8;
import unnamed.ShopSubmitBuilder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ShopUploadSubscriber implements ObservableOnSubscribe<ApiResponse8> {
    public final InnerSubmitForTaskInfo owner;
    public final ShopUploadParams params;

    public ShopUploadSubscriber(final InnerSubmitForTaskInfo owner, final ShopUploadParams params) {
        this.owner = owner;
        this.params = params;
    }

    /**
     * Sends one page of up to 50 shops of one floor. Success emits through ShopUploadCallback; an
     * error goes to ShopUploadErrorCallback, which ends the whole submit.
     */
    @Override
    public void subscribe(ObservableEmitter<ApiResponse8> emitter) {
        ShopSubmitBuilder builder = new ShopSubmitBuilder();

        builder.submitShops(params.taskId, params.zhudianId, params.floorName,
            params.fineIndoorShopInfoList, new ShopUploadCallback(this, emitter), new ShopUploadErrorCallback(this));
    }
}
