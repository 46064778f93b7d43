// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of new cloud parameters (there are none).
package com.amap.location.support.icecream;

public interface IcecreamParamListener {
    void onParamChanged(String param);
}
