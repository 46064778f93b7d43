// Stand-in for Alipay face verification (com.alipay.face.api, ZOLOZ), which no registry serves: there is no Alipay account on this device, so every verification ends with "not signed in" (code 1001) and nothing is scanned.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
    public String videoFilePath;
}
