/*
 * Ends the whole submit with the shop-failed code when any single shop page fails, and logs the
 * message.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import unnamed.Logger6;
import com.autonavi.gxdtaojin.function.fineindoor.logic.SubmitShopLogic;

public class ShopUploadErrorCallback implements SubmitShopLogic.INetworkError {

    public final ShopUploadSubscriber subscriber;

    public ShopUploadErrorCallback(final ShopUploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        // This calls the owner directly, so it does not go through the chain's error handler.
        subscriber.owner.notifyShopFailed();
        Logger6.info(InnerSubmitForTaskInfo.TAG, "upload shop error:" + errorMessage);
    }


}
