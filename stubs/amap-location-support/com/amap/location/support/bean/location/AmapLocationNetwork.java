// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a network fix.
package com.amap.location.support.bean.location;

public class AmapLocationNetwork extends AmapLocation {
    private int locType;
    private String retype, serverTraceId, poiid;

    public int getLocType() { return locType; }
    public String getRetype() { return retype; }
    public String getServerTraceId() { return serverTraceId; }
    public String getPoiid() { return poiid; }
}
