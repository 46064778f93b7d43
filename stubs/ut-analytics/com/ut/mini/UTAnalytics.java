// Stand-in for UT analytics (com.ut.mini), which no registry serves: hits are built and sent nowhere.
package com.ut.mini;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

/**
 * Every call is a no-op: the default tracker is one shared instance whose methods discard hits and
 * page properties.
 */
public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker tracker = new UTTracker();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public void setAppApplicationInstance(Application application, IUTApplication callback) {
    }

    public void turnOffAutoPageTrack() {
    }

    public UTTracker getDefaultTracker() {
        return tracker;
    }

    public static class UTTracker {
        public void send(Map<String, String> hit) {
        }

        public void setGlobalProperty(String key, String value) {
        }

        public void skipPage(Object page) {
        }

        public void updateNextPageProperties(Map<String, String> properties) {
        }

        public void updatePageProperties(Object page, Map<String, String> properties) {
        }

        public void pageAppearDonotSkip(Object page, String pageName) {
        }

        public void pageAppear(Object page) {
        }

        public void pageDisAppear(Object page) {
        }

        public void updatePageName(Object page, String pageName) {
        }
    }
}
