/*
 * Chooses the base URL for network calls from a process-wide server environment. setServerType
 * maps an int code to ServerType, and getBaseUrl resolves a URL for that type once and caches it
 * in cachedBaseUrl. Only the DEV type lets a URL saved in SPUtils under AppConfig/devBaseUrl
 * override the built-in one. setServerType must run before the first getBaseUrl, and a later type
 * change has no effect until cachedBaseUrl is set back to null.
 */
package com.alsavio.basic.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.utils.SPUtils;

public class URLManager {
    /**
     * Int codes accepted by setServerType; SERVER_TYPE_UNSET and any unknown code fall to PRODUCT.
     */
    public static final int SERVER_TYPE_UNSET = 0;
    public static final int SERVER_TYPE_DEV = 1;
    public static final int SERVER_TYPE_PRODUCT = 2;
    public static final int SERVER_TYPE_PREPUB = 3;
    public static final int SERVER_TYPE_SIT = 4;

    public final static String DEV_BASE_URL = "https://api.dev.example";
    public final static String PREPUB_BASE_URL = "https://api.prepub.example";
    public final static String PRODUCT_BASE_URL = "https://api.example";
    public final static String SIT_BASE_URL = "https://api.sit.example";


    @Nullable
    public static String cachedBaseUrl;

    public static void setServerType(int devServer) {
        switch (devServer) {
            case SERVER_TYPE_DEV:
                currentServerType = ServerType.DEV;
                break;
            case SERVER_TYPE_PREPUB:
                currentServerType = ServerType.PREPUB;
                break;
            case SERVER_TYPE_SIT:
                currentServerType = ServerType.SIT;
                break;
            default:
                currentServerType = ServerType.PRODUCT;
                break;
        }
    }

    /**
     * 存储服务器环境
     */
    public static void saveDevBaseUrlByType(int devServer) {
        String url = null;
        // 按 ServerType 的顺序取值
        switch (devServer) {
            // Codes here follow ServerType declaration order (0 DEV, 1 PREPUB, 2 PRODUCT, 3 SIT),
            // not the SERVER_TYPE_* values, so for example 1 stores the prepub URL.
            case 0:
                url = DEV_BASE_URL;
                break;
            case 1:
                url = PREPUB_BASE_URL;
                break;
            case 2:
                url = PRODUCT_BASE_URL;
                break;
            case 3:
                url = SIT_BASE_URL;
                break;
            // Any other code leaves url null, and that null is still passed to saveDevBaseUrl.
            default:
                break;
        }
        saveDevBaseUrl(url);
    }

    /**
     * Returns null when nothing has been saved.
     */
    public static String getDevBaseUrl() {
        return SPUtils.getString("AppConfig", "devBaseUrl", null);
    }

    public static void saveDevBaseUrl(@Nullable final String baseUrl) {
        SPUtils.putString("AppConfig", "devBaseUrl", baseUrl);
    }

    /**
     * Null until setServerType runs.
     */
    public static ServerType currentServerType;

    public enum ServerType {
        DEV,   //开发环境
        PREPUB,  //预发环境
        PRODUCT,  //线上正式环境
        SIT  // 测试环境
    }

    @NonNull
    public static String getBaseUrl() {
        // Filled on the first call and never refreshed here, so later saveDevBaseUrl calls are not
        // seen until the cache is cleared.
        if (cachedBaseUrl != null) {
            return cachedBaseUrl;
        } else {
            return cachedBaseUrl = resolveBaseUrl();
        }
    }

    @NonNull
    public static String resolveBaseUrl() {
        // Switching on a null currentServerType throws NullPointerException.
        switch (currentServerType) {
            case DEV:
                String devBaseUrl = getDevBaseUrl();
                // A null or empty saved URL falls back to the built-in DEV URL.
                if (!TextUtils.isEmpty(devBaseUrl)) {
                    return devBaseUrl;
                }
                return DEV_BASE_URL;

            case PREPUB:
                return PREPUB_BASE_URL;
            case PRODUCT:
                return PRODUCT_BASE_URL;
            case SIT:
                return SIT_BASE_URL;
        }
        // Java needs this line because a switch over an enum is not treated as exhaustive; it is
        // reached only for a ServerType value not handled above.
        throw new RuntimeException("server type error");
    }

}
