/*
 * Gson response that reads its JSON data field into value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 后端返回 double 结果的响应
 */
public class ValueResponse extends ApiResponse8 {
    @SerializedName("data")
    public double value;
}
