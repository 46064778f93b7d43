/*
 * Static listener list that links the preview activity to its page fragments. Fragments join on
 * resume and leave on pause, and the activity broadcasts page changes and clears the list on
 * destroy.
 */
package com.autonavi.gxdtaojin.third.photoview.extension;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时发送ViewPager的变化
 */

public class PageSelectionBroadcaster {
    public static List<PageSelectionListener> listeners = new ArrayList<>();

    public static void clearListeners(){
        listeners.clear();
    }

    public static void notifyPageSelected(int position){
        for (PageSelectionListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    public static void addListener(PageSelectionListener listener){
        // Registering the same listener twice has no effect.
        if(!listeners.contains(listener))
            listeners.add(listener);
    }

    public static void removeListener(PageSelectionListener listener){
        listeners.remove(listener);
    }

    public interface PageSelectionListener {
        void onPageSelected(int position);
    }
}
