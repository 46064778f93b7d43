// Stand-in for Alipay's OpenAuthTask (com.alipay.sdk.auth), which alipaysdk 15.8.12 on Maven Central lacks: there is no Alipay here to sign in with, so every request ends at once with "not signed in" (4001) and no auth code.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    public enum BizType { Invoice, AccountAuth, Deduct }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        callback.onResult(NOT_INSTALLED, "not signed in", new Bundle());
    }
}
