// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves: QQ is not on the device, so a login ends at once with an error and no token.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
