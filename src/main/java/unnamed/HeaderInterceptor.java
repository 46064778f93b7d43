/*
 * OkHttp interceptor that copies each outgoing request and adds identifying headers before passing
 * it down the chain.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // 添加用户ID
        String uid = UserInfoManager.getInstance().getUserInfoId();
        // The uid and adcode headers are skipped when their values are null or empty; version and
        // x-umidtoken are always added.
        if (!TextUtils.isEmpty(uid)) {
            // addHeader appends, so a request that already carries one of these names ends up with
            // two values.
            builder.addHeader("uid", uid);
        }
        // 添加城市
        String adCode = ReverseGeocoder.getInstance().getAdCode();
        if (!TextUtils.isEmpty(adCode)) {
            builder.addHeader("adcode", adCode);
        }
        // 版本号
        builder.addHeader("version", String.valueOf(9931));
        // 上报 umid token
        String umid = DeviceInfoUtils.getUmid(CPApplication.mContext);
        builder.addHeader("x-umidtoken", umid);
        return chain.proceed(builder.build());
    }
}
