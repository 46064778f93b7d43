/*
 * Implements IAnyService on Retrofit and OkHttp. The constructor builds one client and one
 * RetrofitNetworkServiceApi from an AnyConfig. asyncRequest rewrites a request's parameters by a
 * URL-derived mode, picks a GET, POST, streaming or multipart call by request type, and enqueues
 * it. Ordinary calls report straight to the IAnyAsyncCallback, while download calls go through
 * DownloadCallback, which writes the body to disk. Each returned GxdRequestId holds its Call for
 * cancelRequest, and configuration is fixed at construction.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdlib.anynetwork.AnyConfig;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncProgressCallback;
import com.autonavi.gxdlib.anynetwork.IAnyService;
import com.autonavi.gxdtaojin.toolbox.retrofit.converter.DecryptResponseConverterFactory;
import com.autonavi.gxdtaojin.toolbox.retrofit.exception.ServerErrorException;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.DevBaseUrlInterceptor;
import com.autonavi.gxdtaojin.toolbox.retrofit.interceptor.UserKeyInterceptor;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AnyNetworkService implements IAnyService {
    private static final String TAG = "AnyNetworkService";

    /**
     * Kept so that each request can read the DEBUG flag.
     */
    private AnyConfig config;

    private RetrofitNetworkServiceApi api;

    public AnyNetworkService(AnyConfig config) {
        this.config = config;
        // The connect timeout comes from config.timeOut in seconds, while read and write timeouts
        // are fixed at 30 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.timeOut, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new UserKeyInterceptor())
                .addInterceptor(new DevBaseUrlInterceptor());

        // The logging interceptor is added after the user-key and base-URL interceptors, so it
        // sees each request as those two leave it.
        if (config.DEBUG) {
            Interceptor loggingInterceptor = createLoggingInterceptor();
            if (loggingInterceptor != null) {
                builder.addInterceptor(loggingInterceptor);
            }
        }
        SecurityHelper.trustServer(builder);
        OkHttpClient client = builder.build();
        // These dispatcher limits apply to every call enqueued through this service: at most 64
        // run at once and 10 per host, and further calls wait in the dispatcher queue.
        client.dispatcher().setMaxRequests(64);
        client.dispatcher().setMaxRequestsPerHost(10);
        // Every response body passes through DecryptResponseConverterFactory before it reaches the
        // callbacks.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(config.baseUrl)
                .addConverterFactory(DecryptResponseConverterFactory.create())
                .client(client)
                .build();
        api = retrofit.create(RetrofitNetworkServiceApi.class);
    }

    /**
     * Loads HttpLoggingInterceptor by reflection, so nothing here refers to it at compile time.
     * Every caught failure, such as the class being absent, yields null, and the caller then skips
     * logging. Level BODY logs headers and bodies.
     */
    private Interceptor createLoggingInterceptor() {
        Interceptor loggingInterceptor = null;
        try {
            Class<?> cls = Class.forName("okhttp3.logging.HttpLoggingInterceptor");
            Constructor<?> ctor = cls.getConstructor();
            Class<?> enumLevelClass = Class.forName("okhttp3.logging.HttpLoggingInterceptor$Level");
            Method setLevelMethod = cls.getMethod("setLevel", enumLevelClass);
            loggingInterceptor = (Interceptor) ctor.newInstance();
            Object levelObj = Enum.valueOf((Class<Enum>) enumLevelClass, "BODY");
            setLevelMethod.invoke(loggingInterceptor, levelObj);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }

        return loggingInterceptor;
    }

    @Override
    public AnyRequestId asyncRequest(@NonNull final AnyRequest request, final String fileStorePath,
                                     final IAnyAsyncProgressCallback progressCallback, final IAnyAsyncCallback callback) {
        if (config.DEBUG) {
            GDNetworkUtil.printStrParameters(request.getParamMap(), "request params");
            GDNetworkUtil.printFileParamsters(request.getFileMap(), "file params");
        }
        Call call = null;
        // The mode taken from the URL decides how params are rewritten. Mode 1 adds common params
        // and replaces everything with one compressed, encrypted "in" value plus ent and out_ent
        // flags. Mode 2 packs the params unencrypted into "in" with ent and keyt. Mode 4 only adds
        // common params, and any other value leaves them untouched.
        int gxdEntType = GDNetworkUtil.getUrlEnt(request.getUrl());

        if (gxdEntType == 1) {
            // 加入公共参数后压缩加密，整体放入 in
            request.addParams(GDNetworkUtil.getCommonNetworkParams());
            if (config.DEBUG) {
                GDNetworkUtil.printStrParameters(GDNetworkUtil.getCommonNetworkParams(), "common params");
            }
            // Serializing must come before clear(), or the payload would be empty; afterwards a
            // map of, say, five params holds exactly three: in, ent and out_ent.
            String queryRequestParams = GDNetworkUtil.paramMap2QueryRequest(request.getParamMap());
            String encryptedParams = AESHelper.getInstance().compressAndEncrypt(queryRequestParams);
            request.getParamMap().clear();
            request.addParam("in", encryptedParams);
            request.addParam("ent", "1");
            request.addParam("out_ent", "1");
        } else if (gxdEntType == 2) {
            // 参数拼接后整体放入 in
            String queryRequestParams = GDNetworkUtil.paramMap2QueryRequest(request.getParamMap());
            request.getParamMap().clear();
            request.addParam("in", queryRequestParams);
            request.addParam("ent", "2");
            request.addParam("keyt", "2");
        } else if (gxdEntType == 4) {
            // 仅加入公共参数
            request.addParams(GDNetworkUtil.getCommonNetworkParams());
        }

        final IAnyAsyncCallback theCallback = callback;
        // Request type 0 maps to GET and 1 to POST, each with a streaming variant for file
        // downloads; type 2 builds a multipart body from every string param and every file.
        if (request.getRequestType() == 0) {
            if (request.isFileDownloadType()) {
                call = api.streamGet(request.getUrl(), request.getParamMap());
            } else {
                call = api.get(request.getUrl(), request.getParamMap());
            }
        } else if (request.getRequestType() == 1) {
            if (request.isFileDownloadType()) {
                call = api.streamPost(request.getUrl(), request.getParamMap());
            } else {
                call = api.post(request.getUrl(), request.getParamMap());
            }
        } else if (request.getRequestType() == 2) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (request.getParamMap().size() > 0) {
                for (String key : request.getParamMap().keySet()) {
                    parts.add(GDNetworkUtil.prepareStringPart(key, request.getParamMap().get(key)));
                }
            }
            if (request.getFileMap().size() > 0) {
                for (String key : request.getFileMap().keySet()) {
                    parts.add(GDNetworkUtil.prepareFilePart(key, request.getFileMap().get(key)));
                }
            }
            call = api.multipart(request.getUrl(), parts);
        }
        // Downloads go to DownloadCallback, which needs the store path and the progress callback;
        // the mode rewrite above applies to them as well.
        if (request.isFileDownloadType()) {
            call.enqueue(new DownloadCallback(this, fileStorePath, progressCallback, callback));
        } else {
            call.enqueue(new Callback<AnyResponse>() {
                @Override
                public void onResponse(Call<AnyResponse> call, Response<AnyResponse> response) {
                    // With a null callback the result is discarded.
                    if (theCallback != null) {
                        if (response.isSuccessful()) {
                            AnyResponse anyResponse = response.body();
                            // A 2xx reply with no converted body is still reported as a
                            // ServerErrorException, as are non-2xx replies.
                            if (anyResponse == null) {
                                theCallback.onFailure(new ServerErrorException());
                                return;
                            }
                            // Headers are flattened to one string before the callback sees them.
                            anyResponse.setHeaders(response.headers().toString());
                            if (config.DEBUG && anyResponse.getData() != null) {
                                KxLog.d(TAG, anyResponse.getData().toString());
                            }
                            theCallback.onSuccess(anyResponse);
                        } else {
                            theCallback.onFailure(new ServerErrorException());
                        }
                    }
                }

                @Override
                public void onFailure(Call<AnyResponse> call, Throwable t) {
                    if (theCallback != null) {
                        theCallback.onFailure(t);
                    }
                }
            });
        }
        // The id wraps the Call so cancelRequest can cancel it later.
        return new GxdRequestId(call);
    }

    @Override
    public boolean cancelRequest(AnyRequestId id) {
        // Only ids created by this service can be cancelled, and any exception from getting or
        // cancelling the call is reported as false.
        if (id instanceof GxdRequestId) {
            try {
                Call call = ((GxdRequestId) id).getCall();
                call.cancel();
            } catch (Exception e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 如果不需要同步调用，该方法直接返回null，暂不支持
     */
    @Override
    public AnyResponse syncRequest(AnyRequest request) {
        return null;
    }

    @Override
    public AnyRequestId asyncRequest(AnyRequest request, IAnyAsyncCallback callback) {
        // Convenience form without a store path or a progress callback.
        return asyncRequest(request, (String) null, null, callback);
    }

    @Override
    public void setConfig(AnyConfig config) {
        // Configuration is fixed by the constructor, so every call here throws.
        throw new IllegalArgumentException("plz use the constructor of AnyNetworkService to config the service");
    }
}
