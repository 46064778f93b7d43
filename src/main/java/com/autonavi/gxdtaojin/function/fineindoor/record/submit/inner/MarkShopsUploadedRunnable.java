/*
 * Sets each shop of one successfully submitted page to status 4 and updates its row in the shop
 * table, one row at a time.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

public class MarkShopsUploadedRunnable implements Runnable {
    public final ShopUploadCallback callback;

    public MarkShopsUploadedRunnable(final ShopUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Iterates the same sublist that was sent, so only this page's shops change.
        for (FineIndoorShopInfo item : callback.subscriber.params.fineIndoorShopInfoList) {
            // 店铺标记提交接口提交成功
            item.setShopSubmitStatus(4);
            FineIndoorDatabase.getInstance().getShopDao()
                    .updateShopInfo(item);
        }
    }
}
