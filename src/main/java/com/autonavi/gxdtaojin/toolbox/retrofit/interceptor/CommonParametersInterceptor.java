/*
 * Adds common network parameters to outgoing requests, deciding per URL whether and how. intercept
 * gets a mode from GDNetworkUtil.getUrlEnt and, for modes 1, 2 and 4, passes the map from
 * getCommonNetworkParams(true) plus in/out flags to buildRequest. buildRequest sends GET to
 * buildGetRequest and every other method to buildPostRequest. Each builder first merges the
 * request's own parameters into that map in place, overwriting common entries of the same name.
 * Flag "1" then packs the merged set into one compressed, encrypted "in" value, and flag "2" into
 * one plain query string, each followed by "ent" and "out_ent" markers.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit.interceptor;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.basic.log.KXLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonParametersInterceptor implements Interceptor {

    private Request buildRequest(@NonNull Request oldRequest, @NonNull Map<String, String> map, String in, String out) {

        // The method match is exact and case-sensitive. Any other method, including HEAD, PUT or
        // DELETE, goes to buildPostRequest, whose form and multipart branches rebuild the request
        // with post(), so it becomes a POST.
        if ("GET".equals(oldRequest.method())) {
            return buildGetRequest(oldRequest, map, in, out);
        }

        return buildPostRequest(oldRequest, map, in, out);
    }

    /**
     * GET加密
     */
    private Request buildGetRequest(@NonNull Request oldRequest, @NonNull Map<String, String> map, String in, String out) {
        Request.Builder newRequestBuilder = oldRequest.newBuilder();
        HttpUrl recoverToNewUrl = oldRequest.url()
                .newBuilder()
                .build();
        HttpUrl.Builder encBuilder = oldRequest.url().newBuilder()
                .scheme(oldRequest.url().scheme())
                .host(oldRequest.url().host());
        // Every query parameter moves from the URL into the map. queryParameter returns only the
        // first value, so a repeated name such as ?id=1&id=2 keeps just id=1. For example,
        // /list?page=2 in mode "1" becomes /list?in=<encrypted page=2 plus common
        // params>&ent=1&out_ent=1.
        for (String name : recoverToNewUrl.queryParameterNames()) {
            map.put(name, recoverToNewUrl.queryParameter(name));
            encBuilder.removeAllQueryParameters(name);
        }
        // IN/OUT 处理
        if ("1".equals(in) || "2".equals(in)) {
            String text = GDNetworkUtil.paramMap2QueryRequest(map);
            String inStr = "1".equals(in) ? AESHelper.getInstance().compressAndEncrypt(text) : text;
            encBuilder.addQueryParameter("in", inStr);
            encBuilder.addQueryParameter("ent", in);
            encBuilder.addQueryParameter("out_ent", out);
        } else {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                encBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpUrl newFullUrl = encBuilder.build();
        // The original method and body are kept; only the URL changes.
        return newRequestBuilder.method(oldRequest.method(), oldRequest.body()).url(newFullUrl).build();
    }


    /**
     * Post 请求加密：加密，包含body中的
     */
    private Request buildPostRequest(@NonNull Request oldRequest, @NonNull Map<String, String> map, String in, String out) {
        RequestBody oldFile = oldRequest.body();
        // Form names and values are read through name(i) and value(i) and put into the map,
        // overriding any common parameter of the same name.
        if (oldFile instanceof FormBody) {
            FormBody oldFormBody = (FormBody) oldFile;
            int paramSize = oldFormBody.size();
            //把原有的参数加进来
            for (int i = 0; i < paramSize; i++) {
                map.put(oldFormBody.name(i), oldFormBody.value(i));
            }
            FormBody.Builder newFBodyBuilder = new FormBody.Builder();

            // IN/OUT 处理
            if ("1".equals(in) || "2".equals(in)) {
                String text = GDNetworkUtil.paramMap2QueryRequest(map);
                String inStr = "1".equals(in) ? AESHelper.getInstance().compressAndEncrypt(text) : text;
                newFBodyBuilder.addEncoded("in", inStr);
                newFBodyBuilder.addEncoded("ent", in);
                newFBodyBuilder.addEncoded("out_ent", out);
            } else {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    newFBodyBuilder.addEncoded(entry.getKey(), entry.getValue());
                }
            }
            FormBody formBody = newFBodyBuilder.build();

            return oldRequest.newBuilder().post(formBody).build();
        } else if (oldFile instanceof MultipartBody) {
            MultipartBody oldMultipartBody = (MultipartBody) oldFile;
            // A new FORM-type multipart body is built, so the original body's boundary and type
            // are not carried over.
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // 小的文本部分并入参数，文件部分原样加入新的请求
            for (MultipartBody.Part part : oldMultipartBody.parts()) {
                RequestBody body = part.body();
                Headers headers = part.headers();
                // Only the first header of each part is read, and it is treated as
                // Content-Disposition. Spaces and quotes are stripped before splitting, so
                // form-data; name="uid" becomes form-data;name=uid (two segments), while
                // name="file"; filename="a.jpg" gives three. Parts without headers, or with any
                // other segment count, are left out of the new body.
                if (headers != null && headers.size() > 0) {
                    String disposition_key = headers.value(0).replace(" ", "").replace("\"", "");
                    String[] splits = disposition_key.split(";");
                    if (splits.length == 2) {
                        String[] key = splits[1].split("=");
                        try {
                            // A part whose contentLength is under 1024, including an unknown
                            // length of -1, is read as UTF-8 into the map under its name and so
                            // joins the packed parameters. Larger parts, or a name segment without
                            // "=", are copied unchanged. If reading fails, the part is logged and
                            // not added.
                            if (key.length > 1 && body.contentLength() < 1024) {
                                String name = key[1];
                                Buffer buffer = new Buffer();
                                body.writeTo(buffer);
                                map.put(name, buffer.readUtf8());
                            } else {
                                multipartBuilder.addPart(part);
                            }
                        } catch (IOException e) {
                            KXLog.d("CommonParametersInterceptor", e.getMessage());
                        }
                    } else if (splits.length == 3) {
                        String[] key = splits[1].split("=");
                        String[] fileName = splits[2].split("=");
                        // Three-segment parts are re-added as file parts with their name, filename
                        // and the same body, with no size check. A segment lacking "=" gives an
                        // empty string.
                        multipartBuilder.addFormDataPart(key.length > 1 ? key[1] : "", fileName.length > 1 ? fileName[1] : "", part.body());
                    }

                }
            }

            // IN/OUT 处理
            if ("1".equals(in) || "2".equals(in)) {
                String text = GDNetworkUtil.paramMap2QueryRequest(map);
                String inStr = "1".equals(in) ? AESHelper.getInstance().compressAndEncrypt(text) : text;
                multipartBuilder.addPart(GDNetworkUtil.prepareStringPart("in", inStr));
                multipartBuilder.addPart(GDNetworkUtil.prepareStringPart("ent", in));
                multipartBuilder.addPart(GDNetworkUtil.prepareStringPart("out_ent", out));
            } else {
                // 添加公共参数到多部件请求中
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    multipartBuilder.addPart(GDNetworkUtil.prepareStringPart(entry.getKey(), entry.getValue()));
                }
            }
            MultipartBody multipartBody = multipartBuilder.build();
            return oldRequest.newBuilder().post(multipartBody).build();
        } else {
            // 一般不走这样的分支
            return oldRequest.newBuilder().build();
        }
    }

    private static String readBodyAsString(final RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // 根据URL确定是否增加公共参数，以及如何增加公共参数
        int ent = GDNetworkUtil.getUrlEnt(originalRequest.url().url().toString());

        if (ent == 1) {
            return chain.proceed(buildRequest(originalRequest, GDNetworkUtil.getCommonNetworkParams(true), "1", "1"));
        } else if (ent == 2) {
            return chain.proceed(buildRequest(originalRequest, GDNetworkUtil.getCommonNetworkParams(true), "2", "2"));
        } else if (ent == 4) {
            return chain.proceed(buildRequest(originalRequest, GDNetworkUtil.getCommonNetworkParams(true), "2", "2"));
        }

        // Any other mode sends the original request untouched.
        return chain.proceed(originalRequest);
    }

}
