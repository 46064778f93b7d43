// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: the DHCP lease.
package com.amap.location.support.bean.wifi;

public class AmapDhcpInfo {
    public int ipAddress;
    public int gateway;
    public int netmask;
    public int serverAddress;
    public int leaseDuration;
    public int dns1;
    public int dns2;
}
