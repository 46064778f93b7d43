/*
 * Fans network change events out to a list of listeners. A switch to mobile or to Wi-Fi is handed
 * to the listeners through the enumerating wrapper built from that list in the constructor.
 */
package lorvario.task.region.submit.impl;

import java.util.List;

import lorvario.task.region.submit.interfaces.INetworkChange;
import lorvario.task.region.submit.util.SafeEnumerateWrapper;

public class NetworkChangeImpl implements INetworkChange {

    private SafeEnumerateWrapper<INetworkChange> listeners;

    public NetworkChangeImpl(List<INetworkChange> listeners) {
        this.listeners = new SafeEnumerateWrapper<>(listeners);
    }

    @Override
    public void onChangeToMobile() {
        listeners.enumerate(INetworkChange::onChangeToMobile);
    }

    @Override
    public void onChangeToWifi() {
        listeners.enumerate(INetworkChange::onChangeToWifi);
    }
}
