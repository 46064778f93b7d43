/*
 * Thin wrapper over an androidx ArrayMap that adds a lookup with a fallback value.
 */
package com.autonavi.gxdtaojin.function.tab;

import androidx.collection.ArrayMap;

public class ArrayMapWrapper<K, V> {

    private ArrayMap<K, V> map = new ArrayMap<>();

    public ArrayMapWrapper() {

    }

    public void clear() {
        map.clear();
    }

    /**
     * 如果没有找到对应的值，那么将会返回默认值
     *
     */
    public V get(K key, V defaultValue) {
        V value = map.get(key);

        // A key stored with a null value is treated the same as a missing key and yields
        // defaultValue.
        if (value == null) {
            return defaultValue;
        }

        return value;
    }

    /**
     * 添加一条记录
     *
     */
    public void put(K key, V value) {
        map.put(key, value);
    }

    /**
     * 如果没有找到对应的值，那么将会返回null
     *
     */
    public V get(K key) {
        V value = map.get(key);

        return value;
    }

}
