package unnamed;

import android.content.Context;
import android.util.Log;

public abstract class AppConnectInstance {

    /**
     * The tag stays "AGConnectInstance", so log filters must use that name rather than this class
     * name.
     */
    private static final String TAG = "AGConnectInstance";

    /**
     * 获取 AGConnectInstance 实例
     *
     * 用户可调用 {@link AppConnectInstance#getInstanceByName(String)} 获取对应实例
     */
    public static AppConnectInstance getInstance(PushHandler options) {
        // Every static entry point just delegates to InstanceRegistry. This class holds no state
        // itself.
        return InstanceRegistry.getInstance(options);
    }

    /**
     * AGConnectInstance 默认实例
     *
     * @return AGConnectInstance.
     */
    public static AppConnectInstance getDefaultInstance() {
        return InstanceRegistry.getDefaultInstance();
    }

    /**
     * 获取 AGConnectInstance 实例。
     *
     * @param instanceName 实例名称
     */
    public static AppConnectInstance getInstanceByName(String instanceName) {
        return InstanceRegistry.getInstanceByName(instanceName);
    }

    /**
     * 初始化 AGConnectInstance 的默认实例
     *
     * @param context context
     */
    public static void initialize(Context context) {
        // Logs before delegating, so the message appears even if initialization throws.
        Log.i(TAG, "AGConnectInstance#initialize");
        InstanceRegistry.initialize(context);
    }

    /**
     * 通过 AGConnectOptions 初始化 AGConnectInstance 的默认实例
     *
     * @param context context
     * @param options options
     */
    public static void initializeWithOptions(Context context, ConnectOptions options) {
        Log.i(TAG, "AGConnectInstance#initialize with options");
        InstanceRegistry.initializeWithOptions(context, options);
    }

    public abstract PushHandler getConfig();

    public abstract Context getContext();

    public abstract String getName();

    /**
     * 获取 Kit 服务.
     *
     * @param serviceType 服务类型.
     */
    public abstract <T> T getService(Class<? super T> serviceType);
}
