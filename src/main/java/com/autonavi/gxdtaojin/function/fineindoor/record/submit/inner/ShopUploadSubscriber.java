package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import unnamed.ApiResponse8;
import unnamed.ShopSubmitBuilder;
import unnamed.ShopUploadParams;
import unnamed.t53;
import unnamed.v43;

public class ShopUploadSubscriber implements t53<ApiResponse8> {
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
    public void a(v43<ApiResponse8> emitter) {
        ShopSubmitBuilder builder = new ShopSubmitBuilder();

        builder.submitShops(params.taskId, params.zhudianId, params.floorName,
            params.shops, new ShopUploadCallback(this, emitter), new ShopUploadErrorCallback(this));
    }
}
