// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves: QQ is not on the device, so a login ends at once with an error and no token.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
