// Stand-in for Alipay face verification (com.alipay.face.api, ZOLOZ), which no registry serves: there is no Alipay account on this device, so every verification ends with "not signed in" (code 1001) and nothing is scanned.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
