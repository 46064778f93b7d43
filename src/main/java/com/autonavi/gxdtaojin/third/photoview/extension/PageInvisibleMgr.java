/*
 * Keeps one process-wide list of listeners and tells each, in registration order, that a page
 * index has become invisible.
 */
package com.autonavi.gxdtaojin.third.photoview.extension;

import java.util.ArrayList;
import java.util.List;

public class PageInvisibleMgr {
    /**
     * Static, so a registration outlives any single view until unregister or clearListeners
     * removes it.
     */
    private static List<OnPageInvisibleListener> listeners = new ArrayList<OnPageInvisibleListener>();
    public static void clearListeners(){
        listeners.clear();
    }

    public static void notifyPageInvisible(int pageIdx){
        for (OnPageInvisibleListener l : listeners) {
            l.onPageInvisible(pageIdx);
        }
    }

    public static void register(OnPageInvisibleListener listener){
        // contains compares with equals, so registering the same listener twice keeps a single
        // entry.
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public static void unregister(OnPageInvisibleListener listener){
        listeners.remove(listener);
    }

    public static interface OnPageInvisibleListener{
        public void onPageInvisible(int pageIdx);
    }
}
