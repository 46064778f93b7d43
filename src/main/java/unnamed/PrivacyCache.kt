package unnamed

import com.yl.lib.sentry.hook.cache.PrivacyCacheType

/**
 * 定义PrivacyCache对象,适配哨兵类型的接口获取缓存
 *
 */
abstract class PrivacyCache<out T>(var cacheType: PrivacyCacheType = PrivacyCacheType.MEMORY) {

    /**
     * 获取缓存的数据
     *
     * @param key          缓存标识key,会简单唯一
     * @param defaultValue 默认值，若没有缓存可能返回默认值
     * @param T       返回的数据类型
     * @return 获取成功与否的标识，和对应得数据  first ：true or false ，表示是否读取成功,second：读取到的数据
     */
    abstract fun get(key: String, defaultValue: @UnsafeVariance T?): Pair<Boolean, @UnsafeVariance T>

    /**
     * 缓存数据
     *
     * @param key   缓存标识key,会简单唯一
     * @param value 要缓存的对象
     */
    abstract fun put(key: String, value: @UnsafeVariance T?)


}
