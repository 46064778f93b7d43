package com.autonavi.gxdtaojin.base;

import java.util.ArrayList;

/**
 * Process-wide singleton. All access to the observer list is synchronized on it.
 */
public class ConfigDataObserver {

    public interface IConfigDataObserver {

        void notifyConfigUpdate(boolean bValue);
    }

    private ArrayList<IConfigDataObserver> observers = new ArrayList<IConfigDataObserver>();

    private static ConfigDataObserver instance = new ConfigDataObserver();

    public static ConfigDataObserver getInstance() {
        return instance;
    }

    /**
     * Observers run on the caller's thread while the lock is held. A callback must not register or
     * unregister, or the list changes during iteration.
     */
    public synchronized void notifyObserver(boolean bValue) {
        for (IConfigDataObserver observer : observers) {
            if (observer != null) {
                observer.notifyConfigUpdate(bValue);
            }
        }
    }

    /**
     * Null is ignored. Duplicates are kept and then notified once per entry.
     */
    public synchronized void registorObserver(IConfigDataObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public synchronized void unRegistorObserver(IConfigDataObserver observer) {
        if (observer != null) {
            // Removes only the first matching entry.
            observers.remove(observer);
        }
    }

}
