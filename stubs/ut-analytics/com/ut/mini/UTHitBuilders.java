// Stand-in for UT analytics (com.ut.mini), which no registry serves: hits are built and sent nowhere.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders fill a map; build copies it, so later setters leave built hits unchanged, and null
 * property maps are skipped.
 */
public class UTHitBuilders {
    public static class UTHitBuilder {
        protected final Map<String, String> hit = new HashMap<>();

        public UTHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public UTHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) hit.putAll(properties);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String pageName, String controlName) {
            hit.put("_page", pageName);
            hit.put("_control", controlName);
        }
    }

    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventLabel) {
            hit.put("_event", eventLabel);
        }

        public UTCustomHitBuilder setEventPage(String page) {
            hit.put("_page", page);
            return this;
        }
    }
}
