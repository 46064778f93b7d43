/*
 * OkHttp interceptor that asks GDNetworkUtil.getUrlEnt to classify each URL. For codes 1, 2 and 4
 * it merges a common parameter map with the request's own query, form or multipart text
 * parameters. It packs them into one in value, encrypted by CipherHelper in mode 1 and plain in
 * mode 2. GET and form requests also get signature headers. Control runs intercept, then
 * rewriteRequest, then the GET path or the body-type branch, then appendSecurityHeaders. The
 * static security fields are shared by every instance and must be set by initSecurity before any
 * request is signed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *
 * 在api请求header加上安全校验header
 */
public class CommonParametersInterceptor implements Interceptor {

    public final static String TAG = "CommonParametersInterceptor";

    /**
     * Keys of the maps handed to the unified security component for initialization and for
     * computing factors.
     */
    public final static String AUTH_CODE_KEY = "authCode";
    public final static String DATA_KEY = "data";
    public final static String APPKEY_KEY = "appkey";
    public final static String ENV_KEY = "env";
    public final static String API_KEY = "api";
    public final static String USE_WUA_KEY = "useWua";
    public final static String EXTEND_PARAS_KEY = "extendParas";
    /**
     * X_SIGN through X_SGEXT are read from the factor map that getSecurityFactors returns; all
     * five strings are also used as request header names.
     */
    public final static String X_SIGN_KEY = "x-sign";
    public final static String X_UMT_KEY = "x-umt";
    public final static String X_MINI_WUA_KEY = "x-mini-wua";
    public final static String X_SGEXT_KEY = "x-sgext";
    public final static String X_BX_VERSION_KEY = "x-bx-version";

    /**
     * These are set by initSecurity and shared by every interceptor instance;
     * unifiedSecurityComponent stays null until then and fcPluginVersion stays empty.
     */
    public static IFCComponent fcComponent;
    public static IUnifiedSecurityComponent unifiedSecurityComponent;
    public static String fcPluginVersion = "";

