// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: no one is signed in through Taobao, so a sign-in attempt fails with "not signed in".
package com.ali.user.open.core.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
