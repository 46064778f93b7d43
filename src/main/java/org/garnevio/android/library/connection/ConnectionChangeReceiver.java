/*
 * Receives connectivity broadcasts and forwards the network state to registered
 * ConnectionListeners. NetworkUtils.getNetworkInfo yields a two-element array whose entries become
 * the two arguments of onConnectionChange. lastNetworkInfo, shared by onReceive and
 * dispatchNetworkState, holds the last state sent. onReceive notifies only on a change, while
 * dispatchNetworkState sends the current state regardless.
 */
package org.garnevio.android.library.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.Vector;

import unnamed.ConnectionListener;
import unnamed.NetworkUtils;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private Vector<ConnectionListener> listeners = new Vector<>();
    private String[] lastNetworkInfo = null;

    public ConnectionChangeReceiver(){
    }

    /**
     * Null and duplicate listeners are skipped; returns this so calls can be chained.
     */
    public ConnectionChangeReceiver addListener(ConnectionListener listener) {
        if(listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

        return this;
    }

    public void removeListener(ConnectionListener listener) {
        if(this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }

    }

    /**
     * Also overwrites lastNetworkInfo, so a following broadcast with the same info notifies no
     * one.
     */
    public void dispatchNetworkState(Context context) {
        if(context != null) {
            this.lastNetworkInfo = NetworkUtils.getNetworkInfo(context);
            if(this.lastNetworkInfo != null) {
                Iterator<ConnectionListener> iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onConnectionChange(context, this.lastNetworkInfo[0], this.lastNetworkInfo[1]);
                }

            }
        }
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        // Any exception, including one from a listener, is swallowed; listeners after it are
        // skipped and lastNetworkInfo keeps its old value, so the next broadcast tries again.
        try {
            // With no network available nothing happens and the stored state is kept, so
            // reconnecting to an identical network sends no notification.
            if(context != null && NetworkUtils.isNetworkAvailable(context)) {
                // A null stored state counts as a change. Example: stored {"a","b"}, current
                // {"a","c"}: the second entries differ, so listeners are told and {"a","c"} is
                // stored.
                String[] currentInfo = NetworkUtils.getNetworkInfo(context);
                // Notify listeners only when the network info actually changed
                if(currentInfo != null && (this.lastNetworkInfo == null || !this.lastNetworkInfo[0].equals(currentInfo[0]) || !this.lastNetworkInfo[1].equals(currentInfo[1]))) {
                    Iterator<ConnectionListener> iterator = this.listeners.iterator();

                    while(iterator.hasNext()) {
                        ConnectionListener listener = iterator.next();
                        listener.onConnectionChange(context, currentInfo[0], currentInfo[1]);
                    }

                    // Stored only after every listener has returned normally.
                    this.lastNetworkInfo = currentInfo;
                }

            }
        } catch (Exception e) {
        }
    }
}
