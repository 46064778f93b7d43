/*
 * Adds identifying headers to each request before it proceeds: the user id and city adcode when
 * non-empty, a fixed version number, and the UMID token read through the application context.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit.interceptor;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.toolbox.utils.GetCityManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserKeyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        String userID = GlobalCacheKt.getUserInfo().mUserId;
        if (!TextUtils.isEmpty(userID)) {
            // addHeader appends rather than replaces, so a request that already has a uid, adcode,
            // version or x-umidtoken header ends up with two values.
            builder.addHeader("uid", userID);
        }

        String cityCode = GetCityManager.getInstance().getAdcode();
        if (!TextUtils.isEmpty(cityCode)) {
            // 添加adcode到请求头中
            builder.addHeader("adcode", cityCode);
        }

        // 加版本号到header
        builder.addHeader("version", String.valueOf(9827));

        // 加UMID到header中
        String umid = DeviceInfoUtils.getUMID(CPApplication.mContext);
        // Unlike uid and adcode, the token is added with no empty check.
        builder.addHeader("x-umidtoken", umid);

        Request request = builder.build();
        return chain.proceed(request);
    }
}
