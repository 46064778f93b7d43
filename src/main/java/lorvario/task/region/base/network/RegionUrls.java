/*
 * Keeps the config, server and help base URLs in static fields, which start with the values that
 * server type 3 also sets. setServerType overwrites all three together for one of four known
 * types. Getters return whatever was set last, so the type must be set before these URLs are first
 * read.
 */
package lorvario.task.region.base.network;

import androidx.annotation.NonNull;

import lorvario.task.region.RegionCommunityModule;

public class RegionUrls {
    /**
     * 配置路径
     */
    private static String configHost = "https://config.prod.example";

    /**
     * 服务路径
     */
    private static String serverHost = "https://api.prod.example";

    /**
     * help 页面URL
     */
    private static String helpHost = "https://config.prod.example/static";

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
     * 设置服务端类型
     *
     * @param serverType 服务类型
     */
    public static void setServerType(@RegionCommunityModule.ServerType int serverType) {

        // Types 1 and 4 share the config and help hosts and differ only in the server host. Type 2
        // pairs its own config and server hosts with the same help host as type 3.
        switch (serverType) {
            case 3:
                setConfigHost("https://config.prod.example");
                setServerHost("https://api.prod.example");
                setHelpHost("https://config.prod.example/static");
                break;
            case 1:
                setConfigHost("https://config.test.example");
                setServerHost("https://api.test.example");
                setHelpHost("https://help.test.example/static");
                break;
            case 4:
                setConfigHost("https://config.test.example");
                setServerHost("https://api.sit.example");
                setHelpHost("https://help.test.example/static");
                break;
            case 2:
                setConfigHost("https://config.pre.example");
                setServerHost("https://api.pre.example");
                setHelpHost("https://config.prod.example/static");
                break;
            default:
                // Throwing before any setter runs leaves the previously set hosts unchanged.
                throw new IllegalArgumentException("未知的服务类型！");
        }
    }

    private static void setConfigHost(@NonNull String host) {
        configHost = host;
    }

    private static void setServerHost(@NonNull String host) {
        serverHost = host;
    }

    private static void setHelpHost(@NonNull String url) {
        helpHost = url;
    }
}
