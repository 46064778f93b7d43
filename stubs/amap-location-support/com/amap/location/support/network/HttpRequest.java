// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a request.
package com.amap.location.support.network;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public String url;
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;
}
