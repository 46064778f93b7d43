// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: its statistics tunnel: counts and blocks are dropped.
package com.amap.location.support.uptunnel;

public class UpTunnel {
    public static void addCount(int id) {
    }

    public static void reportBlockData(int id, byte[] data) {
    }
}
