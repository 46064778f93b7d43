// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a response.
package com.amap.location.support.network;

public class HttpResponse {
    public int errorCode;
    public Exception errorException;
    public byte[] body;
}
