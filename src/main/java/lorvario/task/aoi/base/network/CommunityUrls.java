/*
 * Holds three mutable static base hosts: server, config and help. They start with the same values
 * as case 3. `setServerType` replaces all three together. Because the getters return whatever is
 * current, callers that build URLs before switching get the defaults.
 */
package lorvario.task.aoi.base.network;

import androidx.annotation.NonNull;

import lorvario.task.aoi.AoiCommunityModule;

/**
 * 社区活动相关的接口地址
 *
 */
public class CommunityUrls {
    private static String serverHost = "https://api.prod.example";
    private static String configHost = "https://activity.prod.example";
    private static String helpHost = "https://activity.prod.example/static";


    public static String getConfigHost() {
        return configHost;
    }

    public static String getHelpHost() {
        return helpHost;
    }

    @NonNull
    public static String getServerHost() {
        return serverHost;
    }

    /**
     * 切换 host
     */
    public static void setServerType(@AoiCommunityModule.ServerType int serverType) {
        // Case 1 and case 4 share the config and help hosts and differ only in the server host.
        // Case 2 uses its own config and server hosts but case 3's help host.
        switch (serverType) {
            case 3:
                configHost = "https://activity.prod.example";
                serverHost = "https://api.prod.example";
                helpHost = "https://activity.prod.example/static";
                break;

            case 1:
                configHost = "https://activity.test.example";
                serverHost = "https://api.test.example";
                helpHost = "https://help.test.example/static";
                break;

            case 4:
                configHost = "https://activity.test.example";
                serverHost = "https://api.sit.example";
                helpHost = "https://help.test.example/static";
                break;

            case 2:
                configHost = "https://activity.pre.example";
                serverHost = "https://api.pre.example";
                helpHost = "https://activity.prod.example/static";

                break;
            // An unknown type throws before any field is written, so the previous hosts stay in
            // place.
            default:
                throw new IllegalArgumentException("未知的服务类型！");
        }
    }
}
