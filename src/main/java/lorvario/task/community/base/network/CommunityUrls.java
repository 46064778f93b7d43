/*
 * Holds the config and API hosts for the selected server environment. Both start at the release
 * values, and setServerType switches them together.
 */
package lorvario.task.community.base.network;

import androidx.annotation.NonNull;

import lorvario.task.community.CommunityModule;

public class CommunityUrls {

    // 获取服务端配置
    private static String configHost = "https://activity.release.example";
    private static String serverHost = "https://api.release.example";

    /**
     * 获取服务器域名
     */
    @NonNull
    public static String getServerHost() {
        // Never null, because only string literals are ever assigned.
        return serverHost;
    }

    public static String getConfigHost() {
        return configHost;
    }

    /**
     * Called from CommunityModule.init; the hosts are static, so a later call changes them for
     * every later reader.
     */
    public static void setServerType(@CommunityModule.ServerType int serverType) {
        switch (serverType) {
            case CommunityModule.SERVER_TYPE_PRE:
                configHost = "https://activity.pre.example";
                serverHost = "https://api.pre.example";
                break;
            case CommunityModule.SERVER_TYPE_RELEASE:
                configHost = "https://activity.release.example";
                serverHost = "https://api.release.example";
                break;
            case CommunityModule.SERVER_TYPE_TEST:
                configHost = "https://activity.test.example";
                serverHost = "https://api.test.example";
                break;
            default:
                // Unknown types throw before either host changes, so the previous pair stays in
                // effect.
                throw new IllegalArgumentException("未知的服务类型！");
        }
    }
}
