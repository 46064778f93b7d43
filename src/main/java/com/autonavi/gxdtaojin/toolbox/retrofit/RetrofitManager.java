/*
 * Builds one process-wide Retrofit instance when the class loads. It runs on an OkHttp client with
 * 30-second timeouts, four application interceptors, and request caps of 64 overall and 10 per
 * host. It uses the URLManager base URL and Gson conversion.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.CommonParametersInterceptor;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.ResponseDecryptInterceptor;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.DevBaseUrlInterceptor;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.UserKeyInterceptor;
import com.alsavio.basic.network.URLManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class RetrofitManager {

    private static RetrofitManager instance = new RetrofitManager();
    private Retrofit retrofit;
    private static final int RETRY_COUNT = 10;

    private static final int POOL_SIZE = 10;

    public static RetrofitManager getInstance() {
        return instance;
    }

    private RetrofitManager() {
        // OkHttp runs application interceptors in the order added. The user key and
        // common-parameter steps change the request before the decrypt and dev base URL
        // interceptors see it. Responses pass back through them in reverse.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new UserKeyInterceptor())
                //公共参数拦截器 拦截
                .addInterceptor(new CommonParametersInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .addInterceptor(new DevBaseUrlInterceptor());
        // Called on the builder before build(), so whatever it configures becomes part of the
        // client.
        SecurityHelper.trustServer(builder);
        OkHttpClient client = builder.build();

        client.dispatcher().setMaxRequests(64);
        client.dispatcher().setMaxRequestsPerHost(POOL_SIZE);
        //获取实例
        retrofit = new Retrofit
                .Builder()
                .baseUrl(URLManager.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    public ApiService apiService() {
        // Creates a new service proxy on every call, while the client and its connection pool stay
        // shared.
        return retrofit.create(ApiService.class);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
