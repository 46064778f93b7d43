/*
 * Generic Retrofit endpoints where each call passes the full URL through @Url, which overrides the
 * base URL. Params go out as form fields, query parameters or multipart parts.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.autonavi.gxdlib.anynetwork.AnyResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitNetworkServiceApi {

    @POST
    @FormUrlEncoded
    Call<AnyResponse> post(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<AnyResponse> get(@Url String url, @QueryMap Map<String, String> params);

    @POST
    @Multipart
    Call<AnyResponse> multipart(@Url String url, @Part List<MultipartBody.Part> params);

    @POST
    @FormUrlEncoded
    @Streaming
    Call<ResponseBody> streamPost(@Url String url, @FieldMap Map<String, String> params);

    @GET
    @Streaming
    Call<ResponseBody> streamGet(@Url String url, @QueryMap Map<String, String> params);
}
