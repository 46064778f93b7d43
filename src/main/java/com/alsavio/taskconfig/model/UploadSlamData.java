/*
 * Gson-mapped result of a data-collection run: per-key verification flags, whether the loop was
 * closed when collection ended, the data file path, the index where loop closure failed and an
 * indoor flag.
 */
package com.alsavio.taskconfig.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public class UploadSlamData {

    /**
     * A map from key to Boolean parsed from a JSON object; it is null when key_txt_verify_list is
     * missing.
     */
    @SerializedName("key_txt_verify_list")
    private Map<String, Boolean> keyTxtVerifyList;

    // 点击结束采集后给个闭合闭环状态
    @SerializedName("finish_circle")
    private boolean finishCircleCheck;

    // 数据文件路径
    @SerializedName("data_path")
    private String  dataPath;

    // 记录环路闭合失败的索引
    @SerializedName("circle_fail_index")
    private int circleFailIndex;

    // 是否是室内场景
    @SerializedName("indoor")
    private boolean indoor;


    /**
     * Primitive int, so it reads 0 both when the JSON omits circle_fail_index and when the index
     * really is 0.
     */
    public int getCircleFailIndex() {
        return circleFailIndex;
    }

    public String getDataPath() {
        return dataPath;
    }

    public Map<String, Boolean> getKeyTxtVerifyList() {
        return keyTxtVerifyList;
    }

    public boolean isFinishCircleCheck() {
        return finishCircleCheck;
    }

    public boolean isIndoor() {
        return indoor;
    }

    public void setCircleFailIndex(int circleFailIndex) {
        this.circleFailIndex = circleFailIndex;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setFinishCircleCheck(boolean finishCircleCheck) {
        this.finishCircleCheck = finishCircleCheck;
    }

    public void setIndoor(boolean indoor) {
        this.indoor = indoor;
    }

    public void setKeyTxtVerifyList(Map<String, Boolean> keyTxtVerifyList) {
        this.keyTxtVerifyList = keyTxtVerifyList;
    }
}
