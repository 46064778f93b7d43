/*
 * Holds one shared set of photo-task settings for five charging-station items, each a ConfigItem
 * filled from a JSON string. readPref loads the strings saved under fixed preference keys.
 * handleServerData takes strings from a server response, saves the changed ones under the same
 * keys in the "autonavi_config" preferences, and parses each one. Parsing only overwrites a field
 * when the JSON gives a non-empty value, so the defaults survive a partial config.
 */
package com.autonavi.gxdtaojin.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电动车专项配置项
 */

public class ChargeConfig implements Serializable {

    /**
     * Single shared instance; the constructor is private, so every reader sees the same five
     * items.
     */
    public static final ChargeConfig gInfo = new ChargeConfig();

    private ChargeConfig() {
        // Hole and power start at one photo, while door, brand and pay keep the ConfigItem default
        // of three.
        chargeHole.shootNum = 1;
        chargePower.shootNum = 1;// 默认充电桩取孔和充电桩功率，1张
    }

    public static class ConfigItem implements Serializable {
        /**
         * Holds the last string given to parseJsonConfig; handleOneData compares against it to
         * skip rewriting an unchanged preference.
         */
        public String json;
        public String helpUrl;
        public int shootNum = 3;
        public String distance = "200";
        public String compressValue = "0";
        public String accuracyLimit = "100";
    }

    public ConfigItem chargeDoor = new ConfigItem();
    public ConfigItem chargeBrand = new ConfigItem();
    public ConfigItem chargePay = new ConfigItem();
    public ConfigItem chargeHole = new ConfigItem();
    public ConfigItem chargePower = new ConfigItem();

    private void handleOneData(JSONObject info, SharedPreferences pref, ConfigItem configItem, String name) {
        // A missing or empty key leaves both the item and its stored preference untouched.
        String tmpStr = info.optString(name);
        if (!TextUtils.isEmpty(tmpStr)) {
            if (!tmpStr.equals(configItem.json)) {
                // The preference key equals the JSON key, which is what readPref later reads back;
                // parsing below happens whether or not the write was skipped.
                pref.edit().putString(name, tmpStr).apply();
            }
            this.parseJsonConfig(configItem, tmpStr);
        }
    }

    public void handleServerData(JSONObject attributeInfo) {
        SharedPreferences pref = CPApplication.mContext.getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);

        handleOneData(attributeInfo, pref, chargeDoor, "charge_door");
        handleOneData(attributeInfo, pref, chargeBrand, "charge_brand");
        handleOneData(attributeInfo, pref, chargePay, "charge_pay");
        handleOneData(attributeInfo, pref, chargeHole, "charge_hole");
        handleOneData(attributeInfo, pref, chargePower, "charge_power");
    }

    private void parseJsonConfig(ConfigItem poiConfig, String attrStr) {
        // Stored before the empty check, so an empty string resets json to "" but leaves the other
        // fields at their current values.
        poiConfig.json = attrStr;
        if (TextUtils.isEmpty(attrStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(attrStr);
            String shootNum = jsonObject.optString("shoot_num");
            if (!TextUtils.isEmpty(shootNum)) {
                poiConfig.shootNum = Integer.parseInt(shootNum);
            }
            // Always overwritten; an absent key gives "" through optString, clearing any earlier
            // URL.
            poiConfig.helpUrl = jsonObject.optString("help_url");
            String distance = jsonObject.optString("distance");
            if (!TextUtils.isEmpty(distance)) {
                poiConfig.distance = distance;
            }
            String compressValue = jsonObject.optString("compress_value");
            if (!TextUtils.isEmpty(compressValue)) {
                poiConfig.compressValue = compressValue;
            }
            String accuracyLimit = jsonObject.optString("accuracy_limit");
            if (!TextUtils.isEmpty(accuracyLimit)) {
                poiConfig.accuracyLimit = accuracyLimit;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void readPref(SharedPreferences pref) {
        // A key never saved returns the "" default, so that item keeps its constructor defaults.
        parseJsonConfig(chargeDoor, pref.getString("charge_door",""));
        parseJsonConfig(chargeBrand, pref.getString("charge_brand",""));
        parseJsonConfig(chargePay, pref.getString("charge_pay",""));
        parseJsonConfig(chargeHole, pref.getString("charge_hole",""));
        parseJsonConfig(chargePower, pref.getString("charge_power",""));
    }
}
