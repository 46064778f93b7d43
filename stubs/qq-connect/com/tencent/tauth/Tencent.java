// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves: QQ is not on the device, so a login ends at once with an error and no token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Reports that QQ is not installed; returns the error code, as the SDK does when it can't start. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ未安装", null));
        return ERROR_QQ_NOT_INSTALLED;
    }

    /** No login is ever under way, so no result is the SDK's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** No login ever succeeds, so there is no session to end. */
    public void logout(Context context) {
    }
}
