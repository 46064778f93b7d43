/*
 * Tracks whether the app's UI is in the foreground and passes each change to registered observers.
 * init must run first: it creates the single instance and registers an ActivityLifecycleLogger
 * with the Application, and getInstance throws until then. The observer set, the lock and the
 * foreground flag are static, so they are shared even if init runs again and replaces the
 * instance. The current activity comes from that tracker, and the activity list comes from
 * ActivityStack.
 */
package com.autonavi.floor.android.modules.kassadin;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import com.autonavi.floor.android.log.KxLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ActivityLifecycleLogger;

public class Kassadin {

    public interface OnApplicationLifecycleObserver {
        /**
         * @param inForeground true 处于前台，false 处于后台
         */
        void onLifecycleChanged(boolean inForeground);
    }

    private static boolean uiActive = false;
    private static Kassadin instance;

    private ActivityLifecycleLogger activityTracker;
    private static ReentrantLock lock = new ReentrantLock();
    private static Set<OnApplicationLifecycleObserver> observers = new HashSet<>();


    public static void notifyLifecycle(boolean inForeground) {
        uiActive = inForeground;
        lock.lock();
        // Iterating over a copy lets an observer add or remove observers inside its callback
        // without breaking the loop. An exception from one observer is printed and the rest still
        // run.
        for (OnApplicationLifecycleObserver it : new HashSet<>(observers)) {
            try {
                it.onLifecycleChanged(inForeground);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lock.unlock();
        KxLog.i("Kassadin", inForeground ? "进入前台" : "进入后台");
    }

    public static Kassadin getInstance() {
        if (instance == null)
            throw new IllegalStateException("调用 Kassadin#getInstance() 之前需要调用 Kassadin#init(Application) 进行初始化！");
        return instance;
    }

    public static synchronized void init(Application application) {
        instance = new Kassadin();
        instance.activityTracker = new ActivityLifecycleLogger();
        application.registerActivityLifecycleCallbacks(instance.activityTracker);
    }

    public void addApplicationLifecycleObserver(OnApplicationLifecycleObserver observer) {
        // Null observers are ignored, and the HashSet makes adding the same observer twice a
        // no-op.
        if (observer == null) return;

        lock.lock();

        try {
            observers.add(observer);
        } finally {
            lock.unlock();
        }
    }

    public List<Activity> getActivityList() {
        return ActivityStack.copyActivities();
    }

    /**
     * 获取当前的 Activity
     */
    @Nullable
    public Activity getCurrentActivity() {
        return activityTracker.currentActivity;
    }

    /**
     * APP是否处于前台
     */
    public boolean isUiActive() {
        return uiActive;
    }

    public void removeApplicationLifecycleObserver(OnApplicationLifecycleObserver observer) {
        lock.lock();

        try {
            observers.remove(observer);
        } finally {
            lock.unlock();
        }
    }

}
