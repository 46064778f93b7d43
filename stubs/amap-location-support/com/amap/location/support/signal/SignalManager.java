// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: the signal sources; none of them hears anything.
package com.amap.location.support.signal;

import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.status.IPhoneStatManager;

public class SignalManager {
    private final IGnssManager gnss = new IGnssManager() { };
    private final IBluetoothManager bluetooth = new IBluetoothManager() { };
    private final ITelephonyManager telephony = new ITelephonyManager() { };
    private final IPhoneStatManager phoneStat = new IPhoneStatManager() { };

    public IGnssManager getGnss() { return gnss; }
    public IBluetoothManager getBluetooth() { return bluetooth; }
    public ITelephonyManager getTelephony() { return telephony; }
    public IPhoneStatManager getPhoneStat() { return phoneStat; }
}
