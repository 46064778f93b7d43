package unnamed;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.io.IOException;

public class HeaderInterceptor implements r62 {

    @Override
    public ya4 intercept(r62.a chain) throws IOException {
        h94 request = chain.request();
        h94.a builder = request.h();
        // 添加用户ID
        String uid = UserInfoManager.getInstance().getUserInfoId();
        // uid and adcode are omitted when empty, while version and x-umidtoken are added to every
        // request.
        if (!TextUtils.isEmpty(uid)) {
            builder.a("uid", uid);
        }
        // 添加城市
        String adCode = ReverseGeocoder.getInstance().getAdCode();
        if (!TextUtils.isEmpty(adCode)) {
            builder.a("adcode", adCode);
        }
        // 版本号
        builder.a("version", String.valueOf(9931));
        // 上报 umid token
        String umid = DeviceInfoUtils.getUmid(CPApplication.mContext);
        builder.a("x-umidtoken", umid);
        return chain.proceed(builder.b());
    }
}
