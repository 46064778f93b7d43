/*
 * Builds one Retrofit ApiService in the constructor, using connect and read/write timeouts, a
 * header interceptor, optional body logging in debug mode and dispatcher concurrency limits.
 * execute then rewrites the request parameters according to the URL type. Depending on that type,
 * it adds common parameters, or packs the query string into an "in" parameter with marker flags,
 * encrypting it for type 1. It then picks a GET, POST or multipart call from the method code and
 * enqueues it asynchronously. Downloads are handed to DownloadCallback, and other responses reach
 * the ResponseCallback as an ItemHolder or a failure. The returned CallHandle is what cancel2
 * accepts.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.retrofit.exception.ServerErrorException;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Network service implement based on Retrofit 2 and OkHttp.
 */
public class AnyNetworkService implements NetworkService {

  public static final String TAG = "AnyNetworkService";
  /**
   * Created once in the constructor, and every call built in execute comes from it.
   */
  public ApiService api;
  public JsBridgeBase config;

  public AnyNetworkService(JsBridgeBase config) {
    this.config = config;
    // The connect timeout comes from config in seconds, while read and write are fixed at 30
    // seconds. HeaderInterceptor is added before the optional logging interceptor.
    HttpClient.Builder builder = new HttpClient.Builder()
        .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(new HeaderInterceptor());

    if (config.debug) {
      Interceptor loggingInterceptor = createLoggingInterceptor();
      if (loggingInterceptor != null) {
        builder.addInterceptor(loggingInterceptor);
      }
    }

    // Applied after the interceptors and before build, so whatever it changes on the builder is
    // part of the built client.
    ClientConfigurator.apply(builder);
    HttpClient client = builder.build();
    // Caps concurrent requests at 64 overall and 10 per host for every call made by this service.
    client.dispatcher().setMaxRequests(64);
    client.dispatcher().setMaxRequestsPerHost(10);

    // The base URL comes from config, and response bodies are converted by
    // ResponseConverterFactory instead of a default converter.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .addConverterFactory(ResponseConverterFactory.create())
        .client(client)
        .build();

    api = retrofit.create(ApiService.class);
  }

  /**
   * Only added when config.debug is true. At BODY level it logs full request and response content,
   * including parameters.
   */
  public final Interceptor createLoggingInterceptor() {
    // log switch
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    // levels: NONE / BASIC / HEADERS / BODY
    // NONE: 没有信息输出
    // BASIC：请求url/请求method/请求body size/响应状态码/响应body size
    // HEADERS：BASIC基础上添加请求头/响应头
    // BODY：HEADER基础上添加请求参数/响应内容
    logging.setLevel(HttpLoggingInterceptor.Level.BODY);

    return logging;
  }

  @Override
  public boolean cancel2(RequestHandle handle) {

    // Only handles produced by execute (CallHandle) can be cancelled. Any other handle type, or an
    // exception from cancel, returns false.
    if (handle instanceof CallHandle) {
      try {
        Call call = ((CallHandle) handle).getCall();
        call.cancel();
        return true;
      } catch (Exception e) {
        return false;
      }
    }

    return false;
  }

  @Override
  public void configure(JsBridgeBase config) {
    // Configuration is fixed at construction time, so this always throws.
    throw new IllegalArgumentException("plz use the constructor of AnyNetworkService to config the service");
  }

  @Override
  public RequestHandle request(RequestParams params, final ResponseCallback callback) {
    // Delegates with a null store path and a null progress callback.
    return execute(params, null, null, callback);
  }

