// Stand-in for UT analytics (com.ut.mini), which no registry serves: a raw custom hit, built and sent nowhere.
package com.ut.mini.internal;

import com.ut.mini.UTHitBuilders;

import java.util.Map;

public class UTOriginalCustomHitBuilder extends UTHitBuilders.UTHitBuilder {
    public UTOriginalCustomHitBuilder(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> args) {
        hit.put("_page", page);
        hit.put("_eventId", String.valueOf(eventId));
        setProperties(args);
    }
}
