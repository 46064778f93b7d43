/*
 * Holds one task's configuration as Gson reads it from JSON. @SerializedName ties versionCode,
 * configFilePath, priceDetailMap and configData to the keys versionCode, configDetail, priceDetail
 * and configData, while taskId and localUiSavePath carry only @Expose. @Keep stops code shrinking
 * from renaming or removing the class, and Gson's reflection-based field matching depends on that.
 */
package com.autonavi.gxdtaojin.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 任务配置数据 类
 *
 */
@Keep
public class TaskConfigDetailData {

    @Expose
    private String taskId;

    /**
     * Starts at 0 and stays 0 when the JSON lacks this key, because Gson runs the no-argument
     * constructor and only overwrites fields whose keys are present.
     */
    @SerializedName("versionCode")
    private int versionCode = 0;

    // 任务配置文件路径
    @SerializedName("configDetail")
    private String configFilePath;

    // UI界面配置文件的本地存储路径
    @Expose
    private String localUiSavePath;

    /**
     * Null unless set or filled from a priceDetail JSON object; Gson parses each value into a
     * Float.
     */
    @SerializedName("priceDetail")
    private Map<String, Float> priceDetailMap;

    /**
     * Two-level string map read from the configData key; null when the key is absent.
     */
    @SerializedName("configData")
    private Map<String, Map<String, String>> configData;


    public Map<String, Map<String, String>> getConfigData() {
        return configData;

    }

    public String getConfigFilePath() {
        return configFilePath;

    }
    
    public String getLocalUiSavePath() {
		return localUiSavePath;

	}

    public Map<String, Float> getPriceDetailMap() {
        return priceDetailMap;

    }

    public String getTaskId() {
        return taskId;

    }

    public int getVersionCode() {
        return versionCode;

    }

    public void setConfigData(Map<String, Map<String, String>> configData) {
        this.configData = configData;

    }

    public void setConfigFilePath(String configFilePath) {
        this.configFilePath = configFilePath;

    }

    public void setLocalUiSavePath(String localUiSavePath) {
        this.localUiSavePath = localUiSavePath;

    }

    public void setPriceDetailMap(Map<String, Float> priceDetailMap) {
        this.priceDetailMap = priceDetailMap;

    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;

    }


    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;

    }

}