  @Override
  public RequestHandle execute(@NonNull final RequestParams params, final String fileStorePath, final ProgressCallback progressCallback,
      final ResponseCallback callback) {

    if (config.debug) {
      RequestUtils.logParamMap(params.getParams(), "request params");
      RequestUtils.logFileMap(params.getFiles(), "file params");
    }

    // The URL type selects how parameters are rewritten. Type 1 adds common parameters and
    // optional encryption, type 2 packs the parameters unencrypted, and type 4 only adds common
    // parameters. Any other value leaves the parameters unchanged.
    int type = RequestUtils.getUrlType(params.getUrl());

    if (type == 1) {
      params.addParams(RequestUtils.getCommonParams());

      // Logger the common params
      if (config.debug) {
        RequestUtils.logParamMap(RequestUtils.getCommonParams(), "common params");
      }

      // In debug mode the EncryptionSwitch setting decides; otherwise encryption is always
      // applied.
      boolean needEncrpy = config.debug ? EncryptionSwitch.isEnabled(CPApplication.getmContext()) : true;
      if (needEncrpy) {
        // The whole map, common parameters included, is serialized and encrypted, then the map is
        // replaced by three entries. For example, {a, b, plus common params} becomes {in=cipher
        // text, ent=1, out_ent=1}.
        String queryString = RequestUtils.toQueryString(params.getParams());
        String signature = CipherHelper.getInstance().encrypt(queryString);
        params.getParams().clear();
        params.addParam("in", signature);
        params.addParam("ent", "1");
        params.addParam("out_ent", "1");
      }

    } else if (type == 2) {
      // Same packing as type 1, but the query string is stored as-is, and the flags are ent=2 and
      // keyt=2.
      String queryString = RequestUtils.toQueryString(params.getParams());
      params.getParams().clear();
      params.addParam("in", queryString);
      params.addParam("ent", "2");
      params.addParam("keyt", "2");
    } else if (type == 4) {
      params.addParams(RequestUtils.getCommonParams());
    }

    Call call = null;

    // Method codes are 0 for GET, 1 for POST and 2 for multipart upload. The chosen call is
    // enqueued below with no further check.
    if (params.getMethod() == 0) {
      if (params.isDownload()) {
        call = api.downloadWithGet(params.getUrl(), params.getParams());
      } else {
        call = api.get(params.getUrl(), params.getParams());
      }
    } else if (params.getMethod() == 1) {
      if (params.isDownload()) {
        call = api.downloadWithPost(params.getUrl(), params.getParams());
      } else {
        call = api.post(params.getUrl(), params.getParams());
      }
    } else if (params.getMethod() == 2) {
      // Every string parameter becomes a part first, then every file. Empty maps add no parts.
      List<MultipartForm.Part> parts = new ArrayList<>();

      if (params.getParams().size() > 0) {
        for (String key : params.getParams().keySet()) {
          MultipartForm.Part part = RequestUtils.createStringPart(key, params.getParams().get(key));
          parts.add(part);
        }
      }

      if (params.getFiles().size() > 0) {
        for (String key : params.getFiles().keySet()) {
          MultipartForm.Part part = RequestUtils.createFilePart(key, params.getFiles().get(key));
          parts.add(part);
        }
      }
      call = api.upload(params.getUrl(), parts);
    }

    // Download calls skip ItemHolder handling; DownloadCallback writes the body to fileStorePath
    // and reports progress.
    if (params.isDownload()) {
      //下载进行定制
      call.enqueue(new DownloadCallback(this, fileStorePath, progressCallback, callback));
    } else {
      call.enqueue(new Callback<ItemHolder>() {
        @Override
        public void onResponse(retrofit2.Call<ItemHolder> call, Response<ItemHolder> response) {
          // With a null callback the response is dropped without any log.
          if (callback != null) {
            if (response.isSuccessful()) {
              // request successful (status code 2xx)
              ItemHolder items = response.body();
              // A 2xx response with no body is treated as a server error.
              if (items == null) {
                callback.onFailure(new ServerErrorException());
                return;
              }
              // Stores the response headers' text on the item through setUrl before the callback
              // sees it.
              items.setUrl(response.headers().toString());
              if (config.debug && items.getPayload() != null) {
                Logger6.log(TAG, items.getPayload().toString());
              }
              callback.onSuccess(items);
            } else {
              callback.onFailure(new ServerErrorException());

              TLog.logv(TAG, "onFailure", "ServerErrorException");
            }
          }
        }

        @Override
        public void onFailure(retrofit2.Call<ItemHolder> call, Throwable t) {
          if (callback != null) {
            callback.onFailure(t);
          }

          // Transport failures are logged whether or not a callback exists.
          TLog.logv(TAG, "onFailure", Arrays.toString(t.getStackTrace()));
        }
      });
    }

    // Returned right after enqueueing; results arrive later through the callbacks.
    return new CallHandle(call);
  }

  @Override
  public ItemHolder executeSync(RequestParams params) {
    // Synchronous execution is not supported here and always returns null.
    return null;
  }
}
