/*
 * A callback pair for a switch of the active network to mobile data or to Wi-Fi.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

public interface IGTRoadpackNetworkChangeListener {
    void onChangeToMobile();

    void onChangeToWifi();
}
