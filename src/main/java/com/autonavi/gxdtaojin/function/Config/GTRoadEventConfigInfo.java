/*
 * Parses the road_event configuration into tip texts, picture URLs and a map of distances, then
 * answers lookups by an int report type. Tips and URLs are kept by position, and their two getters
 * share one mapping from report type to position. Distances are found through a string key chosen
 * per report type. Each getter falls back, to "" or to 100, when its entry is missing, so a
 * default-built instance still answers every call.
 */
package com.autonavi.gxdtaojin.function.Config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GTRoadEventConfigInfo implements Serializable {

    /**
     * Used for unknown report types, missing keys and values that do not parse as an int.
     */
    private static final int DEFAULT_DISTANCE = 100;

    /**
     * mRoadEventTips and mRoadEventGifs get one entry each per road_event_tips entry, so index i
     * in both comes from the same entry.
     */
    private List<String> mRoadEventTips;
    private List<String> mRoadEventGifs;
    private Map<String, Integer> mRoadEventDistances;

    public GTRoadEventConfigInfo() {
        mRoadEventTips = new LinkedList<>();
        mRoadEventGifs = new LinkedList<>();
        mRoadEventDistances = new HashMap<>();
    }

    /**
     * Appends to the collections rather than replacing them, so it is run once, on the fresh
     * instance made by the JSON constructor.
     */
    private void parseConfigInfo(@NonNull JSONObject jsonObject) {
        // road_event_tips
        JSONObject roadEventTips = jsonObject.optJSONObject("road_event_tips");
        // road_event_tips is an object keyed "0", "1", ... The loop looks keys up by number up to
        // length minus one, so list position follows the key number, not the key order in the
        // text.
        if (roadEventTips != null) {
            for (int i = 0; i < roadEventTips.length(); ++i) {
                JSONObject singleRoadEvent = roadEventTips.optJSONObject(String.valueOf(i));
                mRoadEventTips.add(singleRoadEvent.optString("tips"));
                // Each URL is a fixed prefix followed by pic_id; a missing pic_id leaves only the
                // prefix.
                mRoadEventGifs.add("https://pictures.example/showpic/" + singleRoadEvent.optString("pic_id"));
            }
        }
        // road_event_dis
        JSONObject roadEventDistance = jsonObject.optJSONObject("road_event_dis");
        if (roadEventDistance != null) {
            Iterator<String> keys = roadEventDistance.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are read as text and parsed as an int, so 80 and "80" both give 80.
                // "80.5" or "" throws NumberFormatException, and the key is stored with 100.
                String distanceStr = roadEventDistance.optString(key);
                int distance = DEFAULT_DISTANCE;
                try {
                    distance = Integer.parseInt(distanceStr);
                } catch (NumberFormatException e) {
                }

                mRoadEventDistances.put(key, distance);
            }
        }
    }

    /**
     * Types 1, 2, 4, 5, 7 and 9 use the first picture, 3 the second, 6 and 8 the third and 10 the
     * fourth. Any other type, or a list too short for the chosen index, gives "". With two
     * pictures, for example, type 3 returns the second and type 8 returns "".
     */
    public String getGifURLByReportType(int reportType) {
        String gifURL = "";

        switch (reportType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 9:
                if (mRoadEventGifs.size() > 0) {
                    gifURL = mRoadEventGifs.get(0);
                }
                break;
            case 3:
                if (mRoadEventGifs.size() > 1) {
                    gifURL = mRoadEventGifs.get(1);
                }
                break;
            case 6:
            case 8:
                if (mRoadEventGifs.size() > 2) {
                    gifURL = mRoadEventGifs.get(2);
                }
                break;
            case 10:
                if (mRoadEventGifs.size() > 3) {
                    gifURL = mRoadEventGifs.get(3);
                }
                break;
            default:
                break;
        }

        return gifURL;
    }


    /**
     * Each type from 1 to 10 reads its own key. With {"menjin":30}, type 2 returns 30 while types
     * 1 and 11 return 100. containsKey is checked first because unboxing the null that get returns
     * for a missing key would throw.
     */
    public int getTakeShotLimitedDistanceByReportType (int reportType) {

        int distance = DEFAULT_DISTANCE;

        switch (reportType) {
            case 1:
                if (mRoadEventDistances.containsKey("daolufengdu")) {
                    distance = mRoadEventDistances.get("daolufengdu");
                }
                break;
            case 2:
                if (mRoadEventDistances.containsKey("menjin")) {
                    distance = mRoadEventDistances.get("menjin");
                }
                break;
            case 3:
                if (mRoadEventDistances.containsKey("notexist")) {
                    distance = mRoadEventDistances.get("notexist");
                }
                break;
            case 4:
                if (mRoadEventDistances.containsKey("roadproblem")) {
                    distance = mRoadEventDistances.get("roadproblem");
                }
                break;
            case 5:
                if (mRoadEventDistances.containsKey("cannotpass")) {
                    distance = mRoadEventDistances.get("cannotpass");
                }
                break;
            case 6:
                if (mRoadEventDistances.containsKey("noshop")) {
                    distance = mRoadEventDistances.get("noshop");
                }
                break;
            case 7:
                if (mRoadEventDistances.containsKey("tunnel")) {
                    distance = mRoadEventDistances.get("tunnel");
                }
                break;
            case 8:
                if (mRoadEventDistances.containsKey("check_invalid")) {
                    distance = mRoadEventDistances.get("check_invalid");
                }
                break;
            case 9:
                if (mRoadEventDistances.containsKey("other")) {
                    distance = mRoadEventDistances.get("other");
                }
                break;
            case 10:
                if (mRoadEventDistances.containsKey("cannot_enter_yard")) {
                    distance = mRoadEventDistances.get("cannot_enter_yard");
                }
                break;
            default:
                break;
        }

        return distance;
    }

    /**
     * Uses the same type-to-position mapping as getGifURLByReportType, so a tip and its picture
     * come from one road_event_tips entry.
     */
    public String getTipByReportType(int reportType) {
        String tip = "";
        switch (reportType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 9:
                if (mRoadEventTips.size() > 0) {
                    tip = mRoadEventTips.get(0);
                }
                break;
            case 3:
                if (mRoadEventTips.size() > 1) {
                    tip = mRoadEventTips.get(1);
                }
                break;
            case 6:
            case 8:
                if (mRoadEventTips.size() > 2) {
                    tip = mRoadEventTips.get(2);
                }
                break;
            case 10:
                if (mRoadEventTips.size() > 3) {
                    tip = mRoadEventTips.get(3);
                }
                break;
            default:
                break;
        }
        return tip;
    }

    /**
     * this() must run first so parseConfigInfo has collections to add to. A null object leaves the
     * instance empty.
     */
    public GTRoadEventConfigInfo(@Nullable JSONObject jsonObject) {
        this();
        if (jsonObject != null) {
            parseConfigInfo(jsonObject);
        }

    }
}
