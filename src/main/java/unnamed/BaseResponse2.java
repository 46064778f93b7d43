/*
 * Gson model that maps the errno and errinfo JSON response fields onto two public fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BaseResponse2 {
    // 返回码
    @SerializedName("errno")
    public int errorCode;

    // 返回消息
    @SerializedName("errinfo")
    public String errorInfo;
}
