// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a network fix's fingerprint.
package com.amap.location.support.bean;

public class AmapFps {
}