    /**
     * Writes the body into an in-memory okio Buffer and reads it back as UTF-8; a null body gives
     * an empty string and a write failure gives the text "did not work" instead of an exception.
     */
    public static String bodyToString(final RequestBody request){
        try {
            final okio.Buffer buffer = new okio.Buffer();
            if(request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
    /**
     * Must run before any request is signed, since appendSecurityHeaders reads the fields set
     * here; a SecException is only logged with its code, and any field assigned before the failure
     * keeps its value.
     */
    public static void initSecurity() {
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AppContext.getAppContext());
            unifiedSecurityComponent = securityGuardManager.getInterface(IUnifiedSecurityComponent.class);
            fcComponent = securityGuardManager.getInterface(IFCComponent.class);
            HashMap<String, Object> initMapParams = new HashMap<>();
            initMapParams.put(CommonParametersInterceptor.AUTH_CODE_KEY, "");
            unifiedSecurityComponent.init(initMapParams);

            HashMap setupFCParams = new HashMap<>();
            setupFCParams.put("key_login_module", false);
            fcComponent.setUp(AppContext.getAppContext(), setupFCParams);
            // Stored for the x-bx-version header on every signed request; it stays empty unless
            // this step is reached.
            fcPluginVersion = fcComponent.getFCPluginVersion();
        } catch (SecException e) {
            Logger6.e(TAG, "init sec error:" + e.getErrorCode());
        }
    }

    /**
     * Only GET takes the query-string path; every other method, PUT and DELETE included, takes the
     * body path, and params may be filled in place, so the caller's map can end up holding the
     * merged parameters.
     */
    public final Request rewriteRequest(@NonNull Request oldRequest, @NonNull Map<String, String> params, String ent, String out_ent) {
        if ("GET".equals(oldRequest.method())) {
            return rewriteGetRequest(oldRequest, params, ent, out_ent);
        }
        return rewritePostRequest(oldRequest, params, ent, out_ent);
    }

    /**
     * Every query parameter of the original URL is moved into params, overriding a common
     * parameter of the same name, and removed from the URL. For a repeated name only its first
     * value survives. With ent 1 a query of uid=7 is merged, packed and encrypted, so the rebuilt
     * query holds only in, ent and out_ent.
     */
    public final Request rewriteGetRequest(@NonNull Request oldRequest, @NonNull Map<String, String> params, String ent, String out_ent) {
        Request.Builder newRequestBuilder = oldRequest.newBuilder();
        HttpUrl oldUrl = oldRequest.url();
        HttpUrl.Builder newUrlBuilder = oldRequest.url().newBuilder().scheme(oldRequest.url().scheme()).host(oldRequest.url().host());
        // 原有的query参数移入params，并从url中删除
        Set<String> oldParameterNames = oldUrl.newBuilder().build().queryParameterNames();
        for (String parameterName : oldParameterNames) {
            params.put(parameterName, oldUrl.newBuilder().build().queryParameter(parameterName));
            newUrlBuilder.removeAllQueryParameters(parameterName);
        }

        // apiParameters records exactly what is transmitted, so with ent 1 the signature covers
        // the encrypted text rather than the plain parameters.
        Map<String, String> apiParameters = new HashMap<>();
        // Any ent other than 1 or 2 sends each parameter on its own; intercept only ever passes 1
        // or 2, so that branch runs only through direct calls.
        if ("1".equals(ent) || "2".equals(ent)) {
            // 参数合并到in中，ent为1时加密
            String plainText = GDNetworkUtil.paramMap2QueryRequest(params);
            String cipherText = "1".equals(ent) ? CipherHelper.getInstance().encrypt(plainText) : plainText;
            newUrlBuilder.addQueryParameter("in", cipherText);
            newUrlBuilder.addQueryParameter("ent", ent);
            newUrlBuilder.addQueryParameter("out_ent", out_ent);
            apiParameters.put("in", cipherText);
            apiParameters.put("ent", ent);
            apiParameters.put("out_ent", out_ent);
        } else {
            // 将API参数加入url中
            for (Map.Entry<String, String> entry : params.entrySet()) {
                newUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                apiParameters.put(entry.getKey(), entry.getValue());
            }
        }

        // 生成安全HEADER
        appendSecurityHeaders(oldRequest, apiParameters, newRequestBuilder);
        // Method and body carry over unchanged; only the URL and the added headers differ from the
        // original request.
        newRequestBuilder = newRequestBuilder.method(oldRequest.method(), oldRequest.body()).url(newUrlBuilder.build());
        return newRequestBuilder.build();
    }

    /**
     * A null body is neither a FormBody nor a MultipartBody, so it also gets the unchanged copy,
     * and that copy carries no security headers.
     */
    public final Request rewritePostRequest(@NonNull Request oldRequest, @NonNull Map<String, String> params, String ent, String out_ent) {
        RequestBody oldRequestBody = oldRequest.body();
        if (oldRequestBody instanceof FormBody) {
            return rewriteFormRequestBody(oldRequest, params, ent, out_ent, oldRequestBody);
        }
        if (oldRequestBody instanceof MultipartBody) {
            return rewriteMultipartRequestBody(oldRequest, params, ent, out_ent, oldRequestBody);
        }
        // 其他格式数据, 不改
        return oldRequest.newBuilder().build();
    }

    /**
     * 重写表单格式的RequestBody，并加上安全HEADER。
     * @param oldRequest 原始请求对象
     * @param params post body的数据信息
     * @param ent 加密模式
     * @param out_ent 返回数据加密模式
     * @param oldRequestBody 原始请求对象post body
     * @return 重写之后的请求对象
     */
    private Request rewriteFormRequestBody(@NonNull Request oldRequest, @NonNull Map<String, String> params, String ent, String out_ent, RequestBody oldRequestBody) {
        // 需要发送的数据格式
        FormBody oldBody = (FormBody) oldRequestBody;
        // Form fields overwrite common parameters of the same name, and for a repeated field name
        // the last value wins.
        for (int i = 0; i < oldBody.size(); i++) {
            params.put(oldBody.name(i), oldBody.value(i));
        }
        FormBody.Builder newBodyBuilder = new FormBody.Builder();

        Map<String, String> apiParameters = new HashMap<>();
        if ("1".equals(ent) || "2".equals(ent)) {
            // 参数合并到in中，ent为1时加密
            String plainText = GDNetworkUtil.paramMap2QueryRequest(params);
            String cipherText = "1".equals(ent) ? CipherHelper.getInstance().encrypt(plainText) : plainText;
            newBodyBuilder.add("in", cipherText);
            newBodyBuilder.add("ent", ent);
            newBodyBuilder.add("out_ent", out_ent);
            apiParameters.put("in", cipherText);
            apiParameters.put("ent", ent);
            apiParameters.put("out_ent", out_ent);
        } else {
            // 将API参数加入新的Post Body中
            for (Map.Entry<String, String> entry : params.entrySet()) {
                newBodyBuilder.add(entry.getKey(), entry.getValue());
                apiParameters.put(entry.getKey(), entry.getValue());
            }
        }
        FormBody newBody = newBodyBuilder.build();

        // 生成安全HEADER
        Request.Builder newRequestBuilder = oldRequest.newBuilder();
        appendSecurityHeaders(oldRequest, apiParameters, newRequestBuilder);
        // post() turns the method into POST whatever it was, with the rebuilt form as body; the
        // headers are the original ones plus the security headers.
        newRequestBuilder = newRequestBuilder.post(newBody);
        return newRequestBuilder.build();
    }

    /**
     * 重写multipart格式的RequestBody，不加安全HEADER。
     * @param oldRequest 原始请求对象
     * @param params post body的数据信息
     * @param ent 加密模式
     * @param out_ent 返回数据加密模式
     * @param oldRequestBody 原始请求对象post body
     * @return 重写之后的请求对象
     */
    private Request rewriteMultipartRequestBody(@NonNull Request oldRequest, @NonNull Map<String, String> params, String ent, String out_ent, RequestBody oldRequestBody) {
        // 需要发送的数据格式
        MultipartBody multipartBody = (MultipartBody) oldRequestBody;
        // File parts are re-added inside the loop and text parts only after it, so in the new body
        // every file part comes before the text parts.
        MultipartBody.Builder newRequestBuilder = new MultipartBody.Builder();
        // file 类型的数据格式
        for (MultipartBody.Part part : multipartBody.parts()) {
            RequestBody value = part.body();
            Headers headers = part.headers();
            if (headers != null && headers.size() > 0) {
                // Only the first header of a part is parsed, after spaces and quotes are stripped.
                // form-data; name="uid" becomes form-data;name=uid, two pieces and so a text
                // field. Adding ; filename="a.jpg" gives three pieces, a file part.
                String contentDisposition = headers.value(0).replace(" ", "").replace("\"", "");
                String[] valueArr = contentDisposition.split(";");
                // Parts with no headers, or whose first header splits into any count other than
                // two or three, are not carried into the new body.
                if (valueArr.length == 2) {
                    String[] nameArr = valueArr[1].split("=");
                    try {
                        // 字节长度<1024的文本字段，并入params
                        if (nameArr.length > 1 && value.contentLength() < 1024) {
                            String key = nameArr[1];
                            okio.Buffer buffer = new okio.Buffer();
                            value.writeTo(buffer);
                            params.put(key, buffer.readUtf8());
                        }
                    } catch (IOException e) {
                        // A read failure is logged at debug level and that field is left out.
                        Logger6.debug(TAG, e.getMessage());
                    }
                } else if (valueArr.length == 3) {
                    String nameStr = valueArr[1];
                    String fileNameStr = valueArr[2];
                    String[] nameArr = nameStr.split("=");
                    String[] fileNameArr = fileNameStr.split("=");
                    // A missing name or filename value becomes an empty string rather than an
                    // error.
                    String key = nameArr.length > 1 ? nameArr[1] : "";
                    String fileName = fileNameArr.length > 1 ? fileNameArr[1] : "";
                    newRequestBuilder.addFormDataPart(key, fileName, part.body());
                }
            }
        }
        //重写text参数
        if ("1".equals(ent) || "2".equals(ent)) {
            // 参数合并到in中，ent为1时加密
            String plainText = GDNetworkUtil.paramMap2QueryRequest(params);
            String cipherText = "1".equals(ent) ? CipherHelper.getInstance().encrypt(plainText) : plainText;
            newRequestBuilder.addPart(GDNetworkUtil.prepareStringPart("in", cipherText));
            newRequestBuilder.addPart(GDNetworkUtil.prepareStringPart("ent", ent));
            newRequestBuilder.addPart(GDNetworkUtil.prepareStringPart("out_ent", out_ent));
        } else {
            // 将API参数加入新的Post Body中
            for (Map.Entry<String, String> entry : params.entrySet()) {
                newRequestBuilder.addPart(GDNetworkUtil.prepareStringPart(entry.getKey(), entry.getValue()));
            }
        }
        MultipartBody newRequestBody = newRequestBuilder.build();
        // The new multipart body replaces the old one under POST, and the original headers are
        // kept.
        return oldRequest.newBuilder().post(newRequestBody).build();
    }

    /**
     * 对API请求生成安全校验
     */
    public final void appendSecurityHeaders(Request request, Map<String, String> apiParameters, Request.Builder newRequestBuilder) {
        // Requires unifiedSecurityComponent from initSecurity. The signed data is
        // apiParameters.toString(), in HashMap iteration order, alongside env 0, appkey
        // ApiConfig.appId1, the request URL and useWua true.
        try {
            HashMap<String, Object> dataInfo = new HashMap<>();
            dataInfo.put(DATA_KEY, apiParameters.toString());
            dataInfo.put(ENV_KEY, 0);
            dataInfo.put(APPKEY_KEY, ApiConfig.appId1);
            // This is the URL of the request passed in; for GET that is the original URL with its
            // original query, not the rewritten one.
            dataInfo.put(API_KEY, request.url().uri().toString());
            dataInfo.put(USE_WUA_KEY, true);

            Logger6.debug(TAG, dataInfo.toString());
            HashMap<String, String> tokenMap = unifiedSecurityComponent.getSecurityFactors(dataInfo);
            // All four factors are URL-encoded before any header is added, so a caught exception
            // leaves the builder with none of the security headers.
            String xSignFactor = URLEncoder.encode(tokenMap.get(X_SIGN_KEY), "UTF-8");
            String xMiniWuaFactor = URLEncoder.encode(tokenMap.get(X_MINI_WUA_KEY), "UTF-8");
            String xUmtFactor = URLEncoder.encode(tokenMap.get(X_UMT_KEY), "UTF-8");
            String xSgextFactor = URLEncoder.encode(tokenMap.get(X_SGEXT_KEY), "UTF-8");

            newRequestBuilder.addHeader(X_SIGN_KEY, xSignFactor);
            newRequestBuilder.addHeader(X_MINI_WUA_KEY, xMiniWuaFactor);
            newRequestBuilder.addHeader(X_UMT_KEY, xUmtFactor);
            newRequestBuilder.addHeader(X_SGEXT_KEY, xSgextFactor);
            newRequestBuilder.addHeader(X_BX_VERSION_KEY, fcPluginVersion);
        } catch (SecException e) {
            Logger6.e(TAG, "getSecurityFactors SecException:" + e.getErrorCode());
        } catch (UnsupportedEncodingException e) {
            Logger6.e(TAG, "UnsupportedEncodingException error:" + e.getMessage());
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String strUrl = request.url().uri().toString();
        // Code 1 encrypts the packed parameters, while codes 2 and 4 send them packed but plain;
        // in each case out_ent equals ent, and the merge starts from getCommonNetworkParams(true).
        int urlCode = GDNetworkUtil.getUrlEnt(strUrl);
        if (urlCode == 1) {
            return chain.proceed(rewriteRequest(request, GDNetworkUtil.getCommonNetworkParams(true), "1", "1"));
        } else if (urlCode == 2) {
            return chain.proceed(rewriteRequest(request, GDNetworkUtil.getCommonNetworkParams(true), "2", "2"));
        } else if (urlCode == 4) {
            // 类型4与类型2相同处理
            return chain.proceed(rewriteRequest(request, GDNetworkUtil.getCommonNetworkParams(true), "2", "2"));
        }
        // Any other code passes the request on untouched, with no parameters merged and no
        // signature headers.
        return chain.proceed(request);
    }
}
