/*
 * Builds HashMaps fluently: singletonMap or mapOf creates a MyHashMap with one entry, and chained
 * and calls put further entries into that same map and return it.
 */
package com.autonavi.gxdtaojin.collection;

import java.util.HashMap;

public class MapCreator {
    public static <K, V> MyHashMap<K, V> singletonMap(K key, V value) {
        MyHashMap<K, V> map = new MyHashMap<K, V>();
        map.put(key, value);
        return map;
    }

    public static <K, V> MyHashMap<K, V> mapOf(K key, V value) {
        return singletonMap(key, value);
    }

    public static class MyHashMap<K, V> extends HashMap<K, V> {
        public MyHashMap<K, V> and(K key, V value) {
            this.put(key, value);
            return this;
        }
    }
}
