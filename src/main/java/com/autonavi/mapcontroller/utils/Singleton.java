/*
 * Lazily builds and caches one value per holder, calling create under a lock on this object the
 * first time get runs.
 */
package com.autonavi.mapcontroller.utils;

/**
 * 单例类对象
 * 
 * @param <T>
 *            单例对象类型
 * @param <P>
 *            构造函数参数（当构造函数为空参数的时候，指定P为Void）
 */
public abstract class Singleton<T, P> {

    private T value;

    public abstract T create(P params);

    public final T get(final P params) {
        synchronized (this) {
            if (value == null) {
                value = create(params);
            }
        }
        return value;
    }

    /**
     * Passes null as params. A null result from create is not cached, so create runs again on the
     * next call.
     */
    public final T get() {
        synchronized (this) {
            if (value == null) {
                value = create(null);
            }
        }
        return value;
    }

}
