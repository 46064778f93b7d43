/*
 * Exposes configuration values of the Mtop SDK through one shared instance. Every getter calls
 * Mtop.instance with a null Context and returns one field of the object that k() returns. The
 * value is read afresh on each call.
 */
package unnamed;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;

/**
 * 获取一些Mtop的基础配置信息，原Api已过时
 */
@Deprecated
public class MtopConfigAccessor {

    public final static String CONFIG_CLASS = "mtopsdk.SDKConfig";


    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public final static MtopConfigAccessor INSTANCE = new MtopConfigAccessor();

    public static MtopConfigAccessor getInstance() {
        return INSTANCE;
    }

    /**
     * 获取Appkey
     */
    @Deprecated
    public String getAppKey() {
        // The null is cast to Context so the call resolves to the instance(Context) overload.
        return Mtop.instance((Context) null).k().j;
    }

    /**
     * 获取Ttid
     */
    @Deprecated
    public String getTtid() {
        return Mtop.instance((Context) null).k().o;
    }

    /**
     * 获取AppSecret
     */
    @Deprecated
    public String getAppSecret() {
        return Mtop.instance((Context) null).k().h;
    }

    /**
     * 获取Context
     */
    @Deprecated
    public Context getContext() {
        return Mtop.instance((Context) null).k().e;
    }

    /**
     * 获取SdkVersion
     */
    @Deprecated
    public int getSdkVersion() {
        // Returns an int field, as getEnvCode does; getEnvMode returns an EnvModeEnum.
        return Mtop.instance((Context) null).k().g;
    }

    /**
     * 获取AppTag
     */
    @Deprecated
    public String getAppTag() {
        return Mtop.instance((Context) null).k().p;
    }

    /**
     * 获取EnvMode
     */
    @Deprecated
    public EnvModeEnum getEnvMode() {
        return Mtop.instance((Context) null).k().c;
    }

    /**
     * 获取EnvCode
     */
    @Deprecated
    public int getEnvCode() {
        return Mtop.instance((Context) null).k().f;
    }

    /**
     * 获取UserAgent
     */
    @Deprecated
    public String getUserAgent() {
        return Mtop.instance((Context) null).k().m;
    }

    /**
     * 获取Utdid
     */
    @Deprecated
    public String getUtdid() {
        return Mtop.instance((Context) null).k().n;
    }
}
