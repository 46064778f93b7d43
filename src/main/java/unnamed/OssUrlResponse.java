/*
 * Response body whose ossUrl field Gson fills from the JSON key ossUrl.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 获取OSS地址 请求响应
 */
public class OssUrlResponse extends ApiResponse8 {

    @SerializedName("ossUrl")
    public String ossUrl;
}
