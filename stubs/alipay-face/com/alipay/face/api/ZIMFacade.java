// Stand-in for Alipay face verification (com.alipay.face.api, ZOLOZ), which no registry serves: there is no Alipay account on this device, so every verification ends with "not signed in" (code 1001) and nothing is scanned.
package com.alipay.face.api;

import android.content.Context;

import java.util.Map;

public class ZIMFacade {
    public static final int NOT_SIGNED_IN = 1001;

    public static void install(Context context) {
    }

    /** The device facts the server asks for; this device has none to give. */
    public static String getMetaInfos(Context context) {
        return "{}";
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = NOT_SIGNED_IN;
        response.reason = "not signed in";
        callback.response(response);
    }
}
