// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a sensor's description.
package com.amap.location.support.bean.sensor;

public class AmapSensor {
    public int id;
    public int type;
    public String name;
    public String vendor;
    public String stringType;
    public int version;
    public float maxRange;
    public float resolution;
    public float power;
    public int minDelay;
    public int maxDelay;
    public int fifoMaxEventCount;
    public int fifoReservedEventCount;
}
