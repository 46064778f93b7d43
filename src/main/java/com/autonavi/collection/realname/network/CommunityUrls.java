/*
 * Holds the base API host and events host as mutable static state, starting on the test pair.
 * setServerType switches both at once, and the getters return whatever was set last.
 */
package com.autonavi.collection.realname.network;

import androidx.annotation.NonNull;

import com.autonavi.collection.realname.RealNameModule;

public class CommunityUrls {

    private static String serverHost = "https://api.test-server.example";

    private static String huodongHost = "https://events.test-server.example";

    @NonNull
    public static String getServerHost() {
        return serverHost;
    }

    @NonNull
    public static String getHuodongHost() {
        return huodongHost;
    }

    /**
     * @param type 服务器值应与{@link RealNameModule.ServerType}一致
     */
    public static void setServerType(@RealNameModule.ServerType int type) {
        // Types 1 to 4 each set a host pair, and some types share an events host. Any other value
        // throws IllegalArgumentException before either host is assigned, so both keep their
        // previous values.
        switch (type) {
            case 1:// 测试
                serverHost = "https://api.test-server.example";
                huodongHost = "https://events.test-server.example";
                break;
            case 2: // pre
                serverHost = "https://api.pre-server.example";
                huodongHost = "https://api.pre-server.example";
                break;
            case 3:// 线上
                serverHost = "https://api.prod-server.example";
                huodongHost = "https://events.prod-server.example";
                break;
            case 4:// sit
                serverHost = "https://api.sit-server.example";
                huodongHost = "https://events.test-server.example";
                break;
            default:
                throw new IllegalArgumentException("未知的服务类型！");
        }
    }
}
