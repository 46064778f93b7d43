// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: told of network fixes.
package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public abstract class NetworkLocationListener {
    public final int type;

    public NetworkLocationListener(int type) {
        this.type = type;
    }

    private boolean onlyOnline;

    public void setOnlayOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    public abstract void onLocationChanged(AmapLocationNetwork location, AmapFps fps);
}
