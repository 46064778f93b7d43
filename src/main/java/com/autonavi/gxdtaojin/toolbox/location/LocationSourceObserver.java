/*
 * Singleton that forwards raw AMap location fixes to registered observers and gives each
 * registration a 15-second timeout. notifyObserver walks the list under the instance lock and
 * calls onLocationChanged on every non-null observer. registorObserver adds the observer and posts
 * a delayed main-looper message that carries it. unRegistorObserver removes both the observer and
 * its pending message. When the message fires, TimeoutCallback reports a timeout only if
 * LocationSourceManager still has no best location.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;

/**
 * 观察者模式，分发定位源位置
 */
public class LocationSourceObserver {

    /**
     * removeMessages matches on this code and on the observer object together, so one observer's
     * timeout can be cancelled without touching the others.
     */
    private final static int TIMEOUT_WHAT = 10002;

    private static LocationSourceObserver instance = new LocationSourceObserver();

    private ArrayList<ILocationSourceObserver> observers = new ArrayList<>();

    /**
     * Bound to the main looper, so timeout callbacks run on the main thread whichever thread
     * registered.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new TimeoutCallback());

    public static LocationSourceObserver getInstance() {
        return instance;
    }

    public synchronized void notifyObserver(AMapLocation aLocation) {
        for (ILocationSourceObserver observer : observers) {
            if (observer != null) {
                observer.onLocationChanged(aLocation);
            }
        }
    }

    /**
     * Duplicates are not checked: registering the same observer twice adds it twice and posts two
     * timeouts. A null observer is not added, but a message with a null obj is still posted, and
     * the callback ignores it.
     */
    public synchronized void registorObserver(final ILocationSourceObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }

        // 15 * 1000 = 15000 ms.
        handler.sendMessageDelayed(handler.obtainMessage(TIMEOUT_WHAT, observer), 15 * 1000);
    }

    public synchronized void unRegistorObserver(ILocationSourceObserver observer) {
        if (observer != null) {
            // ArrayList.remove drops only the first occurrence, while removeMessages clears every
            // pending timeout for this observer.
            observers.remove(observer);

            handler.removeMessages(TIMEOUT_WHAT, observer);
        }
    }

    private static class TimeoutCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Returning true marks timeout messages as handled; any other what falls through to
            // the Handler's own handling.
            if (msg.what == TIMEOUT_WHAT) {
                // If a fix already exists when the delay ends, the message is consumed silently.
                if (LocationSourceManager.getInstance().getBestLocation() == null) {
                    if (msg.obj != null && msg.obj instanceof ILocationSourceObserver) {
                        ((ILocationSourceObserver) msg.obj).onLocationTimeOut();
                    }
                }
                return true;
            }
            return false;
        }
    }

    public interface ILocationSourceObserver {
        void onLocationChanged(AMapLocation location);// 定位源原始定位回调

        void onLocationTimeOut();// 定位超时回调
    }
}
