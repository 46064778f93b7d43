package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Outer fields of an AnyNetwork JSON reply: errno and errinfo. errno 0 means the request succeeded.
 */
public class ApiResponse8 {
    @SerializedName("errno")
    public int errno;

    @SerializedName("errinfo")
    public String errinfo;

    public boolean isValid() {
        return errno == 0;
    }

    public boolean isSuccess() {
        return errno == 0;
    }
}
