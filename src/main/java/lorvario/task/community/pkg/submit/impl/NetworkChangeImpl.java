/*
 * Fans network-change events out to every INetworkChange in the list given to the constructor.
 * Each method calls the same method on each listener through SafeEnumerateWrapper.enumerate, with
 * no arguments to check.
 */
package lorvario.task.community.pkg.submit.impl;

import java.util.List;

import lorvario.task.community.pkg.submit.interfaces.INetworkChange;
import lorvario.task.community.pkg.submit.util.SafeEnumerateWrapper;

public class NetworkChangeImpl implements INetworkChange {
    private SafeEnumerateWrapper<INetworkChange> listeners;

    /**
     * The list is wrapped once, and the set of listeners stays as supplied.
     */
    public NetworkChangeImpl(List<INetworkChange> listeners) {
        this.listeners = new SafeEnumerateWrapper<>(listeners);
    }

    @Override
    public void onChangeToMobile() {
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<INetworkChange>() {
            @Override
            public void handle(INetworkChange listener) {
                listener.onChangeToMobile();
            }
        });
    }

    @Override
    public void onChangeToWifi() {
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<INetworkChange>() {
            @Override
            public void handle(INetworkChange listener) {
                listener.onChangeToWifi();
            }
        });
    }
}
