// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a handler on an AmapLooper.
package com.amap.location.support.handler;

import android.os.Handler;
import android.os.Message;

public class AmapHandler {
    private final AmapLooper looper;
    private final Handler handler;

    public AmapHandler(AmapLooper looper, OnHandleMessage callback) {
        this.looper = looper;
        handler = new Handler(looper.looper, message -> {
            if (callback != null) callback.handleMessage(message.what, message.arg1, message.arg2, message.obj);
            return true;
        });
    }

    public Handler getAndroidHandlerObject() {
        return handler;
    }

    public AmapLooper getLooper() {
        return looper;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delay) {
        return handler.postDelayed(runnable, delay);
    }

    public boolean sendMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendMessage(int what, Object obj) {
        return handler.sendMessage(Message.obtain(handler, what, obj));
    }

    public boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        return handler.sendMessage(Message.obtain(handler, what, arg1, arg2, obj));
    }

    public boolean sendMessageDelayed(int what, int arg1, int arg2, Object obj, long delay) {
        return handler.sendMessageDelayed(Message.obtain(handler, what, arg1, arg2, obj), delay);
    }

    public boolean sendEmptyMessageDelayed(int what, long delay) {
        return handler.sendEmptyMessageDelayed(what, delay);
    }

    public boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
