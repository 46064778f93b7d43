package com.autonavi.gxdtaojin.base;

import java.util.ArrayList;

/**
 * Process-wide singleton. All access to the observer list is synchronized on it.
 */
public class DataNumObserver {

    public interface IDataNumObserver {

        void notifyDataNumUpdate(int type, int nNum);
    }

    private ArrayList<IDataNumObserver> observers = new ArrayList<IDataNumObserver>();

    private static DataNumObserver instance = new DataNumObserver();

    public static DataNumObserver getInstance() {
        return instance;
    }

    /**
     * Observers run on the caller's thread while the lock is held. A callback must not register or
     * unregister, or the list changes during iteration.
     */
    public synchronized void notifyObserver(int type, int nNum) {
        for (IDataNumObserver observer : observers) {
            if (observer != null) {
                observer.notifyDataNumUpdate(type, nNum);
            }
        }
    }

    /**
     * Null is ignored. Duplicates are kept and then notified once per entry.
     */
    public synchronized void registorObserver(IDataNumObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public synchronized void unRegistorObserver(IDataNumObserver observer) {
        if (observer != null) {
            // Removes only the first matching entry.
            observers.remove(observer);
        }
    }

}
