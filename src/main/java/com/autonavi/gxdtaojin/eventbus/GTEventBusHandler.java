/*
 * Funnels all posting, sticky posting, registering and unregistering through greenrobot's default
 * EventBus, behind one shared instance obtained via getInstance. Null events are replaced with an
 * empty MsgEvent, and registration calls are guarded so that repeating them has no effect.
 */
package com.autonavi.gxdtaojin.eventbus;

import com.autonavi.mapcontroller.utils.Singleton;

import org.greenrobot.eventbus.EventBus;

public class GTEventBusHandler {
    /**
     * The holder's create builds the handler; getInstance returns what the holder's get yields.
     */
    private static Singleton<GTEventBusHandler, Object> instanceHolder = new Singleton<GTEventBusHandler, Object>() {
        @Override
        public GTEventBusHandler create(Object o) {
            return new GTEventBusHandler();
        }
    };

    private GTEventBusHandler() {

    }

    public static GTEventBusHandler getInstance() {
        return instanceHolder.get();
    }

    public void post(IMsgEvent event) {
        if (event == null) {
            // An empty MsgEvent has an empty type and null data, so subscribers still receive an
            // event.
            event = new MsgEvent();
        }
        EventBus.getDefault().post(event);
    }

    public void postSticky(IMsgEvent event) {
        if (event == null) {
            event = new MsgEvent();
        }
        // A sticky post is kept by the bus and delivered to sticky subscribers that register
        // later.
        EventBus.getDefault().postSticky(event);
    }

    public void register(Object objectReceiveMsg) {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // calls do nothing.
        if (!EventBus.getDefault().isRegistered(objectReceiveMsg)) {
            EventBus.getDefault().register(objectReceiveMsg);
        }
    }

    public void unregister(Object objReceiveMsg) {
        // Only unregisters known subscribers, so calling this for an unregistered object has no
        // effect.
        if (EventBus.getDefault().isRegistered(objReceiveMsg)) {
            EventBus.getDefault().unregister(objReceiveMsg);
        }
    }
}
