// Stand-in for Huawei HMS push (com.huawei.hms), which no registry serves: there is no HMS, so no token.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
