/*
 * Sends location updates to registered listeners and gives each added listener a timeout.
 * addListener schedules a timeout message on the main looper 15 s later, and removeListener
 * cancels it. When the message arrives, the listener's onTimeout runs only if there is still no
 * best location. One shared instance is created when the class loads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;

public class LocationDispatcher {

    public static LocationDispatcher INSTANCE = new LocationDispatcher();

    public ArrayList<LocationListener2> listeners;
    public Handler handler;

    public static final int MSG_TIMEOUT = 10002;

    public LocationDispatcher() {
        listeners = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper(), new TimeoutHandlerCallback());
    }

    public static LocationDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Listeners run on the caller's thread while the lock is held, over a copy of the list, so a
     * listener may remove itself from onLocationChanged.
     */
    public synchronized void notifyLocationChanged(AMapLocation location) {
        for (LocationListener2 locationListener2 : new ArrayList<>(listeners)) {
            if (locationListener2 != null) {
                locationListener2.onLocationChanged(location);
            }
        }
    }

    public synchronized void addListener(LocationListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        // Scheduled even for a null listener, whose message the callback skips because obj is
        // null. Each add queues its own message, so adding the same listener twice queues two
        // timeouts.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT, listener), 15 * 1000);
    }

    public synchronized void removeListener(LocationListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
            // Drops every pending timeout message whose object is this listener.
            handler.removeMessages(MSG_TIMEOUT, listener);
        }
    }

    public static class TimeoutHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                // only report a timeout while no location is available yet
                if (LocationSourceManager.getInstance().getBestLocation() == null) {
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof LocationListener2) {
                        ((LocationListener2) obj).onTimeout();
                    }
                }
                // Returns true so the timeout counts as handled even when no onTimeout ran; other
                // message codes return false.
                return true;
            }
            return false;
        }
    }

    public static interface LocationListener2 {

        void onLocationChanged(AMapLocation location);

        void onTimeout();

    }
}
