/*
 * Holds the two base hosts used for requests as mutable static fields, starting on the same pair
 * that type 1 sets. setServerType swaps both at once, so the getters return whichever pair was set
 * last.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.collection.realname.RealNameModule;

/**
 * 配置接口host
 **/
public class ApiHostConfig {

    public static String apiHost = "https://backend-dev.example";
    public static String huodongHost = "https://events-dev.example";

    @NonNull
    public static String getHuodongHost() {
        return huodongHost;
    }

    @NonNull
    public static String getApiHost() {
        return apiHost;
    }

    /**
     * Types 1 to 4 each set both hosts together, and type 2 points both fields at one host. Any
     * other value throws IllegalArgumentException and leaves the current hosts unchanged.
     */
    public static void setServerType(@RealNameModule.ServerType int type) {
        switch (type) {
            case 3:
                apiHost = "https://backend.example";
                huodongHost = "https://events.example";
                break;
            case 2:
                apiHost = "https://backend-staging.example";
                huodongHost = "https://backend-staging.example";
                break;
            case 1:
                apiHost = "https://backend-dev.example";
                huodongHost = "https://events-dev.example";
                break;
            case 4:
                apiHost = "https://backend-sit.example";
                huodongHost = "https://events-dev.example";
                break;
            default:
                throw new IllegalArgumentException("未知的服务类型！");
        }
    }
}
