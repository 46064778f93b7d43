/*
 * Gson-mapped task configuration: version code, nested config values, the config file's OSS key
 * and per-item prices, plus a task id and a local save path. The latter two carry @Expose and no
 * @SerializedName. Only a Gson built with excludeFieldsWithoutExposeAnnotation would limit itself
 * to those two; a default Gson handles every field.
 */
package com.alsavio.taskconfig.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * @description: 任务配置详情数据（配置文件、配置数据）
 */
@Keep
public class TaskConfigDetailData {
    // 任务id
    @Expose
    private String taskId;
    // 版本号
    @SerializedName("versionCode")
    private int versionCode = 0;
    /**
     * Maps each outer key to an inner key-value map, parsed from a JSON object of objects; it
     * stays null when configData is missing.
     */
    @SerializedName("configData")
    private Map<String, Map<String, String>> configData;
    // 配置文件oss key
    @SerializedName("configDetail")
    private String configFilePath;
    // 配置文件本地保存地址
    @Expose
    private String localUiSavePath;
    // 价格详情
    @SerializedName("priceDetail")
    private Map<String, Float> priceDetailMap;


    public Map<String, Map<String, String>> getConfigData() {
        return configData;
    }

    public String getConfigFilePath() {
        return configFilePath;
    }

    public String getLocalUiSavePath() {
        return localUiSavePath;
    }

    /**
     * Values are boxed Float, so a JSON null entry comes back as null rather than 0.
     */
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
