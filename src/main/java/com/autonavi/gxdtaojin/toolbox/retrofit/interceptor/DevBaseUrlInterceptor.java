package com.autonavi.gxdtaojin.toolbox.retrofit.interceptor;

import android.text.TextUtils;

import com.alsavio.basic.network.URLManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * While the stored dev base URL (URLManager.saveDevBaseUrl, SP "AppConfig"/"devBaseUrl") is set,
 * every request goes to its scheme, host and port instead, with path and query unchanged; the
 * host the code built the URL from travels in the X-Original-Host header.
 */
public class DevBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String devBaseUrl = URLManager.getDevBaseUrl();
        HttpUrl target = TextUtils.isEmpty(devBaseUrl) ? null : HttpUrl.parse(devBaseUrl);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header("X-Original-Host", request.url().host())
                .build());
    }
}
