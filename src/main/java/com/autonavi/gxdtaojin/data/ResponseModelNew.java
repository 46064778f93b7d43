/*
 * Wraps a server reply of code, success, desc, timestamp and a typed data payload, all mapped by
 * Gson.
 */
package com.autonavi.gxdtaojin.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ResponseModelNew<T> {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private T data;
    @SerializedName("success")
    private boolean success;
    @SerializedName("desc")
    private String desc;
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * 生成model
     * @param json json结构
     * @param clazz 数据
     * @param <T> 数据泛型
     */
    public static <T> ResponseModelNew<T> modelFromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // Generic type information is erased here, so Gson first reads data into its own generic
        // map or list form. The data is then written back to JSON and read again as clazz to get a
        // real T.
        ResponseModelNew<T> responseModel = gson.fromJson(json, ResponseModelNew.class);
        if(null != responseModel.data){
            T data = gson.fromJson(gson.toJson(responseModel.data), clazz);
            responseModel.data = data;
        }else{
            responseModel.data = null;
        }

        // The returned model keeps code, success, desc and timestamp from the first pass
        // unchanged.
        return responseModel;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
