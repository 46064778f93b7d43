/*
 * Holds one process-wide list of listeners that receive updated audit data lists. Notifying,
 * registering and removing are all synchronized on the single instance, so other threads cannot
 * change the list during a notification loop.
 */
package com.autonavi.gxdtaojin.base;

import com.autonavi.gxdtaojin.data.GoldInfo2;

import java.util.ArrayList;
import java.util.List;

public class AuditDataObserver {

    public interface IAuditDataObserver {

        void notifyAuditDataUpdate(List<GoldInfo2> goldInfos);
    }

    private ArrayList<IAuditDataObserver> observers = new ArrayList<IAuditDataObserver>();

    private static AuditDataObserver instance = new AuditDataObserver();

    public static AuditDataObserver getInstance() {
        return instance;
    }

    public synchronized void notifyObserver(List<GoldInfo2> goldInfos) {
        for (IAuditDataObserver observer : observers) {
            if (observer != null) {
                observer.notifyAuditDataUpdate(goldInfos);
            }
        }
    }

    /**
     * Null is ignored, but duplicates are not, so a listener added twice is notified twice per
     * update.
     */
    public synchronized void registorObserver(IAuditDataObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    /**
     * Removes only the first matching occurrence of a listener that was added more than once.
     */
    public synchronized void unRegistorObserver(IAuditDataObserver observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

}
