// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: one satellite.
package com.amap.location.support.bean.gnss;

public class AmapSatellite {
    private int svid;
    private int systemType;
    private float azimuth;
    private float elevation;
    private float carrierFrequencyHz;
    private float cn0;
    private boolean hasAlmanac;
    private boolean hasEphemeris;
    private boolean usedInFix;

    public int getSvid() { return svid; }
    public int getSystemType() { return systemType; }
    public float getAzimuth() { return azimuth; }
    public float getElevation() { return elevation; }
    public float getCarrierFrequencyHz() { return carrierFrequencyHz; }
    public boolean isHasAlmanac() { return hasAlmanac; }
    public boolean isHasEphemeris() { return hasEphemeris; }
    public boolean isUsedInFix() { return usedInFix; }
    public float getCn0() { return cn0; }
}
