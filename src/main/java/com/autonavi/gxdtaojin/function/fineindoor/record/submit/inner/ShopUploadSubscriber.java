/*
 * Starts the submit of one shop page when subscribed. Success goes to ShopUploadCallback along
 * with the emitter, and failure goes to ShopUploadErrorCallback.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import com.autonavi.gxdtaojin.function.fineindoor.logic.SubmitShopLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.TakePhotoResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ShopUploadSubscriber implements ObservableOnSubscribe<TakePhotoResponse> {
    public final InnerSubmitForTaskInfo owner;
    public final ShopUploadParams params;

    public ShopUploadSubscriber(final InnerSubmitForTaskInfo owner, final ShopUploadParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void subscribe(ObservableEmitter<TakePhotoResponse> emitter) {
        // A new SubmitShopLogic is made for each page, so pages submitted at the same time share
        // no instance.
        SubmitShopLogic builder = new SubmitShopLogic();

        builder.submitShopInfos(params.taskId, params.zhudianId, params.floorName,
            params.fineIndoorShopInfoList, new ShopUploadCallback(this, emitter), new ShopUploadErrorCallback(this));
    }
}
