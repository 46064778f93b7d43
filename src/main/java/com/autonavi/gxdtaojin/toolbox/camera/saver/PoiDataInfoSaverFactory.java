/*
 * Maps scene tags to creators that build an IPoiDataInfoSaver, so callers pick a saver by tag
 * without naming its class. Creators must be added with registerSaverCreator before getSaverByTag
 * can return one, and an unregistered tag yields null. The is*Task helpers compare a tag with one
 * constant using TextUtils.equals, so a null tag gives false.
 */
package com.autonavi.gxdtaojin.toolbox.camera.saver;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存各种不同的poi数据
 */
public class PoiDataInfoSaverFactory  {

    /**
     * Static and shared by every caller; registering a tag again replaces its earlier creator.
     */
    public static final Map<String, ISaverCreator> creators = new HashMap<>();

    public static final String TAG_AOI = "tag_aoi";
    public static final String TAG_AOI_SINGLE = "tag_aoi_single_poi";
    public static final String TAG_TASK_CONFIG = "tag_task_config";
    public static final String TAG_ADD_NEW_POI = "tag_add_new_poi";
    public static final String TAG_REGION = "tag_region";
    public static final String TAG_ROAD = "tag_road";
    public static final String TAG_REWARD = "tag_reward";
    public static final String TAG_COMMUNITY = "tag_community";
    public static final String TAG_COMMUNITY_SINGLE = "tag_community_single_poi";
    public static final String TAG_ADD_ROAD = "tag_add_road";
    public static final String TAG_ROADPACK = "tag_roadpack";

    public static final String TAG_FINE_INDOOR = "tag_fine_indoor";

    public static IPoiDataInfoSaver getSaverByTag(String tag) {
        ISaverCreator saverCreator = creators.get(tag);
        if (saverCreator != null) {
            // The tag is passed on, so one creator registered under several tags can tell which
            // scene it is building for.
            return saverCreator.create(tag);
        }
        return null;
    }

    public static void registerSaverCreator(String tag, ISaverCreator creator) {
        creators.put(tag, creator);
    }

    public static boolean isAddRoadTask(String tag) {
        return TextUtils.equals(TAG_ADD_ROAD, tag);
    }

    public static boolean isRewardTask(String tag) {
        return TextUtils.equals(TAG_REWARD, tag);
    }

    public static boolean isRoadTask(String tag) {
        return TextUtils.equals(TAG_ROAD, tag);
    }

    public static boolean isRoadpackTask(String tag) {
        return TextUtils.equals(TAG_ROADPACK, tag);
    }

    public interface ISaverCreator {
        /**
         * 创建saver
         *
         * @param tag 场景
         */
        IPoiDataInfoSaver create(String tag);
    }

}
